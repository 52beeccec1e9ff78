/*
 * Captures a theme, a list, a flag and an H0.p_2 modifier. On invoke it passes them, the first
 * argument cast to t.m_2 and the fixed value 385 to WidgetUtilsKt.showAvatarStack.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

import java.util.List;

public final class ButtonLambda implements Function2 {

    /**
     * Typed Object but only set from the constructor's List parameter, so the List cast in invoke
     * holds.
     */
    public final Object items;
    public final WidgetTheme theme;
    public final H0.p_2 modifier;
    public final boolean flag;

    public ButtonLambda(WidgetTheme widgetTheme, List list, boolean z, H0.p_2 modifier, int i) {
        this.theme = widgetTheme;
        this.items = list;
        this.flag = z;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t.m_2 composer = (t.m_2) obj;
        ((Integer) obj2).getClass();
        WidgetUtilsKt.showAvatarStack(this.theme, (List) this.items, this.flag, this.modifier, composer, 385);
        return Unit.INSTANCE;
    }
}

/*
 * Stores a theme and an int icon value. On invoke it checks that the second argument is an
 * Integer, then calls WidgetUtilsKt.showIcon with them, the t.m_2 argument and 1.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

public final class IconLambda implements Function2 {

    public final WidgetTheme theme;
    public final int icon;

    public IconLambda(WidgetTheme widgetTheme, int i, int i2) {
        this.theme = widgetTheme;
        this.icon = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        WidgetUtilsKt.showIcon(this.theme, this.icon, (t.m_2) obj, 1);
        return Unit.INSTANCE;
    }
}

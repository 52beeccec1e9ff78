/*
 * Composable callback that redraws a news card from captured colors, layout and padding. invoke
 * casts its first argument to the Composer and forwards all of it to WidgetUtilsKt.showNewsCard.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;
import t.Composer;

public final class LayoutRenderLambda implements Function2 {
    public final WidgetColors colors;
    public final WidgetNewsItemView layout;
    public final float paddingX;
    public final float paddingY;

    public LayoutRenderLambda(WidgetColors widgetColors, WidgetNewsItemView widgetNewsItemView, float paddingX, float paddingY, int flags) {
        this.colors = widgetColors;
        this.layout = widgetNewsItemView;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }

    @Override // Y7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is only cast. The constant 1 goes to showNewsCard as its last
        // argument.
        WidgetUtilsKt.showNewsCard(this.colors, this.layout, this.paddingX, this.paddingY, composer, 1);
        return Unit.INSTANCE;
    }
}

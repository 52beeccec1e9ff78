/*
 * Composable callback that draws a match title from captured colors, WidgetMatch and WidgetLabels;
 * which constructor built it decides whether invoke may skip drawing.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;
import t.Composer;

public final class WidgetRenderLambda implements Function2 {
    public final WidgetColors colors;
    public final WidgetMatch options;
    public final WidgetLabels model;
    public final int kind;

    /**
     * The three-argument form sets kind 0, which enables the skip check in invoke.
     */
    public WidgetRenderLambda(WidgetColors colors, WidgetMatch widgetMatch, WidgetLabels widgetLabels) {
        this.kind = 0;
        this.colors = colors;
        this.options = widgetMatch;
        this.model = widgetLabels;
    }

    /**
     * The four-argument form sets kind 1, whose invoke branch always draws.
     */
    public WidgetRenderLambda(WidgetColors colors, WidgetMatch widgetMatch, WidgetLabels widgetLabels, int flags) {
        this.kind = 1;
        this.colors = colors;
        this.options = widgetMatch;
        this.model = widgetLabels;
    }

    @Override // Y7.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                // Skips drawing only when the Integer's low two bits equal 2 and composer.x() is
                // true, calling composer.L() instead. For example 6 has low bits 2 and may skip,
                // while 7 has 3 and always draws.
                if ((num.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    WidgetUtilsKt.showMatchTitle(this.colors, this.options, this.model, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 1 passes the constant 1 as the last argument, where kind 0 passes 0.
                WidgetUtilsKt.showMatchTitle(this.colors, this.options, this.model, composer2, 1);
                return Unit.INSTANCE;
        }
    }
}

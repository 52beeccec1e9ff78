/*
 * Draws penalty information by calling showPenalties with colors, a WidgetPenalties value, labels,
 * the m_2 composer and a flag of 1. The last constructor argument sets the kind that picks a
 * switch branch, and both branches make the same call. The constructor's fourth int is not kept.
 */
package app.widget;

import t.m_2;
import K7.y_2;
import Y7.e_2;

public final class WidgetTeamRenderer
implements e_2 {
    public final int $kind;
    public final WidgetColors $state;
    public final WidgetPenalties $teamStyle;
    public final WidgetLabels $item;

    public WidgetTeamRenderer(WidgetColors widgetColors, WidgetPenalties widgetPenalties, WidgetLabels widgetLabels, int n, int n2) {
        this.$kind = n2;
        this.$state = widgetColors;
        this.$teamStyle = widgetPenalties;
        this.$item = widgetLabels;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.$kind;
        m_2 composer2 = (m_2)composer;
        switch (kind) {
            case 0: {
                WidgetUtilsKt.showPenalties(this.$state, this.$teamStyle, this.$item, composer2, 1);
                return y_2.a;
            }
            default: {
                WidgetUtilsKt.showPenalties(this.$state, this.$teamStyle, this.$item, composer2, 1);
                return y_2.a;
            }
        }
    }
}

/*
 * Draws one match view as either a team avatar row (kind 0, showTeamAvatarRow) or a match row (any
 * other kind, showMatchRow). Both calls receive the colors, the view, the m_2 composer and a flag
 * of 1. The kind is the constructor's last argument, and its third int is not kept.
 */
package app.widget;

import t.m_2;
import K7.y_2;
import Y7.e_2;

public final class WidgetSectionRenderer
implements e_2 {
    public final int $kind;
    public final WidgetColors $state;
    public final WidgetMatchView $style;

    public WidgetSectionRenderer(WidgetColors widgetColors, WidgetMatchView widgetMatchView, int n, int n2) {
        this.$kind = n2;
        this.$state = widgetColors;
        this.$style = widgetMatchView;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.$kind;
        m_2 composer2 = (m_2)composer;
        switch (kind) {
            case 0:
                WidgetUtilsKt.showTeamAvatarRow(this.$state, this.$style, composer2, 1);
                return y_2.a;
            default:
                WidgetUtilsKt.showMatchRow(this.$state, this.$style, composer2, 1);
                return y_2.a;
        }
    }
}

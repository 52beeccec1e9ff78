/*
 * Replays a call to showStandingRow with colors, a match view, labels, a label string, a boolean
 * and a caption. invoke overwrites its changed parameter with the boxed $$changed, then unboxes it
 * and sets bit 0 before passing it on. The caller's changed value therefore never reaches
 * showStandingRow.
 */
package app.widget;

import Y7.e_2;
import t.m_2;
import K7.y_2;

public final class WidgetTextRenderer
implements e_2 {
    public final WidgetColors $state;
    public final WidgetMatchView $style;
    public final WidgetLabels $item;
    public final String $label;
    public final boolean $bold;
    public final String $caption;
    public final int $$changed;

    public WidgetTextRenderer(WidgetColors widgetColors, WidgetMatchView widgetMatchView, WidgetLabels widgetLabels, String string, boolean bl, String string2, int n) {
        this.$state = widgetColors;
        this.$style = widgetMatchView;
        this.$item = widgetLabels;
        this.$label = string;
        this.$bold = bl;
        this.$caption = string2;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composer2 = (m_2)composer;
        changed = this.$$changed;
        WidgetUtilsKt.showStandingRow(this.$state, this.$style, this.$item, this.$label, this.$bold, this.$caption, composer2, (int)changed | 1);
        return y_2.a;
    }
}

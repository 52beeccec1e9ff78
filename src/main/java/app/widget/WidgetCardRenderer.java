/*
 * Holds every argument for WidgetUtilsKt.showPlayerAvatar, including a d_2 content lambda, and
 * replays them when invoke runs with an m_2 composer. The stored $$changed is passed with its
 * lowest bit forced on, so 4 becomes 5. $extraFlags is passed unchanged, and invoke never reads
 * its own changed argument.
 */
package app.widget;

import t.m_2;
import K7.y_2;
import Y7.e_2;
import A.d_2;

public final class WidgetCardRenderer
implements e_2 {
    public final WidgetColors $state;
    public final WidgetMatchView $style;
    public final String $text;
    public final float $width;
    public final float $height;
    public final float $radius;
    public final boolean $clickable;
    public final d_2 $content;
    public final int $extraFlags;
    public final int $$changed;

    public WidgetCardRenderer(WidgetColors widgetColors, WidgetMatchView widgetMatchView, String string, float f, float f2, float f3, boolean bl, d_2 composableLambdaImpl, int n, int n2) {
        this.$state = widgetColors;
        this.$style = widgetMatchView;
        this.$text = string;
        this.$width = f;
        this.$height = f2;
        this.$radius = f3;
        this.$clickable = bl;
        this.$content = composableLambdaImpl;
        // The ninth constructor argument goes to $$changed and the tenth to $extraFlags, matching
        // their order in the showPlayerAvatar call.
        this.$$changed = n;
        this.$extraFlags = n2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composer2 = (m_2)composer;
        WidgetUtilsKt.showPlayerAvatar(this.$state, this.$style, this.$text, this.$width, this.$height, this.$radius, this.$clickable, this.$content, composer2, this.$$changed | 1, this.$extraFlags);
        return y_2.a;
    }
}

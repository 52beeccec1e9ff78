/*
 * Captures colors, two strings, two H0.t_2 values, a boolean and a tag string. On invoke, it
 * passes them in that order to WidgetUtilsKt.showMatchScore, together with the m_2 composer and a
 * fixed flag of 1. The constructor's trailing int is not stored, and invoke does not read its
 * changed argument.
 */
package app.widget;

import K7.y_2;
import Y7.e_2;
import t.m_2;

public final class WidgetRefreshAction2 implements e_2 {
    public final WidgetColors $state;
    public final String $title;
    public final String $subtitle;
    public final H0.t_2 $startColor;
    public final H0.t_2 $endColor;
    public final boolean $animated;
    public final String $tag;

    public WidgetRefreshAction2(WidgetColors widgetColors, String string, String string2, H0.t_2 imageResource, H0.t_2 imageResource2, boolean bl, String string3, int n) {
        this.$state = widgetColors;
        this.$title = string;
        this.$subtitle = string2;
        this.$startColor = imageResource;
        this.$endColor = imageResource2;
        this.$animated = bl;
        this.$tag = string3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composer2 = (m_2)composer;
        WidgetUtilsKt.showMatchScore(this.$state, this.$title, this.$subtitle, this.$startColor, this.$endColor, this.$animated, this.$tag, composer2, 1);
        return y_2.a;
    }
}

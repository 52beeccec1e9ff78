package app.widget;

import t.m_2;
import K7.y_2;
import Y7.e_2;
import H0.p_2;

public final class WidgetBannerRenderer
implements e_2 {
    public final WidgetColors $state;
    public final WidgetFavoriteTeamView $shape;
    public final float $width;
    public final float $height;
    public final p_2 $padding;

    public WidgetBannerRenderer(WidgetColors widgetColors, WidgetFavoriteTeamView widgetFavoriteTeamView, float f, float f2, p_2 modifierChain, int n) {
        this.$state = widgetColors;
        this.$shape = widgetFavoriteTeamView;
        this.$width = f;
        this.$height = f2;
        this.$padding = modifierChain;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composer2 = (m_2)composer;
        // Replays showTeamFavorite with the stored view, size and modifier, always passing 1 as
        // the flag.
        WidgetUtilsKt.showTeamFavorite(this.$state, this.$shape, this.$width, this.$height, this.$padding, composer2, 1);
        return y_2.a;
    }
}

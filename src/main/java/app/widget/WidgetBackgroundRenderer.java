/*
 * Bundles a payload and a float so that invoke can render one of two things, with the constructor
 * used fixing which one. Built from WidgetColors (kind 0), it passes both to
 * ThemeComponentsKt.ThemedLogo. Built from a WidgetNewsItemView (kind 1), it draws that item's
 * thumbnail through G3.g_2.a when one exists. invoke casts $data back to the type its branch
 * expects.
 */
package app.widget;

import Y7.e_2;
import t.m_2;
import K7.y_2;

public final class WidgetBackgroundRenderer implements e_2 {
    /**
     * Set only by the constructor, to 0 or 1; kind 0 reaches the ThemedLogo call through the
     * switch's default branch.
     */
    public final int $kind;
    public final Object $data;
    public final float $padding;

    public WidgetBackgroundRenderer(WidgetNewsItemView widgetNewsItemView, float f) {
        this.$kind = 1;
        this.$data = widgetNewsItemView;
        this.$padding = f;
    }

    public WidgetBackgroundRenderer(WidgetColors widgetColors, float f, int n) {
        this.$kind = 0;
        this.$data = widgetColors;
        this.$padding = f;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            default: {
                m_2 composer2 = (m_2)composer;
                ThemeComponentsKt.ThemedLogo((WidgetColors)this.$data, this.$padding, composer2, 1);
                return y_2.a;
            }
            case 1: {
                m_2 composer3 = (m_2)composer;
                int flags = (Integer)changed;
                if ((flags & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else if (((WidgetNewsItemView)this.$data).thumbnail != null) {
                    composer3.Q(-1057003316);
                    String object2 = ((WidgetNewsItemView)this.$data).item.title;
                    H0.p_2 modifier = E3.b_2.f(android.support.v4.media.session.b_2.Q(android.support.v4.media.session.b_2.G(H0.n_2.a), this.$padding), 6.0f);
                    G3.g_2.a(((WidgetNewsItemView)this.$data).thumbnail, object2, modifier, 0, null, composer3, 0, 16);
                    composer3.o(false);
                } else {
                    composer3.Q(-1056637702);
                    composer3.o(false);
                }
                return y_2.a;
            }
        }
    }
}

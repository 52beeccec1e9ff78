/*
 * Replays a stored call to ThemeComponentsKt.ThemedSurface with colors, an enabled flag and a d_2
 * content lambda when invoke runs with an m_2 composer. $$changed is passed with bit 0 set, so 0
 * becomes 1, and $$default is passed as given. The incoming changed argument is not read.
 */
package app.widget;

import t.m_2;
import K7.y_2;
import Y7.e_2;
import A.d_2;

public final class WidgetFrameRenderer
implements e_2 {
    public final WidgetColors $state;
    public final boolean $enabled;
    public final d_2 $content;
    public final int $$changed;
    public final int $$default;

    public WidgetFrameRenderer(WidgetColors widgetColors, boolean bl, d_2 composableLambdaImpl, int n, int n2) {
        this.$state = widgetColors;
        this.$enabled = bl;
        this.$content = composableLambdaImpl;
        this.$$changed = n;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composer2 = (m_2)composer;
        ThemeComponentsKt.ThemedSurface(this.$state, this.$enabled, this.$content, composer2, this.$$changed | 1, this.$$default);
        return y_2.a;
    }
}

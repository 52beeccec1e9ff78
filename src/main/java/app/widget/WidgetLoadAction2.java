/*
 * Stores a p_2 modifier, an int and a c_2 callback so that invoke can call WidgetUtilsKt.showCard
 * with them, a flag of 1 and the stored $$default. The constructor's fourth argument is not
 * stored, so showCard receives 1 whatever was passed there.
 */
package app.widget;

import H0.p_2;
import Y7.c_2;
import Y7.e_2;
import t.m_2;
import K7.y_2;

public final class WidgetLoadAction2
implements e_2 {
    public final p_2 $layout;
    public final int $page;
    public final c_2 $onDone;
    public final int $$default;

    public WidgetLoadAction2(p_2 modifierChain, int n, c_2 composeFunction1, int n2, int n3) {
        this.$layout = modifierChain;
        this.$page = n;
        this.$onDone = composeFunction1;
        this.$$default = n3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composer2 = (m_2)composer;
        WidgetUtilsKt.showCard(this.$layout, this.$page, this.$onDone, composer2, 1, this.$$default);
        return y_2.a;
    }
}

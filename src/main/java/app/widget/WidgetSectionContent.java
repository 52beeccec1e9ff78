package app.widget;

import java.util.List;

/**
 * Draws favourite teams from a stored list and theme in one of two ways. Variant 0, built
 * theme-first with flags, calls WidgetUtilsKt.showFavoriteTeams directly. Variant 1, built
 * teams-first, wraps a WidgetItemLambda over the same list and theme in A.e_2.b and passes it to
 * a.a_2.c. Variant 1 calls composer.L() instead of drawing when the low two bits of the second
 * argument are 2 and composer.x() is true.
 */
public final class WidgetSectionContent implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final WidgetTheme theme;
    public final List teams;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    t.m_2 composer = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    List list = this.teams;
                    WidgetUtilsKt.showFavoriteTeams(this.theme, list, composer, 1);
                    return K7.y_2.a;
                }
            default:
                {
                    t.m_2 composer2 = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer2.x()) {
                        composer2.L();
                    } else {
                        // The WidgetItemLambda receives the list and theme, and A.e_2.b ties it to
                        // this composer with a fixed key.
                        a.a_2.c(null, 1, A.e_2.b(composer2, 524312098, new WidgetItemLambda(this.teams, this.theme)), composer2, 3072, 3);
                    }
                    return K7.y_2.a;
                }
        }
    }

    /**
     * Putting teams first in the argument order selects variant 1.
     */
    public WidgetSectionContent(List teams, WidgetTheme theme) {
        variant = 1;
        this.teams = teams;
        this.theme = theme;
    }

    /**
     * Variant 0; flags is not stored.
     */
    public WidgetSectionContent(WidgetTheme theme, List teams, int flags) {
        variant = 0;
        this.theme = theme;
        this.teams = teams;
    }
}

/*
 * Draws a card in one of two ways, chosen by which constructor set variant. The shared Object
 * fields hold different types per variant, and invoke casts them back to match. Variant 0 makes
 * two N8.b_2.a calls, one whose content is a SectionTitle and one whose content is a TeamLambda.
 * Variant 1 hands everything to WidgetUtilsKt.showStandingsCard. Arguments that do not match the
 * constructor used make the casts in invoke throw ClassCastException.
 */
package app.widget;

import java.util.List;
import java.util.Map;

public final class WidgetCardContent implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final WidgetTheme theme;
    public final String title;
    /**
     * Holds a T0.a_2 in variant 0 and a List in variant 1; detail, extra and trailing likewise
     * change type with the variant.
     */
    public final Object content;
    public final Object detail;
    public final H0.t_2 image;
    public final Object extra;
    public final Object trailing;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    t.m_2 composer = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The first modifier is built from 40.0F and the T0.a_2 in content, which
                        // only the variant 0 constructor stores.
                        H0.p_2 modifier = E3.b_2.f(E3.b_2.d(android.support.v4.media.session.b_2.j0(40.0F), (T0.a_2) this.content), 6);
                        O0.c_2 alignment = O0.c_2.e;
                        String title = this.title;
                        H0.t_2 image = this.image;
                        WidgetTheme palette = this.theme;
                        // The title content is a SectionTitle over the image, palette and title,
                        // passed through A.e_2.b with this composer and a fixed key.
                        N8.b_2.a(modifier, alignment, A.e_2.b(composer, 757682853, new SectionTitle(4, image, palette, title)), composer, 384, 0);
                        H0.p_2 modifier2 = android.support.v4.media.session.b_2.Q(android.support.v4.media.session.b_2.q0(H0.n_2.a, 53.0F), 40.0F);
                        O0.c_2 alignment2 = O0.c_2.f;
                        // In variant 0, extra, detail and trailing carry a String, an H0.t_2 and a
                        // String, matching the first constructor's parameters.
                        String indexValue = (String) this.extra;
                        H0.t_2 teamImage = (H0.t_2) this.detail;
                        String localLabel = (String) this.trailing;
                        N8.b_2.a(modifier2, alignment2, A.e_2.b(composer, 1846302492, new TeamLambda(palette, indexValue, teamImage, localLabel)), composer, 384, 0);
                    }
                    return K7.y_2.a;
                }
            default:
                {
                    t.m_2 composer2 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    ListItem listItem = (ListItem) this.detail;
                    Map map = (Map) this.extra;
                    Integer selectedIndex = (Integer) this.trailing;
                    WidgetUtilsKt.showStandingsCard(this.theme, title, (List) this.content, listItem, this.image, map, selectedIndex, composer2, 1);
                    return K7.y_2.a;
                }
        }
    }

    /**
     * Variant 0 constructor; the parameter types fix what invoke's case 0 reads back from the
     * Object fields.
     */
    public WidgetCardContent(T0.a_2 content, H0.t_2 image, String title, WidgetTheme theme, String extra, H0.t_2 detail, String trailing) {
        variant = 0;
        this.content = content;
        this.image = image;
        this.title = title;
        this.theme = theme;
        this.extra = extra;
        this.detail = detail;
        this.trailing = trailing;
    }

    /**
     * Variant 1 constructor; content must be a List, detail a ListItem, extra a Map and trailing
     * an Integer or null for the casts in the default branch.
     */
    public WidgetCardContent(WidgetTheme theme, String title, List content, ListItem detail, H0.t_2 image, Map extra, Integer trailing, int flags) {
        variant = 1;
        this.theme = theme;
        this.title = title;
        this.content = content;
        this.detail = detail;
        this.image = image;
        this.extra = extra;
        this.trailing = trailing;
    }
}

/*
 * Two-argument callback that, chosen by variant, hands its captured values to one of three
 * renderers: showMatchInfo, a LabeledColumnContent wrapped through A.e_2.b and passed to Q1.O_2.a,
 * or an image followed by styled text. Each branch first tests the second argument's low two bits
 * and x() on the first, and calls L() instead of rendering when both hold.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

public final class ContentLambda implements Function2 {

    public final int variant;
    public final Object primary;
    public final Object match;
    public final Object extra;

    /**
     * What primary, match and extra hold depends on i: 0 expects a MatchCard and a WidgetData, 1 a
     * MatchDetails and a String, matching the casts in invoke.
     */
    public ContentLambda(WidgetTheme widgetTheme, Object obj, Object obj2, int i) {
        this.variant = i;
        this.primary = widgetTheme;
        this.match = obj;
        this.extra = obj2;
    }

    /**
     * Sets variant 2, and the default branch reads this constructor's field types; the first
     * constructor must therefore be given only 0 or 1.
     */
    public ContentLambda(MatchCard matchCard, String str, TextAppearance textAppearance) {
        this.variant = 2;
        this.match = matchCard;
        this.primary = str;
        this.extra = textAppearance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        switch (i) {
            case 0: {
                t.m_2 composer = (t.m_2) obj;
                // Example: a second argument of 6 gives 6 & 3 = 2, so rendering is skipped only if
                // x() is also true; 5 gives 1 and always renders.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // nextFavoriteMatch and pinnedLeagueTitle are read from the WidgetData at call
                    // time, not when the lambda was built.
                    WidgetData widgetData = (WidgetData) this.extra;
                    WidgetUtilsKt.showMatchInfo((WidgetTheme) this.primary, (MatchCard) this.match, widgetData.nextFavoriteMatch, widgetData.pinnedLeagueTitle, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                t.m_2 composer2 = (t.m_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    Q1.O_2.a(null, 1, A.e_2.b(composer2, 1044569631, new LabeledColumnContent((WidgetTheme) this.primary, (MatchDetails) this.match, (String) this.extra, 4)), composer2, 3072, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                t.m_2 composer3 = (t.m_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    // The String in primary is used twice: with the card's image and a modifier
                    // from j0(63.0f) in G3.g_2.a, then as the text for drawStyledText.
                    H0.t_2 image = ((MatchCard) this.match).image;
                    H0.p_2 modifier = android.support.v4.media.session.b_2.j0(63.0f);
                    Object obj3 = this.primary;
                    G3.g_2.a(image, (String) obj3, modifier, 0, null, composer3, 0, 24);
                    WidgetUtilsKt.drawStyledText((String) obj3, (TextAppearance) this.extra, null, 0, null, null, false, false, null, composer3, 100663296, 252);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

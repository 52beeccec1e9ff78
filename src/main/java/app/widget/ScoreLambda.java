/*
 * Forwards one fixed set of captures (a theme, a match card, a favorite match and a title) to one
 * of four renderers chosen by variant: 0 showMatchInfo, 1 showHeadline, 2 showTeamRow, and any
 * other value showMatchSummary. Every branch casts the first argument to t.m_2, checks that the
 * second is a non-null Integer without using its value, and passes 1 as the last argument.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

public final class ScoreLambda implements Function2 {

    public final int variant;
    public final MatchCard card;
    public final WidgetTheme theme;
    public final FavoriteMatch favoriteMatch;
    public final String title;

    /**
     * variant comes from the last parameter i2; i is not stored, so two instances differing only
     * in i behave alike.
     */
    public ScoreLambda(WidgetTheme widgetTheme, MatchCard matchCard, FavoriteMatch favoriteMatch, String str, int i, int i2) {
        this.variant = i2;
        this.theme = widgetTheme;
        this.card = matchCard;
        this.favoriteMatch = favoriteMatch;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        switch (i) {
            case 0: {
                t.m_2 composer = (t.m_2) obj;
                ((Integer) obj2).getClass();
                FavoriteMatch favoriteMatch = this.favoriteMatch;
                WidgetUtilsKt.showMatchInfo(this.theme, this.card, favoriteMatch, this.title, composer, 1);
                return Unit.INSTANCE;
            }
            case 1: {
                t.m_2 composer2 = (t.m_2) obj;
                ((Integer) obj2).getClass();
                FavoriteMatch favoriteMatch2 = this.favoriteMatch;
                WidgetUtilsKt.showHeadline(this.theme, this.card, favoriteMatch2, this.title, composer2, 1);
                return Unit.INSTANCE;
            }
            case 2: {
                t.m_2 composer3 = (t.m_2) obj;
                ((Integer) obj2).getClass();
                FavoriteMatch favoriteMatch3 = this.favoriteMatch;
                WidgetUtilsKt.showTeamRow(this.theme, this.card, favoriteMatch3, this.title, composer3, 1);
                return Unit.INSTANCE;
            }
            // Default covers 3 and every other value, negatives included, so any variant outside 0
            // to 2 renders the summary.
            default: {
                t.m_2 composer4 = (t.m_2) obj;
                ((Integer) obj2).getClass();
                FavoriteMatch favoriteMatch4 = this.favoriteMatch;
                WidgetUtilsKt.showMatchSummary(this.theme, this.card, favoriteMatch4, this.title, composer4, 1);
                return Unit.INSTANCE;
            }
        }
    }
}

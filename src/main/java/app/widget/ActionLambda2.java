/*
 * Holds a theme, two match cards, a favorite match and a title. On invoke it casts the first
 * argument to t.m_2 and passes it with these values and the fixed value 1 to
 * WidgetUtilsKt.showMatchRow, then returns Unit.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

public final class ActionLambda2 implements Function2 {

    public final MatchCard primaryCard;
    public final WidgetTheme theme;
    public final String title;
    public final FavoriteMatch favoriteMatch;
    public final MatchCard secondaryCard;

    public ActionLambda2(WidgetTheme widgetTheme, MatchCard matchCard, MatchCard matchCard2, FavoriteMatch favoriteMatch, String str, int i) {
        this.theme = widgetTheme;
        this.primaryCard = matchCard;
        this.secondaryCard = matchCard2;
        this.favoriteMatch = favoriteMatch;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        FavoriteMatch favoriteMatch = this.favoriteMatch;
        // The cast-and-getClass line above only fails fast, with ClassCastException or
        // NullPointerException, when the second argument is not a non-null Integer; its value is
        // not used.
        WidgetUtilsKt.showMatchRow(this.theme, this.primaryCard, this.secondaryCard, favoriteMatch, this.title, (t.m_2) obj, 1);
        return Unit.INSTANCE;
    }
}

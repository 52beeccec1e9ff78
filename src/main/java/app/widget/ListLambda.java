/*
 * Renders one of two views from a theme, a list and a favorite match. Variant 0 calls
 * WidgetUtilsKt.showTeamsGrid and any other value calls showTransfers, each with the t.m_2 first
 * argument and the fixed value 1.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

import java.util.List;

public final class ListLambda implements Function2 {

    public final int variant;
    public final WidgetTheme theme;
    public final List items;
    public final FavoriteMatch favoriteMatch;

    public ListLambda(WidgetTheme widgetTheme, List list, FavoriteMatch favoriteMatch, int i, int i2) {
        this.variant = i2;
        this.theme = widgetTheme;
        this.items = list;
        this.favoriteMatch = favoriteMatch;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        t.m_2 composer = (t.m_2) obj;
        ((Integer) obj2).getClass();
        // The second argument is cast and null-checked before the switch, so a bad value fails in
        // either variant before anything renders.
        switch (i) {
            case 0:
                FavoriteMatch favoriteMatch = this.favoriteMatch;
                WidgetUtilsKt.showTeamsGrid(this.theme, this.items, favoriteMatch, composer, 1);
                return Unit.INSTANCE;
            default:
                FavoriteMatch favoriteMatch2 = this.favoriteMatch;
                WidgetUtilsKt.showTransfers(this.theme, this.items, favoriteMatch2, composer, 1);
                return Unit.INSTANCE;
        }
    }
}

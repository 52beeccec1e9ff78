/*
 * Draws one of three sections from a theme, a list and a WidgetData: variant 0 calls
 * showHeadlines, 1 calls showTeamsGrid, and any other value calls showTransfers. Each branch first
 * calls L() instead of rendering when the second argument's low two bits are 2 and x() holds. It
 * passes 0 as the last argument. ListLambda calls the same two list renderers with a stored
 * FavoriteMatch and passes 1.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

import java.util.List;

public final class MatchDetailLambda implements Function2 {

    public final int variant;
    public final WidgetData data;
    public final WidgetTheme theme;
    public final List items;

    public MatchDetailLambda(WidgetTheme widgetTheme, List list, WidgetData widgetData, int i) {
        this.variant = i;
        this.theme = widgetTheme;
        this.items = list;
        this.data = widgetData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        switch (i) {
            case 0: {
                t.m_2 composer = (t.m_2) obj;
                // Example: a second argument of 2 with x() true calls L() and renders nothing; 0,
                // 1 or 3 always render.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The WidgetData fields are read on each invoke, not captured when the lambda
                    // was constructed.
                    WidgetData widgetData = this.data;
                    WidgetUtilsKt.showHeadlines(this.theme, this.items, widgetData.nextFavoriteMatch, widgetData.pinnedLeagueTitle, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                t.m_2 composer2 = (t.m_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    WidgetUtilsKt.showTeamsGrid(this.theme, this.items, this.data.nextFavoriteMatch, composer2, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                t.m_2 composer3 = (t.m_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    WidgetUtilsKt.showTransfers(this.theme, this.items, this.data.nextFavoriteMatch, composer3, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Two renderers share one set of fields. Variant 0, built by the Context constructor, refreshes
 * the primary card through refreshViewStatus with the captured timestamp, context and theme, then
 * shows it beside a second card via showMatchRow. Variant 1 passes a favorite match, the
 * WidgetData, a String and the timestamp to showPayloadCard.
 */
package app.widget;

import android.content.Context;

import K7.Unit;
import Y7.Function2;

public final class WidgetPayloadLambda implements Function2 {

    public final int variant;
    public final MatchCard card;
    public final WidgetTheme theme;
    public final long timestamp;
    public final Object extra;
    public final Object detail;
    public final WidgetData data;

    public WidgetPayloadLambda(WidgetTheme widgetTheme, MatchCard matchCard, long j, Context context, MatchCard matchCard2, WidgetData widgetData) {
        this.variant = 0;
        this.theme = widgetTheme;
        this.card = matchCard;
        this.timestamp = j;
        this.extra = context;
        this.detail = matchCard2;
        this.data = widgetData;
    }

    public WidgetPayloadLambda(WidgetTheme widgetTheme, MatchCard matchCard, FavoriteMatch favoriteMatch, WidgetData widgetData, String str, long j, int i) {
        this.variant = 1;
        this.theme = widgetTheme;
        this.card = matchCard;
        this.detail = favoriteMatch;
        this.data = widgetData;
        this.extra = str;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        if (i == 0) {
            t.m_2 composer = (t.m_2) obj;
            // The test is negated here: it renders unless the low two bits are 2 and x() is true,
            // so 2 with x() false still renders.
            if ((((Integer) obj2).intValue() & 3) != 2 || !composer.x()) {
                MatchCard matchCard = this.card;
                // A null primary card is not refreshed and null goes on to showMatchRow. The
                // refresh runs on every invoke with the same captured timestamp.
                MatchCard refreshed = matchCard != null ? WidgetUtilsKt.refreshViewStatus(matchCard, this.timestamp, (Context) this.extra, this.theme) : null;
                WidgetData widgetData = this.data;
                WidgetUtilsKt.showMatchRow(this.theme, refreshed, (MatchCard) this.detail, widgetData.nextFavoriteMatch, widgetData.pinnedLeagueTitle, composer, 0);
            } else {
                composer.L();
            }
            return Unit.INSTANCE;
        }
        t.m_2 composer2 = (t.m_2) obj;
        ((Integer) obj2).getClass();
        WidgetUtilsKt.showPayloadCard(this.theme, this.card, (FavoriteMatch) this.detail, this.data, (String) this.extra, this.timestamp, composer2, 1);
        return Unit.INSTANCE;
    }
}

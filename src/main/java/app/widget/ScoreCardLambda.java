/*
 * Renders one side of a score card. Variant 0 passes the home team name and scores from details,
 * with the card's home avatar, to WidgetUtilsKt.showTeamName; any other value does the same for
 * the away side. Both pass 26.0f, false and 27648. When the second argument's low two bits are 2
 * and x() holds, they call L() instead.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

public final class ScoreCardLambda implements Function2 {

    public final int variant;
    public final MatchCard card;
    public final WidgetTheme theme;
    public final MatchDetails details;

    public ScoreCardLambda(WidgetTheme widgetTheme, MatchDetails matchDetails, MatchCard matchCard, int i) {
        this.variant = i;
        this.theme = widgetTheme;
        this.details = matchDetails;
        this.card = matchCard;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {

        switch (this.variant) {
            case 0: {
                t.m_2 composer = (t.m_2) obj;
                if ((((Integer) obj1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Name and scores come from details but the avatar comes from card, so both
                    // must be non-null in either variant.
                    WidgetUtilsKt.showTeamName(this.theme, this.details.homeTeamName, this.card.homeAvatar, 26.0f, false, this.details.homeScores, composer, 27648);
                }
                return Unit.INSTANCE;
            }
            default: {
                t.m_2 composer2 = (t.m_2) obj;
                if ((((Integer) obj1).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    WidgetUtilsKt.showTeamName(this.theme, this.details.awayTeamName, this.card.awayAvatar, 26.0f, false, this.details.awayScores, composer2, 27648);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Captures a theme, a card, a title and an H0.p_2 modifier. When invoked it passes them, the first
 * argument cast to t.m_2 and the fixed value 1 to WidgetUtilsKt.showInfoRow.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

public final class HeaderLambda implements Function2 {

    public final int variant;
    public final MatchCard card;
    public final WidgetTheme theme;
    public final String title;
    public final H0.p_2 modifier;

    public HeaderLambda(WidgetTheme widgetTheme, MatchCard matchCard, String str, H0.p_2 modifier, int i, int i2) {
        this.variant = i2;
        this.theme = widgetTheme;
        this.card = matchCard;
        this.title = str;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.variant;
        // Both branches make the same call with the same arguments, so variant, set from the
        // constructor's last parameter, does not change what is rendered; i is not stored.
        if (i2 == 0) {
            ((Integer) obj2).getClass();
            String str = this.title;
            WidgetUtilsKt.showInfoRow(this.theme, this.card, str, this.modifier, (t.m_2) obj, 1);
        } else {
            ((Integer) obj2).getClass();
            String str2 = this.title;
            WidgetUtilsKt.showInfoRow(this.theme, this.card, str2, this.modifier, (t.m_2) obj, 1);
        }
        return Unit.INSTANCE;
    }
}

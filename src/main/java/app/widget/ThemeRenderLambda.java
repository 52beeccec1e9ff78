/*
 * Composable callback that draws a status badge by passing its captured colors,
 * CompetitionRankingEntry, font style and scale to WidgetUtilsKt.showStatusBadge.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;
import t.Composer;

public final class ThemeRenderLambda implements Function2 {
    public final WidgetColors colors;
    public final CompetitionRankingEntry dimens;
    public final H0.t_2 fontStyle;
    public final float scale;

    public ThemeRenderLambda(WidgetColors widgetColors, CompetitionRankingEntry competitionRankingEntry, H0.t_2 fontStyle, float scale, int flags) {
        this.colors = widgetColors;
        this.dimens = competitionRankingEntry;
        this.fontStyle = fontStyle;
        this.scale = scale;
    }

    @Override // Y7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Composer comes from the first argument; the second is only cast to Integer, and the
        // constant 1 is passed last.
        WidgetUtilsKt.showStatusBadge(this.colors, this.dimens, this.fontStyle, this.scale, composer, 1);
        return Unit.INSTANCE;
    }
}

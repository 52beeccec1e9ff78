/*
 * Two layouts share these fields, chosen by constructor. The four-argument constructor sets
 * variant 1 and stores an image in content and a second String in extra; invoke passes these with
 * title to showTeamName at size 20.0f. The list constructor sets variant 0 and stores a list and a
 * FavoriteMatch, which go to showHeadlines.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

import java.util.List;

public final class TeamLambda implements Function2 {

    public final int variant;
    public final WidgetTheme theme;
    public final String title;
    public final Object content;
    public final Object extra;

    public TeamLambda(WidgetTheme widgetTheme, String str, H0.t_2 image, String str2) {
        this.variant = 1;
        this.theme = widgetTheme;
        this.title = str;
        this.content = image;
        this.extra = str2;
    }

    public TeamLambda(WidgetTheme widgetTheme, List list, FavoriteMatch favoriteMatch, String str, int i) {
        this.variant = 0;
        this.theme = widgetTheme;
        this.content = list;
        this.extra = favoriteMatch;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        t.m_2 composer = (t.m_2) obj;
        switch (i) {
            // Variant 0 renders on every call with last argument 1. Only variant 1 checks the
            // second argument's low two bits and x(), and may call L() instead of rendering.
            case 0:
                ((Integer) obj2).getClass();
                FavoriteMatch favoriteMatch = (FavoriteMatch) this.extra;
                WidgetUtilsKt.showHeadlines(this.theme, (List) this.content, favoriteMatch, this.title, composer, 1);
                return Unit.INSTANCE;
            default:
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    String string = (String) this.extra;
                    WidgetUtilsKt.showTeamName(this.theme, this.title, (H0.t_2) this.content, 20.0f, false, string, composer, 27648);
                }
                return Unit.INSTANCE;
        }
    }
}

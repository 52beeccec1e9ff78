/*
 * Picks one of four renderers by variant. The first constructor takes variant from its last
 * parameter and stores a list, favorite match, title and flags. Variants 0, 1 and 2 pass these to
 * showMatchGroup, showMatchList or showMatchBlock with the value 1. The second constructor sets
 * variant 3 and puts an O0.s_2 and an H0.t_2 image in the same fields for
 * LabelRenderer.renderLabel.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;

import java.util.ArrayList;

public final class MatchListLambda implements Function2 {

    public final int variant;
    public final Object content;
    public final WidgetTheme theme;
    public final String title;
    public final Object detail;
    public final int flags;

    /**
     * Only 0, 1 or 2 belong in i3, because the default branch casts content and detail to the
     * other constructor's types; i2 is not stored.
     */
    public MatchListLambda(WidgetTheme widgetTheme, ArrayList arrayList, FavoriteMatch favoriteMatch, String str, int i, int i2, int i3) {
        this.variant = i3;
        this.theme = widgetTheme;
        this.content = arrayList;
        this.detail = favoriteMatch;
        this.title = str;
        this.flags = i;
    }

    public MatchListLambda(O0.s_2 scope, WidgetTheme widgetTheme, String str, H0.t_2 image, int i) {
        this.variant = 3;
        this.content = scope;
        this.theme = widgetTheme;
        this.title = str;
        this.detail = image;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        t.m_2 composer = (t.m_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.getClass();
                ArrayList arrayList = (ArrayList) this.content;
                FavoriteMatch favoriteMatch = (FavoriteMatch) this.detail;
                WidgetUtilsKt.showMatchGroup(this.theme, arrayList, favoriteMatch, this.title, this.flags, composer, 1);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                ArrayList arrayList2 = (ArrayList) this.content;
                FavoriteMatch favoriteMatch2 = (FavoriteMatch) this.detail;
                WidgetUtilsKt.showMatchList(this.theme, arrayList2, favoriteMatch2, this.title, this.flags, composer, 1);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                ArrayList arrayList3 = (ArrayList) this.content;
                FavoriteMatch favoriteMatch3 = (FavoriteMatch) this.detail;
                WidgetUtilsKt.showMatchBlock(this.theme, arrayList3, favoriteMatch3, this.title, this.flags, composer, 1);
                return Unit.INSTANCE;
            default:
                // Unboxing here, like getClass in the other branches, throws NullPointerException
                // on a null second argument; the value is otherwise unused.
                num.intValue();
                // Sets the lowest bit of flags before passing it on: 4 becomes 5, while 5 stays 5.
                int i1 = (this.flags | 1);
                LabelRenderer.renderLabel((O0.s_2) this.content, this.theme, this.title, (H0.t_2) this.detail, composer, i1);
                return Unit.INSTANCE;
        }
    }
}

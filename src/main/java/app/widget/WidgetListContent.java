/*
 * Renders a ranking or standings block from stored rows, title, image and extras, choosing the
 * call by variant. Variants 0 and 2 both call WidgetUtilsKt.showRanking and differ in where the
 * ListItem comes from: variant 0 reads it from a WidgetData, while variant 2 keeps the ListItem
 * itself in data. Variant 1 calls showStandingsCard with the WidgetData's list item and
 * selectedIndex. The three constructors differ only in parameter order and types, and that alone
 * decides the variant.
 */
package app.widget;

import java.util.List;
import java.util.Map;

public final class WidgetListContent implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final WidgetTheme theme;
    public final String title;
    public final List rows;
    /**
     * A WidgetData for variants 0 and 1, a ListItem for variant 2; invoke casts it to match.
     */
    public final Object data;
    public final H0.t_2 image;
    public final Map extras;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    t.m_2 composer = (t.m_2) composerObj;
                    // Variants 0 and 1 call composer.L() instead of drawing when the low two bits
                    // of the second argument are 2 and composer.x() is true.
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        ListItem listItem = ((WidgetData) this.data).listItem;
                        H0.t_2 image = this.image;
                        Map map = this.extras;
                        // Apart from where the ListItem comes from, the showRanking call here
                        // differs from variant 2's only in its last argument, 0 versus 1.
                        WidgetUtilsKt.showRanking(theme, rows, listItem, this.title, image, map, composer, 0);
                    }
                    return K7.y_2.a;
                }
            case 1:
                {
                    t.m_2 composer2 = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer2.x()) {
                        composer2.L();
                    } else {
                        WidgetData widgetData = (WidgetData) this.data;
                        ListItem listItem2 = widgetData.listItem;
                        H0.t_2 image2 = this.image;
                        Map map2 = this.extras;
                        // selectedIndex is read from the WidgetData at each invocation rather than
                        // copied into a field at construction.
                        WidgetUtilsKt.showStandingsCard(theme, this.title, rows, listItem2, image2, map2, widgetData.selectedIndex, composer2, 0);
                    }
                    return K7.y_2.a;
                }
            default:
                {
                    t.m_2 composer3 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    ListItem listItem3 = (ListItem) this.data;
                    H0.t_2 image3 = this.image;
                    Map map3 = this.extras;
                    WidgetUtilsKt.showRanking(theme, rows, listItem3, this.title, image3, map3, composer3, 1);
                    return K7.y_2.a;
                }
        }
    }

    public WidgetListContent(WidgetTheme theme, List rows, WidgetData data, String title, H0.t_2 image, Map extras) {
        variant = 0;
        this.theme = theme;
        this.rows = rows;
        this.data = data;
        this.title = title;
        this.image = image;
        this.extras = extras;
    }

    /**
     * Variant 2; data holds the ListItem directly, and flags is not kept.
     */
    public WidgetListContent(WidgetTheme theme, List rows, ListItem data, String title, H0.t_2 image, Map extras, int flags) {
        variant = 2;
        this.theme = theme;
        this.rows = rows;
        this.data = data;
        this.title = title;
        this.image = image;
        this.extras = extras;
    }

    /**
     * Variant 1; it differs from the variant 0 constructor only in that title comes before rows.
     */
    public WidgetListContent(WidgetTheme theme, String title, List rows, WidgetData data, H0.t_2 image, Map extras) {
        variant = 1;
        this.theme = theme;
        this.title = title;
        this.rows = rows;
        this.data = data;
        this.image = image;
        this.extras = extras;
    }
}

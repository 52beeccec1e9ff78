/*
 * Holds the arguments for WidgetUtilsKt.showWidgetList and replays them when invoked with a
 * composer. All three variant branches make the same call with the same fields, the fixed value
 * 196609 and the stored defaults. Which branch runs therefore changes nothing in the call. The
 * second argument is cast and checked but never read.
 */
package app.widget;

import java.util.List;

public final class WidgetItemContent2 implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final WidgetTheme theme;
    public final List items;
    public final ListItem listItem;
    public final String title;
    public final String subtitle;
    public final boolean expanded;
    public final Y7.f_2 content;
    /**
     * Passed through unchanged as the last argument of showWidgetList.
     */
    public final int defaults;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    t.m_2 composer = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    Y7.f_2 content = this.content;
                    int defaults = this.defaults;
                    // The constant 196609 fills the slot before defaults. The constructor's
                    // changed parameter plays no part in it.
                    WidgetUtilsKt.showWidgetList(theme, this.items, listItem, title, subtitle, expanded, content, composer, 196609, defaults);
                    return K7.y_2.a;
                }
            case 1:
                {
                    t.m_2 composer2 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    Y7.f_2 content = this.content;
                    int defaults = this.defaults;
                    WidgetUtilsKt.showWidgetList(theme, this.items, listItem, title, subtitle, expanded, content, composer2, 196609, defaults);
                    return K7.y_2.a;
                }
            default:
                {
                    t.m_2 composer3 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    Y7.f_2 content = this.content;
                    int defaults = this.defaults;
                    WidgetUtilsKt.showWidgetList(theme, this.items, listItem, title, subtitle, expanded, content, composer3, 196609, defaults);
                    return K7.y_2.a;
                }
        }
    }

    /**
     * variant is stored, but each branch of invoke does the same work. changed is not kept in any
     * field.
     */
    public WidgetItemContent2(WidgetTheme theme, List items, ListItem listItem, String title, String subtitle, boolean expanded, Y7.f_2 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.theme = theme;
        this.items = items;
        this.listItem = listItem;
        this.title = title;
        this.subtitle = subtitle;
        this.expanded = expanded;
        this.content = content;
        this.defaults = defaults;
    }
}

/*
 * Holds a theme, field view, widget data and timestamp given at construction and, when invoked
 * with a composer, passes them to WidgetUtilsKt.showMatchBody, taking the list item and title out
 * of the data. When the low two bits of the second argument equal 2 and composer.x() returns true,
 * it calls composer.L() instead of drawing.
 */
package app.widget;

public final class WidgetBodyContent implements Y7.e_2 {
    public final WidgetTheme theme;
    public final FieldView field;
    public final WidgetData data;
    public final long timestamp;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        t.m_2 composer = (t.m_2) composerObj;
        if ((((Integer) changedObj).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            WidgetData data = this.data;
            ListItem listItem = data.listItem;
            String title = data.title;
            FieldView field = this.field;
            long timestamp = this.timestamp;
            WidgetUtilsKt.showMatchBody(this.theme, field, listItem, data, title, timestamp, composer, 0);
        }
        return K7.y_2.a;
    }

    public WidgetBodyContent(WidgetTheme theme, FieldView field, WidgetData data, long timestamp) {
        this.theme = theme;
        this.field = field;
        this.data = data;
        this.timestamp = timestamp;
    }
}

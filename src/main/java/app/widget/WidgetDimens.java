/*
 * Padding values, 16 and 10, that the first variant of WidgetRowContent passes to R1.w_2.W.
 */
package app.widget;

public abstract class WidgetDimens {
    public static final float horizontalPadding = 16;
    public static final float verticalPadding = 10;
}

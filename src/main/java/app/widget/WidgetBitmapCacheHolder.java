/*
 * Holds one shared, access-ordered WidgetBitmapCache with initial capacity 128.
 */
package app.widget;

public abstract class WidgetBitmapCacheHolder {
    public static final WidgetBitmapCache SHARED_CACHE = new WidgetBitmapCache(128, 0.75f, true);
}

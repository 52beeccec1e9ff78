/*
 * A LinkedHashMap from String keys to Bitmap values. Its lookup and removal overrides check
 * argument types first and return false, null or the given default for a wrong type instead of
 * calling the parent. LinkedHashMap consults removeEldestEntry after each insertion. When the
 * constructor's third argument is true, the map keeps access order, so the eldest entry is the
 * least recently accessed one.
 */
package app.widget;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WidgetBitmapCache
extends LinkedHashMap<String, Bitmap> {
    @Override
    public final boolean containsKey(Object object) {
        if (!(object instanceof String)) {
            return false;
        }
        return super.containsKey((String)object);
    }

    @Override
    public final boolean containsValue(Object object) {
        if (!(object instanceof Bitmap)) {
            return false;
        }
        return super.containsValue((Bitmap)object);
    }

    @Override
    public final Bitmap get(Object object) {
        if (!(object instanceof String)) {
            return null;
        }
        return (Bitmap)super.get((String)object);
    }

    @Override
    public final Bitmap getOrDefault(Object object, Bitmap bitmap) {
        if (!(object instanceof String)) {
            return bitmap;
        }
        return (Bitmap)super.getOrDefault((String)object, bitmap);
    }

    @Override
    public final Bitmap remove(Object object) {
        if (!(object instanceof String)) {
            return null;
        }
        return (Bitmap)super.remove((String)object);
    }

    // Keeps at most 128 bitmaps by dropping the eldest entry.
    @Override
    public final boolean removeEldestEntry(Map.Entry<String, Bitmap> entry) {
        // size() already counts the new entry, so inserting a 129th key returns true and drops one
        // entry, leaving 128.
        return super.size() > 128;
    }

    @Override
    public final boolean remove(Object object, Object object2) {
        if (!(object instanceof String)) {
            return false;
        }
        if (!(object2 instanceof Bitmap)) {
            return false;
        }
        return super.remove((String)object, (Bitmap)object2);
    }

    public WidgetBitmapCache(int n, float f, boolean bl) {
        super(n, f, bl);
    }
}

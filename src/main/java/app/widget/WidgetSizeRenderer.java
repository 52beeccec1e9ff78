/*
 * Renders a block of match rows through showMatchBlock after refreshing the captured items with
 * refreshAll. The row count passed on is the payload's liveMatchCount minus the captured margin,
 * raised to at least the size of $extras. The refresh and drawing run on each invoke, except when
 * the low two flag bits are 2 and x() returns true; then only L() is called.
 */
package app.widget;

import android.content.Context;

import java.util.List;

import t.m_2;
import K7.y_2;
import Y7.e_2;

public final class WidgetSizeRenderer
implements e_2 {
    public final WidgetColors $state;
    public final List $items;
    public final long $timestamp;
    public final Context $context;
    public final WidgetPayload $config;
    public final int $margin;
    public final List $extras;

    public WidgetSizeRenderer(int n, long l, WidgetColors widgetColors, WidgetPayload widgetPayload, Context context, List list, List list2) {
        this.$state = widgetColors;
        this.$items = list;
        this.$timestamp = l;
        this.$context = context;
        this.$config = widgetPayload;
        this.$margin = n;
        this.$extras = list2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composer2 = (m_2)composer;
        int flags = (Integer)changed;
        if ((flags & 3) != 2 || !composer2.x()) {
            List list = this.$items;
            long l = this.$timestamp;
            Context context = this.$context;
            WidgetColors widgetColors = this.$state;
            List<WidgetNewsItemView> rows = WidgetUtilsKt.refreshAll(list, l, context, widgetColors);
            WidgetPayload payload = this.$config;
            WidgetLabels labels = payload.labels;
            // Example: liveMatchCount 5 and margin 2 give 3, and with 4 extras the count becomes
            // 4. A margin above liveMatchCount makes this negative, which the comparison below
            // replaces with the extras size.
            int remaining = payload.liveMatchCount - this.$margin;
            int size = this.$extras.size();
            // Show at least as many rows as there are extras.
            int count = remaining < size ? size : remaining;
            WidgetUtilsKt.showMatchBlock(widgetColors, rows, labels, payload.locale, count, composer2, 0);
        } else {
            composer2.L();
        }
        return y_2.a;
    }
}

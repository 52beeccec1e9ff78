/*
 * Renders a list of matches in one of two layouts: kind 0 calls showMatchList, and any other kind
 * calls showMatchListExpanded. Both branches first rebuild the rows with WidgetUtilsKt.refreshAll
 * from the items, timestamp, context and colors. They then pass the payload's labels and locale
 * and the size of $extras. The rows are rebuilt inside invoke, so the refresh repeats on each
 * rendering call rather than once at construction.
 */
package app.widget;

import android.content.Context;
import t.m_2;
import K7.y_2;
import Y7.e_2;

import java.util.List;

public final class WidgetContentRenderer
implements e_2 {
    public final int $kind;
    public final WidgetColors $state;
    public final List $items;
    public final long $timestamp;
    public final Context $context;
    public final WidgetPayload $config;
    public final List $extras;

    /**
     * Argument order differs from field order: the kind comes first, then the timestamp, colors,
     * payload, context, item list and extras list.
     */
    public WidgetContentRenderer(int n, long l, WidgetColors widgetColors, WidgetPayload widgetPayload, Context context, List list, List list2) {
        this.$kind = n;
        this.$state = widgetColors;
        this.$items = list;
        this.$timestamp = l;
        this.$context = context;
        this.$config = widgetPayload;
        this.$extras = list2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0: {
                m_2 composer2 = (m_2)composer;
                int flags = (Integer)changed;
                // This test negates the bypass case, so rendering runs unless the low two flag
                // bits are 2 and x() returns true.
                if ((flags & 3) != 2 || !composer2.x()) {
                    List list = this.$items;
                    long l = this.$timestamp;
                    Context context = this.$context;
                    WidgetColors widgetColors = this.$state;
                    WidgetUtilsKt.showMatchList(widgetColors, WidgetUtilsKt.refreshAll(list, l, context, widgetColors), this.$config.labels, this.$config.locale, this.$extras.size(), composer2, 0);
                } else {
                    composer2.L();
                }
                return y_2.a;
            }
            default: {
                m_2 composer2 = (m_2)composer;
                int flags = (Integer)changed;
                if ((flags & 3) != 2 || !composer2.x()) {
                    List list = this.$items;
                    long l = this.$timestamp;
                    Context context = this.$context;
                    WidgetColors widgetColors = this.$state;
                    WidgetUtilsKt.showMatchListExpanded(widgetColors, WidgetUtilsKt.refreshAll(list, l, context, widgetColors), this.$config.labels, this.$config.locale, this.$extras.size(), composer2, 0);
                } else {
                    composer2.L();
                }
                return y_2.a;
            }
        }
    }
}

/*
 * Renders one optional match view, either as a headline (kind 0, via showHeadline) or as a label
 * bar (any other kind, via showLabelBar). Before drawing, a non-null view is refreshed with
 * refreshViewStatus using the captured timestamp, context and colors. A null view is passed on as
 * null. Labels and locale come from the captured WidgetPayload.
 */
package app.widget;

import android.content.Context;
import t.m_2;
import K7.y_2;
import Y7.e_2;

public final class WidgetDataRenderer
implements e_2 {
    public final int $kind;
    public final WidgetColors $state;
    public final WidgetMatchView $style;
    public final long $timestamp;
    public final Context $context;
    public final WidgetPayload $config;

    /**
     * The kind is the last constructor argument, and the timestamp and context come after the
     * match view.
     */
    public WidgetDataRenderer(WidgetColors widgetColors, WidgetMatchView widgetMatchView, long l, Context context, WidgetPayload widgetPayload, int n) {
        this.$kind = n;
        this.$state = widgetColors;
        this.$style = widgetMatchView;
        this.$config = widgetPayload;
        this.$timestamp = l;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0: {
                m_2 composer2 = (m_2)composer;
                int flags = (Integer)changed;
                if ((flags & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    WidgetColors widgetColors = this.$state;
                    WidgetMatchView widgetMatchView = this.$style;
                    // refreshViewStatus is never called with null; with no match captured,
                    // showHeadline still runs and receives null as the view.
                    WidgetMatchView refreshed = widgetMatchView != null ? WidgetUtilsKt.refreshViewStatus(widgetMatchView, this.$timestamp, this.$context, widgetColors) : null;
                    WidgetPayload widgetPayload = this.$config;
                    WidgetUtilsKt.showHeadline(widgetColors, refreshed, widgetPayload.labels, widgetPayload.locale, composer2, 0);
                }
                return y_2.a;
            }
            default: {
                m_2 composer3 = (m_2)composer;
                int flags = (Integer)changed;
                if ((flags & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    WidgetColors widgetColors = this.$state;
                    WidgetMatchView widgetMatchView = this.$style;
                    // Null is handled the same way as in branch 0; only the final call differs.
                    WidgetMatchView refreshed = widgetMatchView != null ? WidgetUtilsKt.refreshViewStatus(widgetMatchView, this.$timestamp, this.$context, widgetColors) : null;
                    WidgetPayload widgetPayload = this.$config;
                    WidgetUtilsKt.showLabelBar(widgetColors, refreshed, widgetPayload.labels, widgetPayload.locale, composer3, 0);
                }
                return y_2.a;
            }
        }
    }
}

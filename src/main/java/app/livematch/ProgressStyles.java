/*
 * Builds the platform's segmented notification progress style. Each helper makes exactly one
 * constructor or setter call. Setters that return the style pass it back so calls can chain, while
 * the icon helpers return nothing.
 */
package app.livematch;

import android.app.Notification;
import android.graphics.drawable.Icon;

import kotlin.collections.CollectionsKt;

// Thin wrappers around the Notification.ProgressStyle and
// Notification.ProgressStyle.Segment API calls.
public abstract class ProgressStyles {
    /**
     * seg is passed to the Segment constructor as the segment's length.
     */
    public static Notification.ProgressStyle.Segment newSegment(int seg) {
        return new Notification.ProgressStyle.Segment(seg);
    }

    public static Notification.ProgressStyle newProgressStyle() {
        return new Notification.ProgressStyle();
    }

    public static Notification.ProgressStyle applyProgressPoints(Notification.ProgressStyle ps) {
        // The points are replaced with an empty list, so the bar shows no point markers.
        return ps.setProgressPoints(CollectionsKt.emptyList());
    }

    public static void applyStartIcon(Notification.ProgressStyle ps, Icon e) {
        ps.setProgressStartIcon(e);
    }

    public static Notification.ProgressStyle enableStyledByProgress(Notification.ProgressStyle ps) {
        return ps.setStyledByProgress(true);
    }

    public static void applyEndIcon(Notification.ProgressStyle style, Icon icon) {
        style.setProgressEndIcon(icon);
    }
}

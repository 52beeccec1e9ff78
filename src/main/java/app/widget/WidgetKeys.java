/*
 * Holds the lists of widget kind names and turns a kind into the ComponentName of the receiver
 * that WidgetReloader.INSTANCE resolves for it.
 */
package app.widget;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WidgetKeys {
    /**
     * Six kinds, each of which also appears in allWidgetNames.
     */
    public static final List<String> compactWidgetNames = CollectionsKt.listOf(new String[]{"LiveSingleWidget", "LiveListWidget", "TeamLiveWidget", "LockScreenWidget", "TodayScheduleWidget", "ImportantMatchesWidget"});
    /**
     * Thirteen kinds, a superset of compactWidgetNames.
     */
    public static final List<String> allWidgetNames = CollectionsKt.listOf(new String[]{"LiveSingleWidget", "LiveListWidget", "NextMatchWidget", "TeamLiveWidget", "StandingsWidget", "TodayScheduleWidget", "LockScreenWidget", "CountdownWidget", "ImportantMatchesWidget", "NewsWidget", "TeamsGridWidget", "CompetitionWidget", "TransfersWidget"});

    /** The receiver that provides the widgets of [kind], one of allWidgetNames. */
    public static ComponentName providerClass(Context context, String kind) {
        // Only the runtime class of the resolved receiver is used. ComponentName pairs it with the
        // context's package name, and the instance itself is dropped.
        return new ComponentName(context, WidgetReloader.INSTANCE.resolveReceiver(kind).getClass());
    }

    static {
        CollectionsKt.minus(CollectionsKt.minus(CollectionsKt.minus(CollectionsKt.minus(CollectionsKt.minus(CollectionsKt.minus((Iterable) allWidgetNames, "LiveSingleWidget"),
                "LockScreenWidget"), "CountdownWidget"), "NextMatchWidget"), "TeamLiveWidget"), "CompetitionWidget");
    }
}

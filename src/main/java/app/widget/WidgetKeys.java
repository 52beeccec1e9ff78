package app.widget;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WidgetKeys {
    /**
     * Every name in this list also appears in allWidgetNames.
     */
    public static final List<String> compactWidgetNames = CollectionsKt.listOf(new String[]{"LiveSingleWidget", "LiveListWidget", "TeamLiveWidget", "LockScreenWidget", "TodayScheduleWidget", "ImportantMatchesWidget"});
    /**
     * This list contains the six compact names plus seven more.
     */
    public static final List<String> allWidgetNames = CollectionsKt.listOf(new String[]{"LiveSingleWidget", "LiveListWidget", "NextMatchWidget", "TeamLiveWidget", "StandingsWidget", "TodayScheduleWidget", "LockScreenWidget", "CountdownWidget", "ImportantMatchesWidget", "NewsWidget", "TeamsGridWidget", "CompetitionWidget", "TransfersWidget"});

    static {
        CollectionsKt.minus(CollectionsKt.minus(CollectionsKt.minus(CollectionsKt.minus(CollectionsKt.minus(CollectionsKt.minus((Iterable) allWidgetNames, "LiveSingleWidget"),
                "LockScreenWidget"), "CountdownWidget"), "NextMatchWidget"), "TeamLiveWidget"), "CompetitionWidget");
    }
}

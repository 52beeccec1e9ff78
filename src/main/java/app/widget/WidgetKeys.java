package app.widget;

import java.util.List;

public abstract class WidgetKeys {
    /**
     * Every name in this list also appears in allWidgetNames.
     */
    public static final List compactWidgetNames = v4.v_2.D(new String[]{"LiveSingleWidget", "LiveListWidget", "TeamLiveWidget", "LockScreenWidget", "TodayScheduleWidget", "ImportantMatchesWidget"});
    /**
     * This list contains the six compact names plus seven more.
     */
    public static final List allWidgetNames = v4.v_2.D(new String[]{"LiveSingleWidget", "LiveListWidget", "NextMatchWidget", "TeamLiveWidget", "StandingsWidget", "TodayScheduleWidget", "LockScreenWidget", "CountdownWidget", "ImportantMatchesWidget", "NewsWidget", "TeamsGridWidget", "CompetitionWidget", "TransfersWidget"});

    static {
        L7.p_2.K0(L7.p_2.K0(L7.p_2.K0(L7.p_2.K0(L7.p_2.K0(L7.p_2.K0((Iterable) allWidgetNames, "LiveSingleWidget"),
                "LockScreenWidget"), "CountdownWidget"), "NextMatchWidget"), "TeamLiveWidget"), "CompetitionWidget");
    }
}

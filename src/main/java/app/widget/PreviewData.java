/*
 * Fixed sample data in three static lists. They hold two articles, three ranking entries numbered
 * 1 to 3 with falling second values (735, 705, 690), and five favorite-team views with ids 1 to 5.
 * Each list is built once, when the class is initialized, through v4.v_2.D.
 */
package app.widget;

import java.util.List;

/**
 * Abstract, so it cannot be instantiated directly; all its members are static.
 */
public abstract class PreviewData {
    public static final List articles = v4.v_2.D(new ListEntry[]{new ListEntry(new NewsItem(1, "Real Madrid edge Barça in dramatic Clásico finish", "clasico-finish", null), null), new ListEntry(new NewsItem(2, "Liverpool keep title race alive with late equalizer", "liverpool-title-race", null), null)});
    public static final List players = v4.v_2.D(new CompetitionRankingEntry[]{new CompetitionRankingEntry(1, 735, "Alex Turner", null), new CompetitionRankingEntry(2, 705, "Sam Rivera", null), new CompetitionRankingEntry(3, 690, "Chris Parker", null)});
    public static final List teams = v4.v_2.D(new WidgetFavoriteTeamView[]{new WidgetFavoriteTeamView(new WidgetFavoriteTeam(1, "Real Madrid", null, 1), null), new WidgetFavoriteTeamView(new WidgetFavoriteTeam(2, "Barcelona", null, 2), null), new WidgetFavoriteTeamView(new WidgetFavoriteTeam(3, "Manchester City", null, 1), null), new WidgetFavoriteTeamView(new WidgetFavoriteTeam(4, "Arsenal", null, 2), null), new WidgetFavoriteTeamView(new WidgetFavoriteTeam(5, "Bayern Munich", null, 1), null)});
}

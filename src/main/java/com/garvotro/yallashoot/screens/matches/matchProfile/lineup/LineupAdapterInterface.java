package com.garvotro.yallashoot.screens.matches.matchProfile.lineup;

/**
 * What the lineups list's team switch row (LineupsTeams) asks of its screen: which team is shown
 * (1 home, 2 away) and the switch to the other one.
 */
public interface LineupAdapterInterface {

    /** The team shown: 1 home, 2 away. */
    int getSelectedTeam();

    /** The user picked team 1 (home) or 2 (away). */
    void onTeamSelected(int team);
}

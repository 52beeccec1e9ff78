package com.garvotro.yallashoot.screens.matches.matchProfile.lineup;

import com.garvotro.yallashoot.core.model.LineupObject;
import com.garvotro.yallashoot.core.model.LineupsInfo;

/**
 * What the lineups list's pitch row (LineupsFormation) asks of its screen: the lineup to draw
 * and what to do when a player on the pitch is tapped.
 */
public interface FormationInterface {

    /** The selected team's lineup, or null while it is not loaded. */
    LineupObject getFormationLineup();

    /** A player on the pitch was tapped. */
    void onFormationPlayerClicked(LineupsInfo player);
}

/*
 * A lineup list item with item type 1 that holds both team names and a LineupAdapterInterface.
 */
package com.garvotro.yallashoot.core.model

import com.garvotro.yallashoot.screens.matches.matchProfile.lineup.LineupAdapterInterface

data class LineupsTeams(
    val nameTeam1:String,
    val nameTeam2:String,
    val lineupAdapterInterface: LineupAdapterInterface
    ): LineupBase() {
    override var itemType: Int = 1
    override var animateItem: Boolean = false
}

/*
 * A lineup row with item type 2 that wraps a FormationInterface and is not animated by default.
 */
package com.garvotro.yallashoot.core.model

import com.garvotro.yallashoot.screens.matches.matchProfile.lineup.FormationInterface

class LineupsFormation(val formationInterface: FormationInterface) : LineupBase() {
    override var itemType = 2
    override var animateItem = false
}

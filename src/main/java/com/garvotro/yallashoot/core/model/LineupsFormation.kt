package com.garvotro.yallashoot.core.model

import h.x.a.i.e.a.q.l_2 as FormationInterface

/**
 * Not a data class, so equality is by reference.
 */
class LineupsFormation(val formationInterface: FormationInterface) : LineupBase() {
    override var itemType = 2
    override var animateItem = false
}

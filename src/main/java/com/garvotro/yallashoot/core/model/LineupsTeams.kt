package com.garvotro.yallashoot.core.model

import h.x.a.i.e.a.q.u_2

data class LineupsTeams(
    val nameTeam1:String,
    val nameTeam2:String,
    val lineupAdapterInterface: u_2
    ): LineupBase() {
    /**
     * This itemType differs from LineupsInfo (2) and LineupsTitle (8), the other LineupBase items.
     */
    override var itemType: Int = 1
    override var animateItem: Boolean = false
}

package com.garvotro.yallashoot.core.model

/**
 * A league as the follow lists show it: its id, name and logo.
 */
data class LeagueNotFollowingObject(
    var depId: Int,
    var name: String,
    var logo: String
)

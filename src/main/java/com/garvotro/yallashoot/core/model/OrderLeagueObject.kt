package com.garvotro.yallashoot.core.model

/**
 * A league in the standings / top-scorers league lists (getDepsWithStandings,
 * getDepsWithPlayers). league_id is the key of the user's league order.
 */
data class OrderLeagueObject(
    var league_id: Int = 0,
    var league_name: String = "",
    var league_name_en: String = "",
    var league_logo: String = ""
)

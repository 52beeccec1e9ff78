package com.garvotro.yallashoot.core.model

/**
 * A league (the server calls leagues "deps") as getDeps and the search lists send it.
 * has_standings and has_players are 1 when the league profile has a standings or scorers tab
 * (0 when the answer does not say, as in the local store).
 */
data class LeagueRoomObject(
    var dep_id: Int = 0,
    var dep_name: String = "",
    var dep_name_en: String = "",
    var dep_logo: String = "",
    var has_standings: Int = 0,
    var has_players: Int = 0
)

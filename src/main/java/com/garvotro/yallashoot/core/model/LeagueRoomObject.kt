package com.garvotro.yallashoot.core.model

/**
 * A league (the server calls leagues "deps") as getDeps and the search lists send it.
 */
data class LeagueRoomObject(
    var dep_id: Int = 0,
    var dep_name: String = "",
    var dep_name_en: String = "",
    var dep_logo: String = ""
)

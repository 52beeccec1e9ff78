package com.garvotro.yallashoot.core.model

/**
 * The head of a league profile from getDepInfo: the league's id, names and logo.
 */
data class LeagueProfileObject(
    var dep_id: Int = 0,
    var dep_name: String = "",
    var dep_name_en: String = "",
    var dep_logo: String = ""
)

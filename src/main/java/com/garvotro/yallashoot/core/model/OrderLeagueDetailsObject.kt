package com.garvotro.yallashoot.core.model

/**
 * One row of a league's standings table from getDepStandings. Counts come as numbers; rank is the
 * team's place in the table.
 */
data class OrderLeagueDetailsObject(
    var rank: Int = 0,
    var team_id: Int = 0,
    var team_name: String = "",
    var team_name_en: String = "",
    var team_logo: String = "",
    var played: Int = 0,
    var win: Int = 0,
    var draw: Int = 0,
    var lose: Int = 0,
    var goals_for: Int = 0,
    var goals_against: Int = 0,
    var points: Int = 0
)

package com.garvotro.yallashoot.core.model

/**
 * A team profile from getTeamInfo. team_country is empty when unknown; team_deps_info lists the
 * leagues the team plays in, for the standings tab.
 */
data class TeamProfileObject(
    var team_id: Int = 0,
    var team_name: String = "",
    var team_name_en: String = "",
    var team_logo: String = "",
    var team_country: String = "",
    var team_deps_info: List<LeagueRoomObject>? = null
)

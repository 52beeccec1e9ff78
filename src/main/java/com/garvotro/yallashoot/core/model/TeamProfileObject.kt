package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * A team profile from getTeamInfo. team_country is empty when unknown; team_deps_info lists the
 * leagues the team plays in, for the standings tab. With use_autoload it also brings the team's
 * first coming and finished matches, and whether more of each remain for getMoreRecentMatches.
 */
data class TeamProfileObject(
    var team_id: Int = 0,
    var team_name: String = "",
    var team_name_en: String = "",
    var team_logo: String = "",
    var team_country: String = "",
    var team_deps_info: List<LeagueRoomObject>? = null,
    var matches: List<MatchObject>? = null,
    @SerializedName("has_more_comming")
    var isHas_more_comming: Boolean = false,
    @SerializedName("has_more_finished")
    var isHas_more_finished: Boolean = false
)

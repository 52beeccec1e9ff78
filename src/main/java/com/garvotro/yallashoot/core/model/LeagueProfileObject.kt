package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * The head of a league profile from getDepInfo: the league's id, names and logo. With use_autoload
 * it also brings the league's first coming and finished matches, and whether more of each remain
 * for getMoreRecentMatches.
 */
data class LeagueProfileObject(
    var dep_id: Int = 0,
    var dep_name: String = "",
    var dep_name_en: String = "",
    var dep_logo: String = "",
    var matches: List<MatchObject>? = null,
    @SerializedName("has_more_comming")
    var isHas_more_comming: Boolean = false,
    @SerializedName("has_more_finished")
    var isHas_more_finished: Boolean = false
)

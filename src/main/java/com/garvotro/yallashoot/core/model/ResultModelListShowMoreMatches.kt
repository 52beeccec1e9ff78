package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * A page of a player's or item's matches. The two flags say whether more coming or more finished
 * matches remain to be fetched with getMoreRecentMatches ("comming" is the server's spelling).
 */
data class ResultModelListShowMoreMatches<T>(
    @SerializedName("status")
    var isStatus: Boolean = false,
    var items: T? = null,
    @SerializedName("has_more_comming")
    var isHas_more_comming: Boolean = false,
    @SerializedName("has_more_finished")
    var isHas_more_finished: Boolean = false
)

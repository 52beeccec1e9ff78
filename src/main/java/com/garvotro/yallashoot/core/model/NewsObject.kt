package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * A news item. Screens only need its id, which the server sends as text; a notification builds
 * one from the id alone to open the news detail.
 */
data class NewsObject @JvmOverloads constructor(
    @SerializedName("id")
    var ID: String = ""
)

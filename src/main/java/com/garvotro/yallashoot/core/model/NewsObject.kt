package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * A news item, with its id as text; a notification builds one from the id alone to open the news
 * detail, which then asks the server for the rest (getNewsByID).
 */
data class NewsObject @JvmOverloads constructor(
    @SerializedName("id")
    var ID: String = ""
) {
    // The article, as the news lists and the news detail show it.
    var news_title: String? = null
    var news_date: String? = null
    var news_image: String? = null
    var news_body: String? = null
    var likes_count: Int = 0
    var dislikes_count: Int = 0
    var comments_count: Int = 0
}

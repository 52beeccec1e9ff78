package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * The wrapper every endpoint answers with. items holds the payload and is null when the server
 * sends none. A false status still comes with items, and pages_count is the number of pages a
 * paged list has in total. message_to_present and shall_show_news come with the matches list only.
 */
data class ResultModelBase<T>(
    @SerializedName("status")
    var isStatus: Boolean = false,
    var items: T? = null,
    var pages_count: Int = 0,
    @SerializedName("is_en_news_enabled")
    var isIs_en_news_enabled: Boolean = false,
    var message_to_present: String? = null,
    var shall_show_news: Int = 0
)

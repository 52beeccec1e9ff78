package com.garvotro.yallashoot.core.model

/**
 * A TV channel from getChannelData. frequencies lists its satellite frequencies and is empty when
 * there are none; channel_link is the live stream link, null or empty when there is none.
 */
data class ChannelObject(
    var name: String = "",
    var image: String = "",
    var description: String = "",
    var frequencies: List<String> = emptyList(),
    var channel_link: String? = null
)

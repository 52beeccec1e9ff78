package com.garvotro.yallashoot.core.model

/**
 * A player as a search keeps him: id, name in the display language, picture and how often he
 * was searched.
 */
data class SearchPlayersObject(
    var player_id: Int = 0,
    var name: String = "",
    var player_image: String = "",
    var count: Int = 0
)

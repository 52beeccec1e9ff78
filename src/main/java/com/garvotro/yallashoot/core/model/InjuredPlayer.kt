/*
 * One injured-player entry in a lineup list. Its item type is always 7, and it is not animated by
 * default.
 */
package com.garvotro.yallashoot.core.model

data class InjuredPlayer(
    val name: String,
    val number: String?,
    val player_id: String?,
    val player_image: String,
    val pos: String?,
    val rating: String,
    val reason: String?,
    val reason_icon: String?,
    val type: String
) : LineupBase() {
    override var animateItem = false
    // Item type is fixed; assignments are ignored
    override var itemType: Int
        get() = 7
        set(value) {}
}

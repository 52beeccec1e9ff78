/*
 * Holds one lineup entry that combines a player's match stats with details of the other player in
 * a substitution, and reports a fixed item type through LineupBase.
 */
package com.garvotro.yallashoot.core.model

data class SubstitutionInfo(
    val elapsed: Int,
    val number: String?,
    val is_subst: Int,
    var goals: Int,
    var goals_against: Int,
    val other_player_id: String?,
    val other_player_image: String,
    val other_player_name: String,
    val player_id: String?,
    val player_image: String,
    val name: String,
    val rating: String,
    val card: String,
    val pos: String,
    var kingOfMatch: Int
): LineupBase() {
    /**
     * The setter discards any assigned value, so itemType always reads 5.
     */
    override var itemType: Int
        get() = 5
        set(value) {}
    override var animateItem: Boolean = true
}

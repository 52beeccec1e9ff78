/*
 * One player's lineup entry, whose rating, goals, goals_against and kingOfMatch can be changed
 * after construction.
 */
package com.garvotro.yallashoot.core.model

data class LineupsInfo(
    val card: String?,
    val grid  : String?,
    val is_subst  : Int,
    val name : String,
    val number : String?,
    val player_id : String?,
    val player_image: String,
    val pos: String,
    var rating : String,
    var goals: Int,
    var goals_against: Int,
    var kingOfMatch: Int
): LineupBase() {
    /**
     * Type 2 marks player rows, while the team and title items use 1 and 8.
     */
    override var itemType: Int = 2
    override var animateItem: Boolean = false
}

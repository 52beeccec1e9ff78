/*
 * Holds coach details, a mutable formation, and the live and team IDs.
 */
package com.garvotro.yallashoot.core.model

data class TeamInfo(
    val coach_name: String?,
    val coach_image: String?,
    val coach_id: String?,
    var formation: String,
    val live_id: Int,
    val team_id: Int
)

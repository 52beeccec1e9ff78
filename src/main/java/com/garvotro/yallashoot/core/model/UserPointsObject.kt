package com.garvotro.yallashoot.core.model

/**
 * One of a user's match predictions: the match, the score he predicted (team_a - team_b) and the
 * points it earned (0 while the match is not over).
 */
data class UserPointsObject(
    var live_id: Int = 0,
    var live_team1: String = "",
    var live_team2: String = "",
    var team_logo_a: String = "",
    var team_logo_b: String = "",
    var team_a: Int = 0,
    var team_b: Int = 0,
    var points: Int = 0
)

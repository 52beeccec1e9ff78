package com.garvotro.yallashoot.core.model

/**
 * How many users predicted each outcome of a match: team A wins, team B wins, draw.
 */
data class MatchPredictionResultObject(
    var team_a_count: Int = 0,
    var team_b_count: Int = 0,
    var draw_count: Int = 0
)

package com.garvotro.yallashoot.core.model

/**
 * The user's own prediction of a match, kept on the device: [match_id] is the match's live id
 * (0 when the user has not predicted it), [type] the outcome picked: 1 team A wins, 2 team B
 * wins, 3 draw.
 */
data class MatchPredictionObject(
    var match_id: Int = 0,
    var type: Int = 0
)

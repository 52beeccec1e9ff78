package com.garvotro.yallashoot.core.model

/**
 * A comment on a goal from getGoalComments: who wrote it, the text and when.
 */
data class GoalCommentObject(
    var id: Int = 0,
    var user_name: String = "",
    var user_image: String? = null,
    var comment: String = "",
    var date: String = ""
)

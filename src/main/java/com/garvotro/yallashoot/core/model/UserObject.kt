package com.garvotro.yallashoot.core.model

/**
 * A user in the best-predictors list: id, name and picture, and the points his predictions earned.
 */
data class UserObject(
    var id: Int = 0,
    var name: String = "",
    var image: String? = null,
    var points: String = "0"
)

package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * A comment or reply. The counts change in place when the user reacts or replies. type 1 marks a
 * row no decoration may be placed before; the comments list also holds placeholder rows made
 * with negative ids (-1, -2) through the (id, type) constructor.
 */
data class CommentObject(
    var id: Int = 0,
    @SerializedName("type")
    private var type: Int = 0,
    @SerializedName("likes_count")
    var likeNum: Int = 0,
    @SerializedName("dislikes_count")
    var dislikeNum: Int = 0,
    @SerializedName("replies_count")
    var repliesNum: Int = 0
) {
    fun getType(): Int = type

    /** The comment the reply is under; 0 for a comment on the item itself. */
    var parent: Int = 0

    @SerializedName("user_id")
    var userId: Int = 0

    @SerializedName("user_name")
    var userName: String? = null

    @SerializedName("user_image")
    var userImage: String? = null

    /** The writer's points, as the users' pages show them. */
    @SerializedName("user_points")
    var userPoints: String? = null

    var comment: String? = null

    /** When it was written, as the server writes it ("yyyy-MM-dd HH:mm"). */
    var date: String? = null
}

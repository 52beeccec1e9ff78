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
}

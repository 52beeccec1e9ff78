package com.garvotro.yallashoot.core.model

/**
 * A video. video_code is what the player plays (a link or a YouTube code). A deep link builds one
 * from the id alone through the Int constructor; the player then loads the rest by id.
 */
data class VideoObject @JvmOverloads constructor(
    var video_id: Int = 0,
    var video_title: String = "",
    var video_code: String = "",
    var likes_count: Int = 0,
    var dislikes_count: Int = 0
)

package com.garvotro.yallashoot.core.model

/**
 * A video. video_code is what the player plays (a link or a YouTube code). The app-video link
 * knows only the id: MainActivity.openVideoById asks the server for the rest first.
 */
data class VideoObject @JvmOverloads constructor(
    var video_id: Int = 0,
    var video_title: String = "",
    var video_code: String = "",
    var likes_count: Int = 0,
    var dislikes_count: Int = 0
)

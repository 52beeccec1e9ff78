package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to addNewsComment. items is the id the server gave the new comment; message says why
 * a comment was refused when status is false.
 */
data class ResultModelAddComment<T>(
    @SerializedName("status")
    var isStatus: Boolean = false,
    var items: T? = null,
    var message: String? = null
)

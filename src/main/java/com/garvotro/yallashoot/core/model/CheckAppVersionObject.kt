package com.garvotro.yallashoot.core.model

/**
 * The answer of checkApiStatus for the app's version: the newest version code, whether this
 * version must update before it may go on (force_update 1), and a message to show the user.
 */
data class CheckAppVersionObject(
    var latest_version: Int = 0,
    var force_update: Int = 0,
    var message: String? = null
)

package com.garvotro.yallashoot.core.model

/**
 * A time zone offered in settings: title is what the list shows and searches (e.g. "GMT+2"),
 * value its offset from GMT in hours.
 */
data class SettingTimeObject(
    var title: String = "",
    var value: Float = 0f
)

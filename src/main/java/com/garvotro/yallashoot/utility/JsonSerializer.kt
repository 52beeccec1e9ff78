package com.garvotro.yallashoot.utility

import com.google.gson.Gson

/**
 * Gson for values kept in the settings as JSON.
 */
class JsonSerializer {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)
}

/*
 * Holds one stadium record parsed by Gson, with each SerializedName annotation mapping a JSON key
 * from the data source onto a renamed Kotlin property.
 */
package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is kept as a String, including seat count, length, width and build date, so callers
 * must parse them before any arithmetic or comparison.
 */
data class StadiumObject(
    @SerializedName("stad_name")
    val name: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("number_of_seats")
    val capacity: String,
    @SerializedName("length")
    val length: String,
    @SerializedName("width")
    val width: String,
    @SerializedName("floor_type")
    val surface: String,
    @SerializedName("date_of_built_stade")
    val built: String,
    @SerializedName("city_id")
    val city: String,
    @SerializedName("sport_id")
    val sport: String,
    @SerializedName("country_id")
    val country: String,
    @SerializedName("stad_team")
    val clubs: String,
    @SerializedName("country_img")
    val countryImg: String
)

/*
 * Gson maps a JSON object onto this record, with each @SerializedName binding a property to its
 * JSON key, such as com_name to commName.
 */
package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

data class MatchCommanderObject(
    @SerializedName(value = "com_name")
    val commName:String,
    @SerializedName(value = "com_name_en")
    val commNameEn:String,
    @SerializedName(value = "Comment_language")
    val language:String,
    @SerializedName(value = "channel")
    val channel:String,
    @SerializedName(value = "date_of_birth")
    val birthday:String,
    @SerializedName(value = "country")
    val country:String,
    @SerializedName(value = "image")
    val commImage:String,
    @SerializedName(value = "link_video")
    val videoUrl:String,
    @SerializedName(value = "cou_image")
    val countryImg:String
)

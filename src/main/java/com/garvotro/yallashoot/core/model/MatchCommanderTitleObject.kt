/*
 * A Gson-bound record that pairs the channel id and name with the id_comm and name_comm values,
 * plus sound_channel_id.
 */
package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

data class MatchCommanderTitleObject(
    @SerializedName(value = "id_channel")
    val channelId:Int,
    @SerializedName(value = "id_comm")
    val commId:Int,
    @SerializedName(value = "channel_comm")
    val channelName:String,
    @SerializedName(value = "name_comm")
    val commName:String,
    @SerializedName(value = "sound_channel_id")
    val soundChannel:Int
)

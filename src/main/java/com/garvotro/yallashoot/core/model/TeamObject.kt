package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * A team as the team lists send it. has_standings and has_players are 1 when the team profile has
 * a standings or players tab. topic is the month topic the user's device was last subscribed to
 * for this team (null or empty when it never was); the subscription worker reads it through
 * getTopic(). The 10-argument constructor is the one Java callers use, in this order.
 */
data class TeamObject(
    var team_id: Int = 0,
    var team_name: String = "",
    var team_name_en: String = "",
    var team_logo: String = "",
    var dep_id: Int = 0,
    var team_isNational: Int = 0,
    var is_fav: Int = 0,
    var team_order: Int = 0,
    var has_standings: Int = 0,
    var has_players: Int = 0,
    @SerializedName("topic")
    private var topic: String? = null
) {
    constructor(
        team_id: Int, team_name: String, team_name_en: String, team_logo: String, dep_id: Int,
        team_isNational: Int, is_fav: Int, team_order: Int, has_standings: Int, has_players: Int
    ) : this(
        team_id, team_name, team_name_en, team_logo, dep_id,
        team_isNational, is_fav, team_order, has_standings, has_players, null
    )

    fun getTopic(): String? = topic

    /**
     * The logo at the given size in pixels: the server scales a logo on the size query parameter.
     * A size of 0 or less, or an empty logo, gives team_logo as it is.
     */
    fun getTeam_logo(size: Int): String {
        if (size <= 0 || team_logo.isEmpty()) return team_logo
        val separator = if (team_logo.contains('?')) '&' else '?'
        return "$team_logo${separator}size=$size"
    }
}

package com.garvotro.yallashoot.core.model

import com.google.gson.annotations.SerializedName

/**
 * An event of a match's timeline (goal, card, substitution...). time is the minute, team tells
 * the side (1 or 2), type the kind of event (2 is a plain text row such as half time). For a
 * substitution the out_player fields name the player who left; video_item is the goal's video
 * when there is one. itemType marks rows the timeline screen adds itself: 777 the event-type
 * options, 666 the ball possession row (possessionA / possessionB in percent). When both teams
 * have an event in the same minute, the screen pairs them through othTeamTimelineObject. Rows
 * are compared by identity, as the screen removes paired rows from its list.
 */
class TimelineObject(
    var id: Int = 0,
    var type: Int = 0,
    var text: String = "",
    var time: Int = 0,
    var team: Int = 0,
    var player_id: String = "",
    var player_image: String = "",
    var player_status: String = "",
    @SerializedName("out_player_id")
    var outPlayerId: String = "",
    @SerializedName("out_player_name")
    var outPlayerName: String = "",
    @SerializedName("out_player_image")
    var outPlayerImage: String = "",
    var video_item: VideoObject? = null,
    @Transient
    var itemType: Int = 0,
    @Transient
    var possessionA: Int = 0,
    @Transient
    var possessionB: Int = 0,
    @Transient
    var othTeamTimelineObject: TimelineObject? = null
) {
    /** A row the screen adds itself: 777 options row. */
    constructor(itemType: Int) : this(id = 0, itemType = itemType)

    /** A possession row (item type 666) with both teams' possession in percent. */
    constructor(itemType: Int, possessionA: Int, possessionB: Int) :
        this(id = 0, itemType = itemType, possessionA = possessionA, possessionB = possessionB)

    /** A text row of the given event type (2 half time / end of match, 8 header). */
    constructor(type: Int, text: String) : this(id = 0, type = type, text = text)
}

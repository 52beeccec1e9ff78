package com.garvotro.yallashoot.core.model

import android.content.Context
import com.garvotro.yallashoot.R
import com.garvotro.yallashoot.utility.AppMethods
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One match as the matches endpoints send it. Ids, scores, statuses and flags the server sends as
 * text stay Strings (callers parse them); the has_stats / formation flags, extra_time and the
 * national flags come as numbers. live_stu is the status: "1" coming, "2" live, "0" finished.
 * The last five properties are list state set by the matches screen, not sent by the server:
 * matchType marks a section row (the Int constructor builds one), header_type the league header
 * style, dep_order the league's place in the user's order. Rows are compared by identity.
 */
class MatchObject(
    var live_id: Int = 0,
    var dep_id: String = "",
    var live_dep: String = "",
    var live_team1: String = "",
    var live_team2: String = "",
    var team_id_a: String = "",
    var team_id_b: String = "",
    var team_logo_a: String = "",
    var team_logo_b: String = "",
    var team_a_isNational: Int = 0,
    var team_b_isNational: Int = 0,
    var live_date: String = "",
    var live_h: String = "",
    var live_m: String = "",
    var live_pam: String = "",
    var live_stu: String = "",
    var live_imp: String = "",
    var live_role: String = "",
    var live_re1: String = "",
    var live_re2: String = "",
    var live_pe1: String = "0",
    var live_pe2: String = "0",
    var live_m3: String = "",
    var live_islive: String = "",
    var extra_time: Int = 0,
    var live_home: String = "",
    var live_home_id: String = "",
    var live_note: String = "",
    var live_stad: String = "",
    var live_stad_id: String = "",
    var live_tv: String? = null,
    var live_comm: String? = null,
    var has_standings: String = "0",
    var has_players: String = "0",
    var has_timeline: String = "0",
    var has_videos: String = "0",
    var has_stats: Int = 0,
    var has_team_a_formation: Int = 0,
    var has_team_b_formation: Int = 0,
    var stats: List<StatisticsObject>? = null,
    @SerializedName("comm_list")
    var commList: List<MatchCommanderTitleObject>? = null,
    var matchType: Int = 0,
    var header_type: Int = 0,
    var dep_order: String? = null,
    var displayDepDetails: Boolean = false,
    var animate: Boolean = false
) {
    /** A section row of the matches list (no match data), of the given type. */
    constructor(matchType: Int) : this(live_id = 0, matchType = matchType)

    /**
     * The live minute the match screen ticks on its own (minutes since kick-off, the break
     * counted); 0 until the screen has computed it.
     */
    @Transient
    var actualMin: Int = 0

    /** Takes one minute off the locally ticked minute, so the screen's first tick shows it again. */
    fun decreaseActualMin() {
        if (actualMin > 0) actualMin--
    }

    /**
     * The kick-off as "[date ]time[ am/pm]": the date (yyyy-MM-dd) only [withDate], the time
     * on the 24-hour clock ("HH:mm") when [is24HourFormat], else "hh:mm" followed by the app's
     * am / pm word; [withSeconds] adds ":00". A time that can't be read comes back as the
     * server wrote it.
     */
    fun getTimezoneTime(withDate: Boolean, withSeconds: Boolean, context: Context, methods: AppMethods, is24HourFormat: Boolean): String {
        val kickoff = try {
            SimpleDateFormat(AppMethods.DATE_TIME_FORMAT, Locale.US).parse("$live_date $live_h:$live_m$live_pam")
        } catch (e: ParseException) {
            null
        }
        val seconds = if (withSeconds) ":00" else ""
        val time = if (kickoff == null) {
            "$live_h:$live_m$seconds"
        } else if (is24HourFormat) {
            SimpleDateFormat("HH:mm", Locale.US).format(kickoff) + seconds
        } else {
            val amPm = context.getString(if (live_pam.equals("PM", true)) R.string.pm else R.string.am)
            SimpleDateFormat("hh:mm", Locale.US).format(kickoff) + seconds + " " + amPm
        }
        return if (withDate) "$live_date $time" else time
    }
}

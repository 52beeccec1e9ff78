/*
 * Holds the widget's display strings plus a 24-hour time flag, and turns a count into a plural
 * phrase. formatPlural takes the language part of a tag, picks a plural category for the count,
 * looks that category up in matchCountForms, and puts the number into the {count} placeholder.
 */
package app.widget

/**
 * Localized strings shown by the widget.
 */
internal data class WidgetLabels(
    val matchLive: String,
    val matchPostponed: String,
    val matchCanceled: String,
    val matchStopped: String,
    val matchPenalties: String,
    val standingsEmpty: String,
    val standingsUnavailable: String,
    val todayEmpty: String,
    val countdownEmpty: String,
    val sectionNextMatch: String,
    val sectionMyTeam: String,
    val sectionToday: String,
    val sectionKickoff: String,
    val sectionImportant: String,
    val sectionNews: String,
    val appTitle: String,
    val sectionStandings: String,
    val sectionCompetition: String,
    val todayDateLabel: String,
    val liveEmpty: String,
    val nextEmpty: String,
    val myTeamEmpty: String,
    val noLiveMatch: String,
    val upcoming: String,
    val noImportant: String,
    val noNews: String,
    val noLiveGames: String,
    val inProgress: String,
    val startingSoon: String,
    val startsInMinutes: String,
    val startsInHours: String,
    val matchCount: String,
    val matchCountForms: Map<String, String>?,
    val sectionTeams: String,
    val teamsEmpty: String,
    val teamsFavorites: String,
    val teamsFavoritesForms: Map<String, String>?,
    val sectionTransfers: String,
    val transfersSubtitle: String,
    val transfersEmpty: String,
    val sectionNextUp: String,
    val competitionRankingEmpty: String,
    val competitionRankingSectionTitle: String,
    val competitionChampionshipTitle: String,
    val resizeTooSmall: String,
    val openAppToRefresh: String,
    val updatedAt: String,
    val timeAm: String,
    val timePm: String,
    val use24HourTime: Boolean,
) {

    /**
     * Picks the plural form of [matchCount] for the language of [languageTag],
     * falling back to the "other" form and then to [matchCount] itself.
     */
    fun formatPlural(count: Int, languageTag: String): String {
        var text = matchCount
        val forms = matchCountForms
        if (forms != null) {
            // Keeps only the text before any underscore or hyphen, so "ar_EG" and "ar-EG" both
            // become "ar".
            val language = languageTag
                .substringBefore('_')
                .substringBefore('-')
            val category = when (language) {
                "ar" -> when (count) {
                    0 -> "zero"
                    1 -> "one"
                    2 -> "two"
                    else -> {
                        // For other Arabic counts the last two digits decide: 103 gives 3, so
                        // "few"; 111 gives 11, so "many"; 100 gives 0, so "other"; a negative
                        // count gives a negative remainder, so "other".
                        val modulo100 = count % 100
                        when {
                            modulo100 in 3..10 -> "few"
                            modulo100 in 11..99 -> "many"
                            else -> "other"
                        }
                    }
                }
                "fr" -> if (count == 0 || count == 1) "one" else "other"
                else -> if (count == 1) "one" else "other"
            }
            // A missing category falls back to "other"; if that is also missing, text stays as
            // matchCount.
            val form = forms[category] ?: forms["other"]
            if (form != null) {
                text = form
            }
        }
        // The replacement runs whether text came from the forms or from matchCount; e.g. count 3
        // with "{count} matches" gives "3 matches".
        return text.replace("{count}", count.toString())
    }
}

/*
 * Pairs home and away status lists with each side's integer score.
 */
package app.widget

data class WidgetPenalties(val homeStatuses: List<Any>, val awayStatuses: List<Any>, val homeScore: Int, val awayScore: Int)

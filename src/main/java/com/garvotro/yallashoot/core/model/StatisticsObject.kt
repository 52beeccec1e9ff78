/*
 * Holds a flat set of statistic values as nullable properties, so any statistic can be absent.
 * Every value is a String except ball_possession, which is an Int? and a var, the only property
 * that can be reassigned after construction.
 */
package com.garvotro.yallashoot.core.model

/**
 * Being a data class, equality, hashCode and copy cover all 29 constructor properties.
 */
data class StatisticsObject (
    val attacks: String?,
    val ball_safe: String?,
    val corner_kicks: String?,
    val dangerous_attacks: String?,
    val fouls: String?,
    val free_kick: String?,
    val goal_attempts: String?,
    val goal_kick: String?,
    val injuries: String?,
    val offsides: String?,
    val passes_accurate: String?,
    val passes_percentage: String?,
    val total_passes: String?,
    val penalties: String?,
    var ball_possession: Int?,
    val goalkeeper_saves: String?,
    val blocked_shots: String?,
    val shots_insidebox: String?,
    val shots_off_goal: String?,
    val shots_on_goal: String?,
    val shots_outsidebox: String?,
    val total_shots: String?,
    val stats_id: String?,
    val substitutions: String?,
    val tackles: String?,
    val throw_in: String?,
    val yellow_cards: String?,
    val red_cards: String?,
    val yellowredcards: String?
)

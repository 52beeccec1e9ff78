/*
 * Groups one team's lineup data: team info, starters, bench, substitutions and injured players.
 * Each list defaults to empty but may be null.
 */
package com.garvotro.yallashoot.core.model

data class LineupObject(
    var team_info: TeamInfo? = null,
    var lineups_info: List<LineupsInfo>? = mutableListOf(),
    var bench_info: List<LineupsInfo>? = mutableListOf(),
    var substitution_info: List<SubstitutionInfo>? = mutableListOf(),
    var injured_players: List<InjuredPlayer>? = mutableListOf()
)

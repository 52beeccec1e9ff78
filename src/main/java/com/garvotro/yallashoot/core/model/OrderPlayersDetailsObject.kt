package com.garvotro.yallashoot.core.model

/**
 * A player with his figures in one league, as the players endpoints send it. dep_id /
 * dep_name / dep_image name that league; other_info holds the same player's rows for his other
 * leagues, and default_dep_id is the one shown first. Season figures come as numbers, num_assets
 * is null when the league does not count assists, player_age is null or empty when unknown and
 * place is the player's position ("captain" among them). count is how often the player was
 * searched. retired is 1 for a player who no longer plays; team_id and national_team_id name his
 * club and national team (0 when he has none). Screens that open a profile from a name and
 * picture alone use the (player_id, name, player_image) constructor.
 */
data class OrderPlayersDetailsObject(
    var player_id: Int = 0,
    var name: String = "",
    var player_image: String = "",
    var name_en: String = "",
    var place: String = "",
    var player_no: Int = 0,
    var player_age: String? = null,
    var national_team: String? = null,
    var national_team_image: String? = null,
    var team_name: String? = null,
    var team_image: String? = null,
    var dep_id: Int = 0,
    var dep_name: String = "",
    var dep_image: String = "",
    var default_dep_id: Int = 0,
    var goals: Int = 0,
    var num_assets: Int? = null,
    var goals_against: Int = 0,
    var red_cards: Int = 0,
    var yellow_cards: Int = 0,
    var scored_penalty: Int = 0,
    var missed_penalty: Int = 0,
    var count: Int = 0,
    var other_info: List<OrderPlayersDetailsObject>? = null,
    var retired: Int = 0,
    var team_id: Int = 0,
    var national_team_id: Int = 0
) {
    constructor(player_id: Int, name: String, player_image: String) :
        this(player_id = player_id, name = name, player_image = player_image, name_en = name)
}

package com.garvotro.yallashoot.core.helper

import android.content.Context
import com.garvotro.yallashoot.core.database.LeagueEntity
import com.garvotro.yallashoot.core.database.LocalDatabase
import com.garvotro.yallashoot.core.database.TeamListDao
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The local store of teams and leagues: the user's teams and the leagues they follow.
 */
@Singleton
class DatabaseHelper @Inject constructor(context: Context) {

    private val database = LocalDatabase.getInstance(context)

    /** The user's teams' ids, comma separated, as the server takes them. */
    val favoriteIds: String
        get() = database.teamListDao().getFavorites().joinToString(",") { it.team_id.toString() }

    fun getTeamListDao(): TeamListDao = database.teamListDao()

    fun isFavoriteTeam(teamId: Int): Boolean = database.teamListDao().countFavorite(teamId) > 0

    /** A league the store does not know yet counts as followed. */
    fun isLeagueFollowed(league: LeagueNotFollowingObject): Boolean =
        database.leagueDao().find(league.depId)?.followed != 0

    /**
     * Marks [league] followed or not in the local store (the home list hides the matches of the
     * leagues not followed); a league the store lacks is stored with it.
     */
    fun setLeagueFollowed(league: LeagueNotFollowingObject, followed: Boolean) {
        val dao = database.leagueDao()
        val entity = dao.find(league.depId) ?: LeagueEntity().apply {
            dep_id = league.depId
            dep_name = league.name
            dep_logo = league.logo
        }
        entity.followed = if (followed) 1 else 0
        dao.upsert(entity)
    }
}

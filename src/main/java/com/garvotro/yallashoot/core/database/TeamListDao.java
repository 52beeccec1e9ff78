package com.garvotro.yallashoot.core.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.garvotro.yallashoot.core.model.TeamObject;

import java.util.ArrayList;
import java.util.List;

/** The teams of the local store. */
@Dao
public abstract class TeamListDao {

    @Query("SELECT * FROM teams ORDER BY team_order, team_id")
    public abstract List<TeamEntity> getAll();

    @Query("SELECT * FROM teams WHERE is_fav = 1 ORDER BY team_order, team_id")
    public abstract List<TeamEntity> getFavorites();

    @Query("SELECT * FROM teams WHERE team_id = :teamId")
    public abstract TeamEntity find(int teamId);

    @Query("SELECT COUNT(*) FROM teams WHERE team_id = :teamId AND is_fav = 1")
    public abstract int countFavorite(int teamId);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertIfAbsent(List<TeamEntity> teams);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrReplace(TeamEntity team);

    /** Removes every team but the user's own. */
    @Query("DELETE FROM teams WHERE is_fav = 0")
    public abstract void deleteNotFavorite();

    @Query("UPDATE teams SET topic = :topic WHERE team_id = :teamId")
    public abstract void updateTopic(int teamId, String topic);

    /** The user's teams. */
    public List<TeamObject> getMyTeams() {
        List<TeamObject> teams = new ArrayList<>();
        for (TeamEntity entity : getFavorites()) {
            teams.add(entity.toTeamObject());
        }
        return teams;
    }

    /**
     * Stores [teams] as the server sends them; a team already stored keeps whether it is the
     * user's and its topic, unless [favorite] makes it the user's.
     */
    @Transaction
    public void save(List<TeamObject> teams, boolean favorite) {
        for (TeamObject team : teams) {
            TeamEntity entity = TeamEntity.from(team);
            TeamEntity stored = find(team.getTeam_id());
            if (stored != null) {
                entity.is_fav = stored.is_fav;
                if (entity.topic == null) entity.topic = stored.topic;
            }
            if (favorite) entity.is_fav = 1;
            insertOrReplace(entity);
        }
    }

    @Query("UPDATE teams SET is_fav = :isFav WHERE team_id = :teamId")
    public abstract void setFavorite(int teamId, int isFav);

    /** How many teams have query in their Arabic or English name (all for an empty query). */
    @Query("SELECT COUNT(*) FROM teams WHERE team_name LIKE '%' || :query || '%' OR team_name_en LIKE '%' || :query || '%'")
    public abstract int countTeams(String query);

    /** One page (limit rows from offset) of the teams countTeams counts, in the teams' order. */
    @Query("SELECT * FROM teams WHERE team_name LIKE '%' || :query || '%' OR team_name_en LIKE '%' || :query || '%' ORDER BY team_order, team_id LIMIT :limit OFFSET :offset")
    public abstract List<TeamEntity> searchTeams(String query, int limit, int offset);
}

/*
 * Keeps the leagues table in step with the server without losing the user's follow choices. save
 * merges each incoming league with its stored row in one transaction. getLeagues maps the live
 * query of unfollowed rows into the objects the hidden-leagues list shows.
 */
package com.garvotro.yallashoot.core.database;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Upsert;

import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;

import java.util.ArrayList;
import java.util.List;

/** The leagues of the local store. */
@Dao
public abstract class LeagueDao {

    @Query("SELECT * FROM leagues ORDER BY dep_id")
    public abstract List<LeagueEntity> getAll();

    /**
     * Returns null when no row has depId; save uses that to tell a new league from a stored one.
     */
    @Query("SELECT * FROM leagues WHERE dep_id = :depId")
    public abstract LeagueEntity find(int depId);

    @Upsert
    public abstract void upsert(LeagueEntity league);

    /** Stores [leagues] as the server sends them, each keeping whether the user follows it. */
    @Transaction
    public void save(List<LeagueRoomObject> leagues) {
        for (LeagueRoomObject league : leagues) {
            LeagueEntity entity = LeagueEntity.from(league);
            LeagueEntity stored = find(league.getDep_id());
            // A new league keeps LeagueEntity's followed = 1, and a stored one keeps its own
            // value. For example, a row saved with followed 0 stays hidden after the server sends
            // it again.
            if (stored != null) entity.followed = stored.followed;
            upsert(entity);
        }
    }

    @Query("SELECT * FROM leagues WHERE followed = 0 ORDER BY dep_id")
    public abstract LiveData<List<LeagueEntity>> getNotFollowed();

    /** The leagues the user stopped following, as the hidden-leagues list shows them. */
    public LiveData<List<LeagueNotFollowingObject>> getLeagues() {
        // Room reruns getNotFollowed whenever the leagues table changes, and this mapping runs on
        // the main thread for each new list.
        return Transformations.map(getNotFollowed(), entities -> {
            List<LeagueNotFollowingObject> leagues = new ArrayList<>();
            for (LeagueEntity entity : entities) {
                leagues.add(new LeagueNotFollowingObject(entity.dep_id, entity.dep_name, entity.dep_logo));
            }
            return leagues;
        });
    }
}

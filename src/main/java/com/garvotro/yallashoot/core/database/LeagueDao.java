package com.garvotro.yallashoot.core.database;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Upsert;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;

import java.util.List;

/** The leagues of the local store. */
@Dao
public abstract class LeagueDao {

    @Query("SELECT * FROM leagues ORDER BY dep_id")
    public abstract List<LeagueEntity> getAll();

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
            if (stored != null) entity.followed = stored.followed;
            upsert(entity);
        }
    }
}

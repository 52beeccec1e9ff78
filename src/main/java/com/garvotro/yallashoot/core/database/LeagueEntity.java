/*
 * Room row for one league, keyed by dep_id; from copies the server's fields and leaves followed at
 * its default.
 */
package com.garvotro.yallashoot.core.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;

/** A league in the local store; followed is 0 for a league the user stopped following. */
@Entity(tableName = "leagues")
public class LeagueEntity {
    @PrimaryKey
    public int dep_id;
    @NonNull
    public String dep_name = "";
    @NonNull
    public String dep_name_en = "";
    @NonNull
    public String dep_logo = "";
    /**
     * New rows start as followed, both in the Java field and in the column default.
     */
    @ColumnInfo(defaultValue = "1")
    public int followed = 1;

    /**
     * Leaves followed at 1 whatever the server sent; LeagueDao.save then restores any stored
     * value.
     */
    public static LeagueEntity from(LeagueRoomObject league) {
        LeagueEntity entity = new LeagueEntity();
        entity.dep_id = league.getDep_id();
        entity.dep_name = league.getDep_name();
        entity.dep_name_en = league.getDep_name_en();
        entity.dep_logo = league.getDep_logo();
        return entity;
    }
}

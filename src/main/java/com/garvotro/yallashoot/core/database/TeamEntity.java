/*
 * Room row for one team, keyed by team_id, with converters both ways. from copies every field of a
 * server TeamObject, and toTeamObject rebuilds one for the screens.
 */
package com.garvotro.yallashoot.core.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.garvotro.yallashoot.core.model.TeamObject;

/**
 * A team in the local store; is_fav marks the user's teams, topic the month topic its pushes
 * come on.
 */
@Entity(tableName = "teams")
public class TeamEntity {
    @PrimaryKey
    public int team_id;
    @NonNull
    public String team_name = "";
    @NonNull
    public String team_name_en = "";
    @NonNull
    public String team_logo = "";
    public int dep_id;
    public int team_isNational;
    public int team_order;
    /**
     * Java's int default is also 0, so a new entity is not the user's team until is_fav is set.
     */
    @ColumnInfo(defaultValue = "0")
    public int is_fav;
    /**
     * May be null, unlike the names; TeamListDao.save keeps the stored topic when the server sends
     * none.
     */
    public String topic;

    public static TeamEntity from(TeamObject team) {
        TeamEntity entity = new TeamEntity();
        entity.team_id = team.getTeam_id();
        entity.team_name = team.getTeam_name();
        entity.team_name_en = team.getTeam_name_en();
        entity.team_logo = team.getTeam_logo();
        entity.dep_id = team.getDep_id();
        entity.team_isNational = team.getTeam_isNational();
        entity.team_order = team.getTeam_order();
        entity.is_fav = team.is_fav();
        entity.topic = team.getTopic();
        return entity;
    }

    /**
     * Arguments follow the constructor, not the field order (is_fav comes before team_order), and
     * the two zeros fill values this row has no columns for.
     */
    public TeamObject toTeamObject() {
        return new TeamObject(team_id, team_name, team_name_en, team_logo, dep_id, team_isNational,
                is_fav, team_order, 0, 0, topic);
    }
}

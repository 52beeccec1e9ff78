package com.garvotro.yallashoot.core.helper;

import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.model.TeamProfileObject;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * One team as the team profile needs it: from the server ({@link #remoteSource}: the team list
 * and the team's profile) or from the local store.
 */
public class TeamRepository {

    public final RemoteSource remoteSource;
    private final DatabaseHelper databaseHelper;

    @Inject
    public TeamRepository(NetworkHelper networkHelper, DatabaseHelper databaseHelper) {
        this.remoteSource = new RemoteSource(networkHelper);
        this.databaseHelper = databaseHelper;
    }

    /** The league the local store keeps for the team, or 0 when the team is not stored. */
    public int storedDepId(int teamId) {
        TeamEntity team = databaseHelper.getTeamListDao().find(teamId);
        return team == null ? 0 : team.dep_id;
    }

    /** The server's teams (getTeams), with whether each has standings and players. */
    public static class RemoteSource {
        private final NetworkHelper networkHelper;

        RemoteSource(NetworkHelper networkHelper) {
            this.networkHelper = networkHelper;
        }

        /** Blocking: the team with this id from getTeams, or null when the server lacks it. */
        public TeamObject fetchTeam(String teamId) throws IOException {
            Timber.d(NetworkHelper.TAG + "getTeams");
            ResultModelBase<List<TeamObject>> body = networkHelper.apiClient.getService()
                    .getTeams(networkHelper.accountHelper.getUserToken(), 1).execute().body();
            if (body == null || body.getItems() == null) return null;
            for (TeamObject team : body.getItems()) {
                if (String.valueOf(team.getTeam_id()).equals(teamId)) return team;
            }
            return null;
        }

        /**
         * Blocking: the team's profile (getTeamInfo) with its leagues, its times shifted by
         * timeZone hours; null when the server sends none.
         */
        public List<TeamProfileObject> fetchTeamInfo(int teamId, float timeZone) throws IOException {
            Timber.d(NetworkHelper.TAG + "getTeamInfo");
            ResultModelBase<List<TeamProfileObject>> body = networkHelper.apiClient.getService()
                    .getTeamInfo(networkHelper.accountHelper.getUserToken(), 1, teamId, 1, 0, timeZone, 0).execute().body();
            return body == null ? null : body.getItems();
        }
    }
}

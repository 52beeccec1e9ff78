/*
 * Pages the local store's teams that match one fixed search text for the paging library. The first
 * load counts the matches and reads the rows around the requested position. Each later load reads
 * the range it is asked for, and the factory builds a new source with the same text whenever the
 * library needs one.
 */
package com.garvotro.yallashoot.features.teams.favorite;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.core.database.TeamListDao;
import com.garvotro.yallashoot.core.model.TeamObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the all teams tab: the local store's teams whose name holds the search text, read
 * page by page.
 */
public class TeamsDataSource extends PositionalDataSource<TeamObject> {

    private final TeamListDao teamDao;
    private final String query;

    public TeamsDataSource(TeamListDao teamDao, String query) {
        this.teamDao = teamDao;
        this.query = query;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<TeamObject> callback) {
        // The library uses the total to clamp the start and the size; the size is the smaller of
        // the requested size and the matches left past the start, e.g. 45 matches, start 40,
        // requested 30 gives 5 rows.
        int total = teamDao.countTeams(query);
        int position = computeInitialLoadPosition(params, total);
        int size = computeInitialLoadSize(params, position, total);
        // Passing the position and the total lets the paged list hold placeholders for the unread
        // rows; the rows handed over must start exactly at that position.
        callback.onResult(load(position, size), position, total);
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<TeamObject> callback) {
        callback.onResult(load(params.startPosition, params.loadSize));
    }

    private List<TeamObject> load(int offset, int limit) {
        List<TeamObject> teams = new ArrayList<>();
        // The DAO takes the limit before the offset. Each call builds a new list, converting every
        // entity to a TeamObject in query order.
        for (TeamEntity entity : teamDao.searchTeams(query, limit, offset)) {
            teams.add(entity.toTeamObject());
        }
        return teams;
    }

    /** A new source for each list the search text asks for. */
    public static class Factory extends DataSource.Factory<Integer, TeamObject> {
        private final TeamListDao teamDao;
        private final String query;

        public Factory(TeamListDao teamDao, String query) {
            this.teamDao = teamDao;
            this.query = query;
        }

        @NonNull
        @Override
        public DataSource<Integer, TeamObject> create() {
            // A new instance is returned each time, because a paging data source cannot be reused
            // once it has been invalidated.
            return new TeamsDataSource(teamDao, query);
        }
    }
}

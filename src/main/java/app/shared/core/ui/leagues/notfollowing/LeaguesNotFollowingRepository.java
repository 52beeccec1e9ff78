package app.shared.core.ui.leagues.notfollowing;

import android.content.Context;

import com.garvotro.yallashoot.core.database.LeagueDao;
import com.garvotro.yallashoot.core.database.LocalDatabase;
import com.garvotro.yallashoot.core.helper.DatabaseHelper;

import javax.inject.Inject;

/**
 * The hidden leagues' source: the local store's leagues ({@link #dao}) and the store's follow
 * state ({@link #databaseHelper}).
 */
public class LeaguesNotFollowingRepository {

    public final LeagueDao dao;
    public final DatabaseHelper databaseHelper;

    @Inject
    public LeaguesNotFollowingRepository(Context context, DatabaseHelper databaseHelper) {
        this.dao = LocalDatabase.getInstance(context).leagueDao();
        this.databaseHelper = databaseHelper;
    }
}

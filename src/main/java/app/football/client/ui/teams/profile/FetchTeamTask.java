/*
 * AsyncTask that fetches the team's profile list in doInBackground, using the view model's team id
 * and the saved time zone offset. Then onPostExecute, on the main thread, sets the favourite
 * button's state and click listener and hands the list to showTeamInfo.
 */
package app.football.client.ui.teams.profile;

import android.os.AsyncTask;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.TeamProfileObject;
import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity;

import java.util.List;

import timber.log.Timber;

/**
 * Loads the team's profile (getTeamInfo) off the main thread, then shows it with the favourite
 * button set to whether the team is the user's.
 */
@SuppressWarnings("deprecation")
public class FetchTeamTask extends AsyncTask<Void, Void, List<TeamProfileObject>> {

    private final TeamProfileActivity fragment;

    public FetchTeamTask(TeamProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<TeamProfileObject> doInBackground(Void... voids) {
        try {
            return fragment.viewModel.teamRepository.remoteSource.fetchTeamInfo(
                    fragment.viewModel.teamObject.getTeam_id(), fragment.preferences.savedTimeZoneOffset());
        } catch (Exception e) {
            // Any exception is logged and turned into null, which onPostExecute treats as nothing
            // to show.
            Timber.d(NetworkHelper.TAG + "getTeamInfo: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<TeamProfileObject> profiles) {
        // Nothing is touched if the fetch failed or the fragment's view is gone by the time the
        // task ends. This keeps the view updates below to a live view.
        if (profiles == null || fragment.getView() == null) return;
        fragment.favouriteButton.setChecked(fragment.viewModel.favoriteTeams.isFavorite(fragment.viewModel.teamObject.getTeam_id()));
        // The favourite listener is only attached after a successful load, so the button does
        // nothing before then.
        fragment.favouriteButton.setOnClickListener(new FavouriteClickListener(fragment));
        fragment.showTeamInfo(profiles);
    }
}

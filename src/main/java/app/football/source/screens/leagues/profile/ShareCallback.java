package app.football.source.screens.leagues.profile;

import com.garvotro.yallashoot.screens.share.dialog.ShareDialog;

import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

/**
 * The league profile's share dialog answer (matches tab): the option picked is handed to the
 * matches tab (refreshChildFragment with that type).
 */
public class ShareCallback implements ShareDialog.OnShareOptionListener {

    private final LeagueProfileActivity fragment;

    public ShareCallback(LeagueProfileActivity fragment) {
        this.fragment = fragment;
    }

    /** The option picked in the share dialog. */
    @Override
    public void onShareOptionSelected(byte type) {
        fragment.refreshChildFragment(type);
    }
}

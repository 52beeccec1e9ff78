package app.football.client.screens.main;

import android.content.DialogInterface;

import com.garvotro.yallashoot.screens.main.MainActivity;

import app.football.client.screens.account.profile.LogoutCallback;

/**
 * The logout dialog's yes: forgets the signed-in user, shows the signed-out header and tells the
 * screen that asked.
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;
    private final LogoutCallback callback;

    public LogoutConfirmListener(MainActivity activity, LogoutCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dataManager.clearData();
        activity.updateNavigationHeader();
        if (callback != null) {
            callback.onLoggedOut();
        }
    }
}

/*
 * Click handler for the drawer header while signed in: it closes the drawer on the start side with
 * animation, then asks the activity it holds to open the account screen.
 */
package app.football.client.screens.main;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * The drawer header while signed in: opens the account screen.
 */
public class ProfileClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(GravityCompat.START, true);
        activity.openInfoScreen();
    }
}

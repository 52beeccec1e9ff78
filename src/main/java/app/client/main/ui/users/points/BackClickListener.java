/*
 * Closes the user points screen on a back tap by popping its parent fragment manager's back stack.
 */
package app.client.main.ui.users.points;

import android.view.View;

import com.garvotro.yallashoot.screens.users.usersPoints.UserPointsActivity;

/**
 * The prediction points' back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {

    private final UserPointsActivity fragment;

    public BackClickListener(UserPointsActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Pops only while the screen is added, so a tap after it was removed does nothing.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}

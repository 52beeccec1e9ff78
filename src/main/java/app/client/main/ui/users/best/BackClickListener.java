/*
 * Pops the ranking screen off its parent's fragment back stack when the back button is clicked.
 */
package app.client.main.ui.users.best;

import android.view.View;

import com.garvotro.yallashoot.screens.users.bestUsers.BestUserActivity;

/**
 * The users ranking's back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {

    private final BestUserActivity fragment;

    public BackClickListener(BestUserActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skips clicks that arrive once the fragment is detached, when getParentFragmentManager
        // would throw.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}

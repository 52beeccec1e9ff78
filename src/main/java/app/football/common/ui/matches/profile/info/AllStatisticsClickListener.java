/*
 * Click handler that reaches the info fragment's MatchProfileActivity parent and selects the tab
 * at the view model's statsTabIndex.
 */
package app.football.common.ui.matches.profile.info;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoFragment;

/** The details tab's possession box: opens the match's statistics tab, when the match has one. */
public class AllStatisticsClickListener implements View.OnClickListener {

    private final MatchInfoFragment fragment;

    public AllStatisticsClickListener(MatchInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A fragment with no parent, or a parent of another type, fails this check, and the tap
        // does nothing.
        if (fragment.getParentFragment() instanceof MatchProfileActivity) {
            MatchProfileActivity parent = (MatchProfileActivity) fragment.getParentFragment();
            parent.tabsController.selectTab(parent.viewModel.statsTabIndex);
        }
    }
}

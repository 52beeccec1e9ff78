/*
 * Picks which lineup view to capture for a shared image. It then hands that view to shareHelper
 * together with the app header, the match header's motion layout and the header image's height.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.lineup.LineupFragment;
import com.garvotro.yallashoot.utility.dialog.BottomSheetListDialog;

/**
 * The lineup share choices: 0 the main lineup (the pitch), 1 the full lineup (the whole list),
 * 2 cancel; the sheet closes in each case.
 */
public class LineupShareOptionListener implements BottomSheetListDialog.OnItemClickListener {

    private final MatchProfileActivity fragment;
    private final BottomSheetListDialog dialog;

    public LineupShareOptionListener(MatchProfileActivity fragment, BottomSheetListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        dialog.dismiss();
        LineupFragment lineup = fragment.viewModel.lineupFragment;
        // Cancel (position 2 or higher), a lineup tab not yet built, or a detached fragment ends
        // here with the sheet already closed.
        if (position > 1 || lineup == null || fragment.getActivity() == null) return;
        View content = position == 0 ? lineup.getFormationView() : lineup.recyclerView;
        // If the pitch view is missing, the whole list is shared instead.
        if (content == null) content = lineup.recyclerView;
        fragment.shareHelper.shareScrollableView(fragment.getActivity(), ((MainActivity) fragment.getActivity()).headerView,
                fragment.motionLayout, true, content, 0, 0, true, fragment.imgHeader.getHeight());
    }
}

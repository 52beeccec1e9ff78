/*
 * Opens a bottom sheet dialog fully as soon as it is shown.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens a comments bottom sheet at its full height when it is shown.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final DialogShowListener INSTANCE = new DialogShowListener();

    private DialogShowListener() {
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // This is the Material library's sheet frame. Without it, the dialog stays as it opens.
        View sheet = ((Dialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}

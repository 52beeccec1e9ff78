/*
 * Pops the parent back stack on a tap, returning to the fragment beneath.
 */
package com.garvotro.yallashoot.screens.notification;

import android.view.View;

/**
 * The notification list's back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {

    private final NotificationActivity fragment;

    public BackClickListener(NotificationActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tap after the screen detaches is ignored; getParentFragmentManager would throw.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}

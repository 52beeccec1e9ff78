package com.garvotro.yallashoot.screens.matches.matchProfile;

/**
 * Runs once a share has been handed to the system: the share button stays disabled until
 * ShareResetRunnable, so one tap makes one image.
 */
public class ShareStartRunnable implements Runnable {

    private final MatchProfileActivity fragment;

    public ShareStartRunnable(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.frameShare != null) {
            fragment.frameShare.setEnabled(false);
            fragment.frameShare.setAlpha(0.5f);
        }
    }
}

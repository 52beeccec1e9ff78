package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

/**
 * With the keyboard open ([height] pixels), lifts the list above it and scrolls the rows it
 * covered into view.
 */
public class RecyclerKeyboardShownRunnable implements Runnable {

    private final CommentFragmentHelper helper;
    private final int height;

    public RecyclerKeyboardShownRunnable(CommentFragmentHelper helper, int height) {
        this.helper = helper;
        this.height = height;
    }

    @Override
    public void run() {
        if (helper.constraintContainer != null) {
            helper.constraintContainer.setPadding(0, 0, 0, height);
        }
        helper.getRecycle().scrollBy(0, height);
    }
}

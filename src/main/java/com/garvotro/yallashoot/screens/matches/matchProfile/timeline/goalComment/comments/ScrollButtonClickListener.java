package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.utility.eventBus.MessageAnimateComments;
import com.garvotro.yallashoot.utility.eventBus.MessageAnimateCommentsObject;

import org.greenrobot.eventbus.EventBus;

/**
 * The scroll button: takes the list to its top (and the screen's header open) from anywhere
 * below it, else to its end (and the header closed); the arrow shows where the next press goes.
 */
public class ScrollButtonClickListener implements View.OnClickListener {

    private final CommentFragmentHelper helper;

    public ScrollButtonClickListener(CommentFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        RecyclerView list = helper.getRecycle();
        boolean toTop = list.canScrollVertically(-1);
        if (toTop) {
            list.smoothScrollToPosition(0);
        } else if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        if (helper.getScrollImageSwitcher() != null) {
            helper.getScrollImageSwitcher().setImageResource(toTop ? R.drawable.ic_scroll_down : R.drawable.ic_scroll_up);
        }
        EventBus.getDefault().post(new MessageAnimateComments(new MessageAnimateCommentsObject(toTop)));
    }
}

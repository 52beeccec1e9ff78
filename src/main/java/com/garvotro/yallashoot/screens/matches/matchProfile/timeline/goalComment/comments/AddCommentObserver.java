package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.ResultModelAddComment;
import com.garvotro.yallashoot.core.network.Resource;

/**
 * The answer to a comment sent from the list: the send button works again; once stored, the
 * input is emptied (unless more was typed meanwhile), the host is told and the list is loaded
 * again with the new comment on top; a refusal shows the server's reason.
 */
public class AddCommentObserver implements Observer<Resource<ResultModelAddComment<Integer>>> {

    private final LiveData<Resource<ResultModelAddComment<Integer>>> liveData;
    private final CommentFragmentHelper helper;
    private final String commentText;

    public AddCommentObserver(LiveData<Resource<ResultModelAddComment<Integer>>> liveData, CommentFragmentHelper helper, String commentText) {
        this.liveData = liveData;
        this.helper = helper;
        this.commentText = commentText;
    }

    @Override
    public void onChanged(Resource<ResultModelAddComment<Integer>> resource) {
        liveData.removeObserver(this);
        helper.getSendButton().setEnabled(true);
        if (helper.activity == null) {
            return;
        }
        String message = helper.activity.getString(R.string.error_has_been_occour);
        if (resource instanceof Resource.Success) {
            ResultModelAddComment<Integer> result = ((Resource.Success<ResultModelAddComment<Integer>>) resource).data;
            if (result.isStatus()) {
                EditText input = helper.getCommentEditText();
                helper.closeReply(input != null && commentText.equals(input.getText().toString()));
                if (helper.commentEventSource != null) {
                    helper.commentEventSource.onCommentAdded();
                }
                helper.loadData(false);
                return;
            }
            if (result.getMessage() != null) {
                message = result.getMessage();
            }
        }
        Toast.makeText(helper.activity, message, Toast.LENGTH_LONG).show();
    }
}

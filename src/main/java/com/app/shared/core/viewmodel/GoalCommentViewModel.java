package com.app.shared.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;

import javax.inject.Inject;

/**
 * State of a timeline event's screen (goal, card, substitution...): the event as its arguments
 * give it (title is the player's name, date the minute), the player who left for a substitution
 * or gave the assist, a comment to open, the event's video and its comments fragment.
 */
public class GoalCommentViewModel extends ViewModel {

    public String title = "";
    public int type;
    public String date = "";
    public int eventId;
    public int playerId;
    public String image = "";
    public String outPlayerId = "";
    public String outPlayerName = "";
    public String outPlayerImage = "";
    public int playerStatus;
    public int commentId;
    public int newsId;
    public int matchLiveStatus;
    public VideoObject videoObject;
    public CommentFragment commentFragment;

    @Inject
    public GoalCommentViewModel() {
    }
}

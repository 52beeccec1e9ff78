package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import com.garvotro.yallashoot.core.model.VideoObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The Gson type of the event's video, which the screen gets as JSON ({@link VideoObject}). */
public class VideoObjectTypeToken extends TypeToken<VideoObject> {

    public final Type type;

    public VideoObjectTypeToken(GoalCommentActivity fragment) {
        this.type = getType();
    }
}

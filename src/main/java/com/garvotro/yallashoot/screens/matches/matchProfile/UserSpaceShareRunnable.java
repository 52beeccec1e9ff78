package com.garvotro.yallashoot.screens.matches.matchProfile;

import com.garvotro.yallashoot.utility.eventBus.MessageAnimateComments;
import com.garvotro.yallashoot.utility.eventBus.MessageAnimateCommentsObject;

import org.greenrobot.eventbus.EventBus;

/**
 * After the user space tab was captured for a share, brings the comments' header back to its
 * start (the screens showing comments listen for MessageAnimateComments).
 */
public class UserSpaceShareRunnable implements Runnable {

    public static final UserSpaceShareRunnable INSTANCE = new UserSpaceShareRunnable();

    private UserSpaceShareRunnable() {
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new MessageAnimateComments(new MessageAnimateCommentsObject(true)));
    }
}

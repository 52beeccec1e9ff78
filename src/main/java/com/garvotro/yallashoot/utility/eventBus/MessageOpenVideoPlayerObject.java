/*
 * Mutable payload for the video-player event, bundling a fragment, a view, one of three action
 * codes and a progress-hiding flag. Nothing checks that type holds one of the declared constants.
 */
package com.garvotro.yallashoot.utility.eventBus;

import android.view.View;

import androidx.fragment.app.Fragment;

public class MessageOpenVideoPlayerObject {

    /**
     * Action codes for type: 1 shows the video, 2 only hides progress, 3 only shows the error logo
     * and hides progress.
     */
    public static final int TYPE_SHOW_VIDEO=1;
    public static final int TYPE_JUST_HIDE_PROGRESS=2;
    public static final int TYPE_JUST_SHOW_ERROR_LOGO_AND_HIDE_PROGRESS=3;

    /**
     * Fragment and view are strong references, so the event keeps both alive until it is dropped.
     */
    public Fragment fragment;
    public View view;
    public int type;
    public boolean hideProgressWhenShowVideo;

    public MessageOpenVideoPlayerObject(Fragment fragment,View view, int type,boolean hideProgressWhenShowVideo) {
        this.fragment = fragment;
        this.view = view;
        this.type = type;
        this.hideProgressWhenShowVideo=hideProgressWhenShowVideo;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getType() {
        return type;
    }

    public View getView() {
        return view;
    }

    public boolean isHideProgressWhenShowVideo() {
        return hideProgressWhenShowVideo;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setHideProgressWhenShowVideo(boolean hideProgressWhenShowVideo) {
        this.hideProgressWhenShowVideo = hideProgressWhenShowVideo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setView(View view) {
        this.view = view;
    }
}

package com.garvotro.yallashoot.core.model;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.football.client.core.ads.AdManager;

/**
 * State of the full-screen video page (VideoFullScreenActivity): the embed link, its picture, the
 * orientation the page was laid out in, and the app's ad counter that decides whether the video
 * goes straight out of the app.
 */
public class VideoFullScreenModel extends ViewModel {

    public final AdManager adManager;

    public String url;
    public String imageUrl;
    public int orientation;

    @Inject
    public VideoFullScreenModel(AdManager adManager) {
        this.adManager = adManager;
    }

    /** How many times an ad could have been shown so far; ads start from 18. */
    public int getVideoAdsTimes() {
        return adManager.usageCounter.getCount();
    }
}

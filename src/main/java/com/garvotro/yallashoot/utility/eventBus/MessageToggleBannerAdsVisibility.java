package com.garvotro.yallashoot.utility.eventBus;

/**
 * Asks the screen on top to show (visible) or hide the banner ad, e.g. hidden while a video plays
 * full screen and shown again after.
 */
public class MessageToggleBannerAdsVisibility {

    public boolean visible;

    public MessageToggleBannerAdsVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}

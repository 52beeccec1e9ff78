// Stand-in for the licence server of the app maker's video-player SDK. No licence server exists
// here, so it ALWAYS refuses: the key set is recorded and logged as refused, and isLicensed() stays
// false whatever key is set (the licence check stays in force).
package com.melrelor.videoplayer;

import android.util.Log;

public final class VideoPlayerLicence {
    private static final String TAG = "VideoPlayerLicence";
    private static String licenceKey;

    private VideoPlayerLicence() {
    }

    public static synchronized void setLicenceKey(String key) {
        licenceKey = key;
        Log.w(TAG, "Licence refused for key " + (key == null || key.isEmpty() ? "<none>" : "'" + key + "'")
                + ": no licence server answers here");
    }

    /** Always false: no licence is granted, whatever key was set. */
    public static synchronized boolean isLicensed() {
        return false;
    }
}

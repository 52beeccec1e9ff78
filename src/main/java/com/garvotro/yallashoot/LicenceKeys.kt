package com.garvotro.yallashoot

/**
 * Licence keys of the SDKs the app uses. None is issued to this build, so the video-player
 * licence stays refused.
 */
object LicenceKeys {
    const val VIDEOPLAYER_LICENCE = ""
}

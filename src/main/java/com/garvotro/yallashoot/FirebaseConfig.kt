package com.garvotro.yallashoot

/**
 * Firebase settings of the app.
 */
object FirebaseConfig {
    /** Joined to every account's e-mail to make its Firebase password. */
    const val FIREBASE_SHARED_KEY_WORD = "yallashoot-members"
}

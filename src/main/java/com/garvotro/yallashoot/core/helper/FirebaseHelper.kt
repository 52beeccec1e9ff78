package com.garvotro.yallashoot.core.helper

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Firebase sign-in of the app's members and their push topics.
 */
@Singleton
class FirebaseHelper @Inject constructor(private val preferences: SharedPreferencesHelper) {

    val currentUser: FirebaseUser?
        get() = FirebaseAuth.getInstance().currentUser

    /**
     * Signs the member [email] in to Firebase; the Firebase password is made from [sharedKey], so
     * [password] (the session's one-time value) is not used. A member new to Firebase gets
     * an account.
     */
    fun login(email: String, password: String, sharedKey: String) {
        Timber.d("firebase login $email")
        val auth = FirebaseAuth.getInstance()
        val firebasePassword = sharedKey + email
        auth.signInWithEmailAndPassword(email, firebasePassword).addOnCompleteListener { task ->
            if (!task.isSuccessful && task.exception is FirebaseAuthInvalidUserException) {
                auth.createUserWithEmailAndPassword(email, firebasePassword)
            }
        }
    }

    /** The topic of [teamId] for [suffix] (a month), or the team's plain topic without one. */
    fun buildTopicName(teamId: Int, suffix: String?): String =
        if (suffix.isNullOrEmpty()) teamId.toString() else "${teamId}_$suffix"

    fun subscribeTopic(topic: String, listener: OnCompleteListener<Void>) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(listener)
    }

    fun unsubscribeTopic(topic: String, listener: OnCompleteListener<Void>) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(listener)
    }

    /** Moves the time-zone topic (the server's pushes per UTC offset) to the offset now saved. */
    fun onTimeZoneChanged() {
        val messaging = FirebaseMessaging.getInstance()
        val old = preferences.sharedPreferences.getString("timeZoneTopic", null)
        val topic = "timezone_" + preferences.savedTimeZoneOffset()
        if (old != null && old != topic) {
            messaging.unsubscribeFromTopic(old)
        }
        messaging.subscribeToTopic(topic)
        preferences.editor.putString("timeZoneTopic", topic).commit()
    }
}

/*
 * Carries the values for one mute action. matchId is held as a String.
 */
package app.livematch

data class MuteActionExtras(
    val notificationId: Int,
    val matchId: String,
    val payload: String,
    val languageCode: String,
)

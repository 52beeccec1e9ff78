package com.garvotro.yallashoot.core.helper;

import android.content.SharedPreferences;

import com.garvotro.yallashoot.utility.JsonSerializer;

import java.util.Random;

/**
 * The app's settings: one SharedPreferences file, read through the getters below and written
 * through {@link #editor} (callers commit).
 */
public class SharedPreferencesHelper {

    public static final String PREFERENCES_NAME = "yallashoot_preferences";

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;
    private final JsonSerializer jsonSerializer;
    private final Random random = new Random();

    public SharedPreferencesHelper(SharedPreferences sharedPreferences, JsonSerializer jsonSerializer) {
        this.sharedPreferences = sharedPreferences;
        this.editor = sharedPreferences.edit();
        this.jsonSerializer = jsonSerializer;
    }

    public int getUserId() {
        return sharedPreferences.getInt("userId", 0);
    }

    public String getUserEmail() {
        return sharedPreferences.getString("userEmail", "");
    }

    /** The signed-in user's API token, sent as accessToken. */
    public String getUserToken() {
        return sharedPreferences.getString("userToken", "");
    }

    public String getNotificationToken() {
        return sharedPreferences.getString("notificationToken", "");
    }

    /** Forgets the signed-in user. */
    public void resetUser() {
        editor.remove("userId").remove("userEmail").remove("userToken").remove("userName")
                .remove("userImage").commit();
    }

    /** Marks the server's teams as loaded, so later starts don't load them again. */
    public void resetTeamsFlag() {
        editor.putBoolean("teams_has_update79", false).commit();
    }

    /** Marks the server's leagues as loaded, so later starts don't load them again. */
    public void resetLeaguesFlag() {
        editor.putBoolean("leagues_has_update36", false).commit();
    }

    public boolean hasDarkModeSet() {
        return sharedPreferences.contains("darkMode");
    }

    public boolean isDarkModeEnabled() {
        return sharedPreferences.getBoolean("darkMode", false);
    }

    public boolean isNotificationAllowed() {
        return sharedPreferences.getBoolean("notificationAllowed", true);
    }

    public void setReminderShown(boolean shown) {
        editor.putBoolean("reminderShown", shown).commit();
    }

    /** A new notification id each call. */
    public int getRandomNumber() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    /** The id of the time zone the user chose, or null when the device's is followed. */
    public String getTimeZoneName() {
        return sharedPreferences.getString("timeZoneName", null);
    }

    public String selectedTimeZone() {
        return sharedPreferences.getString("selectedTimeZone", null);
    }

    /** The stored UTC offset, in hours. */
    public float savedTimeZoneOffset() {
        return sharedPreferences.getFloat("timeZoneOffset", 0f);
    }

    public void saveTimeZoneOffset(float offset) {
        editor.putFloat("timeZoneOffset", offset).commit();
    }

    /** When the match checker last fetched, as AppMethods writes dates. */
    public String lastReminderCheckTime() {
        return sharedPreferences.getString("reminder_match_notification_time7", "");
    }

    public String getTopicMonthYear() {
        return sharedPreferences.getString("topicMonthYear", "");
    }

    /**
     * Whether comments are hidden on the screens that show them: the member's choice in the
     * settings; a guest has none saved, so a guest sees them.
     */
    public boolean isHideComments(boolean loggedIn) {
        return loggedIn && sharedPreferences.getBoolean("hide_comments", false);
    }

    public void setHideComments(boolean hide) {
        editor.putBoolean("hide_comments", hide).commit();
    }

    /** Whether match times show on the 24-hour clock (off by default: 12-hour with am/pm). */
    public boolean is24HourFormat() {
        return sharedPreferences.getBoolean("is24HourFormat", false);
    }

    /** The saved time-zone offset ({@link #savedTimeZoneOffset()}, hours) in milliseconds. */
    public float getTimezoneOffset() {
        return savedTimeZoneOffset() * 3_600_000f;
    }
}

package com.garvotro.yallashoot.core.helper;

import android.content.SharedPreferences;

import com.garvotro.yallashoot.utility.JsonSerializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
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
     * The user's order of leagues: league id to place (0 first), kept under "leaguesOrder" as a JSON
     * object ({"12": 0, "3": 1}); empty until the user orders them.
     */
    public HashMap<Integer, Integer> getLeaguesOrder() {
        String json = sharedPreferences.getString("leaguesOrder", null);
        HashMap<Integer, Integer> order = json == null ? null
                : new Gson().fromJson(json, new TypeToken<HashMap<Integer, Integer>>() {}.getType());
        return order == null ? new HashMap<>() : order;
    }

    /** Keeps order as the user's league order ({@link #getLeaguesOrder()}); an empty one forgets it. */
    public void saveLeaguesOrder(Map<Integer, Integer> order) {
        if (order.isEmpty()) {
            editor.remove("leaguesOrder").commit();
        } else {
            editor.putString("leaguesOrder", new Gson().toJson(order)).commit();
        }
    }
}

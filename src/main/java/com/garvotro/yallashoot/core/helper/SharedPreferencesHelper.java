package com.garvotro.yallashoot.core.helper;

import android.content.SharedPreferences;

import com.garvotro.yallashoot.utility.JsonSerializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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

    /**
     * The size in pixels team and league logos are asked for (TeamObject.getTeam_logo): the
     * smallest of 64, 128 and 256 that covers a 48dp logo on this screen.
     */
    public int getLogoVariant() {
        float px = 48 * android.content.res.Resources.getSystem().getDisplayMetrics().density;
        return px <= 64 ? 64 : px <= 128 ? 128 : 256;
    }

    /**
     * Keeps a received push (its title, body and extras as one JSON object) first in the
     * "notifications" list, a JSON array of JSON-object strings, that the notification screen shows.
     */
    public void addNotification(String notification) {
        List<String> notifications = new ArrayList<>();
        String stored = sharedPreferences.getString("notifications", "");
        if (!stored.isEmpty()) {
            notifications.addAll(Arrays.asList(jsonSerializer.fromJson(stored, String[].class)));
        }
        notifications.add(0, notification);
        editor.putString("notifications", jsonSerializer.toJson(notifications)).commit();
    }

    public String getUserName() {
        return sharedPreferences.getString("userName", "");
    }

    /** The signed-in user's image name on the server. */
    public String getUserImage() {
        return sharedPreferences.getString("userImage", "");
    }

    /** Where the day's matches' order is kept (MatchOrderDialog writes it). */
    public static final String MATCHES_SORT_TYPE = "matchesSortType";

    /**
     * How the day's matches are ordered: 1 time, 2 league (the default), 3 importance, 4
     * favourite teams only, 6 followed leagues only.
     */
    public int getMatchesSortType() {
        return sharedPreferences.getInt(MATCHES_SORT_TYPE, 2);
    }

    /** Whether match times show on the 24-hour clock (off by default: 12-hour with am/pm). */
    public boolean is24HourFormat() {
        return sharedPreferences.getBoolean("is24HourFormat", false);
    }

    /** Whether match details show the time zone's GMT offset beside the kick-off time. */
    public boolean isGmtEnabled() {
        return sharedPreferences.getBoolean("showGmtOffset", true);
    }

    /** The saved time-zone offset ({@link #savedTimeZoneOffset()}, hours) in milliseconds. */
    public float getTimezoneOffset() {
        return savedTimeZoneOffset() * 3_600_000f;
    }

    /** Keeps order as the user's league order ({@link #getLeaguesOrder()}); an empty one forgets it. */
    public void saveLeaguesOrder(Map<Integer, Integer> order) {
        if (order.isEmpty()) {
            editor.remove("leaguesOrder").commit();
        } else {
            editor.putString("leaguesOrder", new Gson().toJson(order)).commit();
        }
    }

    /**
     * The last searches: each term after a "___", the newest last ("___Al Ahly___Salah"); "" when
     * nothing was searched yet.
     */
    public String getLastSearch() {
        return sharedPreferences.getString("lastSearch", "");
    }

    /** Keeps term as the newest last search; an earlier search of the same term is dropped. */
    public void addLastSearch(String term) {
        if (term == null || term.trim().isEmpty()) {
            return;
        }
        StringBuilder kept = new StringBuilder();
        for (String name : getLastSearch().split("___")) {
            if (!name.isEmpty() && !name.equals("null") && !name.equals(term)) {
                kept.append("___").append(name);
            }
        }
        editor.putString("lastSearch", kept.append("___").append(term).toString()).commit();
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
}

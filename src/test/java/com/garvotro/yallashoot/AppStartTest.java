/*
 * Starts AppMain through AppHost with chosen settings and checks what the app's own start does
 * with them: seeding the local store and its settings, running a worker through WorkManager, and
 * signing a stored member in or forgetting one. AppHost.start drops the singletons an earlier test
 * left, and AppHost.await idles the main looper until the start's background work has written what
 * each test polls for.
 */
package com.garvotro.yallashoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garvotro.yallashoot.core.database.LocalDatabase;
import com.garvotro.yallashoot.job.MatchNotificationReminderWorker;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    @Test
    public void firstStartSeedsTheStoreKeepsTheServerSettingAndRunsWorkersThroughDagger() throws Exception {
        // Only main_url is written, so every other setting read below comes from the start itself.
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", AppHost.NO_SERVER);
        AppMain app = AppHost.start(settings);
        SharedPreferences prefs = app.getSharedPreferencesHelper().sharedPreferences;
        // All three are awaited because the start writes them at separate steps, and asserting
        // after only one would race the rest.
        AppHost.await(30, () -> prefs.getBoolean("copy_tema", false) && !prefs.getBoolean("firstTimezone", true)
                && !prefs.getBoolean("teams_has_update79", true));

        assertEquals(AppHost.NO_SERVER, prefs.getString("main_url", ""));
        assertEquals("secondary.example", prefs.getString("secondary_url", ""));
        assertFalse(prefs.getString("timeZoneName", "").isEmpty());
        assertTrue(prefs.getBoolean("stored_favorite", false));
        // Requests to NO_SERVER fail at once, so these six teams come from the app's own seed, not
        // a download.
        assertEquals(6, LocalDatabase.getInstance(app).teamListDao().getAll().size());

        // Only the Dagger factory can make the app's workers (they take their helpers in the
        // constructor), so one that runs shows WorkManager got it.
        OneTimeWorkRequest request = OneTimeWorkRequest.from(MatchNotificationReminderWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        AppHost.await(30, () -> WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState()
                == WorkInfo.State.SUCCEEDED);
    }

    private static AppMain startWithMember(int userId) throws Exception {
        // AppHost.start does not reset FirebaseAuth, so a user signed in by an earlier test would
        // otherwise still be current.
        FirebaseAuth.getInstance().signOut();
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", AppHost.NO_SERVER);
        settings.put("userId", userId);
        settings.put("userEmail", "mona@example.com");
        return AppHost.start(settings);
    }

    @Test
    public void storedMemberIsSignedIn() throws Exception {
        startWithMember(4);
        AppHost.await(30, () -> FirebaseAuth.getInstance().getCurrentUser() != null);
        assertEquals("mona@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void memberWithoutIdIsForgottenAndNotSignedIn() throws Exception {
        // A userId of 0 counts as no member: the start removes the stored email and signs nobody
        // in.
        SharedPreferences prefs = startWithMember(0).getSharedPreferencesHelper().sharedPreferences;
        AppHost.await(30, () -> !prefs.contains("userEmail"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}

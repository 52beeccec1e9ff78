package com.garvotro.yallashoot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garvotro.yallashoot.core.database.LocalDatabase;
import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * README's start run: the host starts AppMain with the servers set to this machine
 * (-Dserver.url, else a port nothing listens on), reports the network as connected, and prints
 * what the start did.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        String server = System.getProperty("server.url", AppHost.NO_SERVER);
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", server);
        settings.put("secondary_url", server);
        AppMain app = AppHost.start(settings);
        SharedPreferences prefs = app.getSharedPreferencesHelper().sharedPreferences;
        AppHost.await(60, () -> !prefs.getBoolean("firstTimezone", true) && prefs.getBoolean("copy_tema", false));

        // The host reports the network as connected, as it does after a start.
        Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra("networkInfo", app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo());
        app.sendBroadcast(connected);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== Settings written by the start");
        for (Map.Entry<String, ?> e : new TreeMap<>(prefs.getAll()).entrySet()) {
            System.out.println("  " + e.getKey() + " = " + e.getValue());
        }
        List<TeamEntity> teams = LocalDatabase.getInstance(app).teamListDao().getAll();
        System.out.println("== Teams in the local store: " + teams.size());
        for (TeamEntity team : teams) {
            System.out.println("  " + team.team_id + " " + team.team_name_en + (team.is_fav == 1 ? " (favourite)" : ""));
        }
        System.out.println("== Leagues in the local store: " + LocalDatabase.getInstance(app).leagueDao().getAll().size());
        System.out.println("== Work");
        for (String name : new String[]{WorkManagerEnqueueHelper.MATCH_CHECKER, WorkManagerEnqueueHelper.TIME_ZONE_CHECK,
                WorkManagerEnqueueHelper.MONTH_TOPICS}) {
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()) {
                System.out.println("  " + name + ": " + info.getState() + " " + info.getTags());
            }
        }
    }
}

package com.garvotro.yallashoot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.garvotro.yallashoot.core.database.LeagueEntity;
import com.garvotro.yallashoot.core.database.LocalDatabase;
import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * README's start run: the backend stand-in is started on this machine (or -Dserver.url names one
 * running), the host starts AppMain with the servers set to it on a device where the member
 * Ahmed is signed in, reports the network as connected, and prints what the start did. Then the
 * host launches the launcher activity: the home screen's picture is written to home.png (in
 * -Dstart.png's folder, else the working folder) and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer stub = System.getProperty("server.url") == null ? StubServer.start() : null;
        String server = stub != null ? stub.url() : System.getProperty("server.url");
        System.out.println("== Backend stand-in at " + server);
        Map<String, Object> settings = new HashMap<>();
        settings.put("main_url", server);
        settings.put("secondary_url", server);
        settings.put("userId", 1);
        settings.put("userEmail", "ahmed@example.com");
        settings.put("userToken", "tok-ahmed");
        AppMain app = AppHost.start(settings);
        SharedPreferences prefs = app.getSharedPreferencesHelper().sharedPreferences;
        AppHost.await(60, () -> !prefs.getBoolean("firstTimezone", true) && prefs.getBoolean("copy_tema", false)
                && prefs.getBoolean("copy_league", false)
                && LocalDatabase.getInstance(app).teamListDao().getFavorites().size() == 3);

        // The host reports the network as connected, as it does after a start.
        Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra("networkInfo", app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo());
        app.sendBroadcast(connected);
        AppHost.await(60, () -> WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(WorkManagerEnqueueHelper.MATCH_CHECKER).get().stream()
                .anyMatch(i -> i.getState() == WorkInfo.State.SUCCEEDED));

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
        for (LeagueEntity league : LocalDatabase.getInstance(app).leagueDao().getAll()) {
            System.out.println("  " + league.dep_id + " " + league.dep_name_en);
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        System.out.println("== Signed in to Firebase: " + (user == null ? "nobody" : user.getEmail()));
        System.out.println("== Work");
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.SUCCEEDED)).get()) {
            System.out.println("  " + info.getState() + " " + info.getTags());
        }

        // The host launches the launcher activity, as a tap on the app's icon does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(5000);
        View home = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(picture));
        File png = new File(System.getProperty("start.png", "."), "home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Home screen: " + png.getAbsolutePath());
        for (String text : AppHost.visibleTexts(home)) {
            System.out.println("  " + text);
        }
        if (stub != null) {
            stub.stop();
        }
    }
}

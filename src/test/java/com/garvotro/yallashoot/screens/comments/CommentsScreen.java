package com.garvotro.yallashoot.screens.comments;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The app started against the backend stand-in, on a tall screen (the match's comments under its
 * predictions), and the user's steps to and on its comments lists.
 */
@Config(qualifiers = "h1600dp")
abstract class CommentsScreen {

    StubServer server;
    MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Starts the app; with userId > 0 that member is then signed in (the settings a sign-in keeps). */
    MainActivity start(int userId, Intent intent) throws Exception {
        activity = AppHost.launchMain(server.url(), intent);
        if (userId > 0) {
            ((AppMain) activity.getApplication()).getSharedPreferencesHelper().editor.putInt("userId", userId).putString("userToken", "tok").commit();
        }
        return activity;
    }

    /** Opens match 101 as its row does and taps its fans tab (predictions and comments). */
    View openMatchComments() throws Exception {
        activity.openMatchProfile(null, 101, null, null, null, null, true);
        AppHost.run(1500);
        tap(AppHost.topScreen(activity).getView(), activity.getString(R.string.user_space).trim());
        awaitTop("هدف رائع");
        return AppHost.topScreen(activity).getView().findViewById(R.id.frame_comments);
    }

    /** Runs the app until its top screen shows [text], for at most 20 s. */
    void awaitTop(String text) throws Exception {
        for (int i = 0; !AppHost.visibleTexts(AppHost.topScreen(activity).getView()).contains(text); i++) {
            assertTrue("\"" + text + "\" not shown: " + AppHost.visibleTexts(AppHost.topScreen(activity).getView()), i < 200);
            AppHost.run(100);
        }
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this text (or its clickable parent). */
    static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        assertTrue(text + " not shown in " + AppHost.visibleTexts(root), view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.run(1500);
    }

    /** The row of the shown comment with this text. */
    static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    void type(View root, int input, int send, String text) throws Exception {
        ((TextView) root.findViewById(input)).setText(text);
        root.findViewById(send).performClick();
        AppHost.run(2000);
    }

    /** The id of the comment [text] the stand-in keeps on item [id] of [type] under [parent], or -1. */
    int storedId(int type, int id, int parent, String text) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "getNewsComments").openConnection();
        connection.setDoOutput(true);
        String form = "accessToken=t&is_android=1&all_comments=1&required_page=0&get_all_count=1&comment_type=" + type
                + "&news_id=" + id + "&parent=" + parent;
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            for (JsonElement item : JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("comment").getAsString().equals(text)) {
                    return item.getAsJsonObject().get("id").getAsInt();
                }
            }
            return -1;
        }
    }
}

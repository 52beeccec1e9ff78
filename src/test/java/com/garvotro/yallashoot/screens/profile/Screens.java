package com.garvotro.yallashoot.screens.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.core.tabs.TabsController;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;

import java.util.List;

/** What the match profile's tests do as a user: tap a shown text, open a tab, read a screen. */
final class Screens {

    private Screens() {
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing text (or the row or layout around it that takes the tap). */
    static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull("\"" + text + "\" not in " + AppHost.visibleTexts(root), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppHost.run(2500);
    }

    static void assertShows(View root, String... texts) {
        List<String> shown = AppHost.visibleTexts(root);
        for (String text : texts) {
            assertTrue("\"" + text + "\" not in " + shown, shown.stream().anyMatch(s -> s.contains(text)));
        }
    }

    static MatchProfileActivity profile(MainActivity activity) {
        return (MatchProfileActivity) AppHost.topScreen(activity);
    }

    /** Taps the tab titled title in the profile's tab strip; the tab's view. */
    static View tab(MainActivity activity, int title) throws Exception {
        TabsController tabs = profile(activity).tabsController;
        tap(tabs.tabLayout, activity.getString(title));
        return tabs.fragments.get(tabs.getCurrentItem()).getView();
    }

    static View dialog(Fragment host, String tag) {
        return ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Starts the app from a tap on a notification with these extras (key, int or String value, ...). */
    static MainActivity notification(String server, Object... extras) throws Exception {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        MainActivity activity = AppHost.launchMain(server, intent);
        AppHost.run(2000);
        return activity;
    }
}

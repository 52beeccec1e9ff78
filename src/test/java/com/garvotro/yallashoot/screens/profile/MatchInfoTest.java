/*
 * Robolectric tests of the match profile's details tab, against one StubServer shared by the
 * class. Match 101 is opened from the home screen so that its channel, commentator and stadium can
 * be tapped. Each tap shows a DialogFragment, which `Screens.dialog` finds by tag in the
 * MatchInfoFragment's child fragment manager. Matches 110 and 125 are opened from reminder
 * notifications to check the league tabs, the first-leg link, penalties, the match note and the
 * possession.
 */
package com.garvotro.yallashoot.screens.profile;

import static com.garvotro.yallashoot.screens.profile.Screens.assertShows;
import static com.garvotro.yallashoot.screens.profile.Screens.dialog;
import static com.garvotro.yallashoot.screens.profile.Screens.notification;
import static com.garvotro.yallashoot.screens.profile.Screens.profile;
import static com.garvotro.yallashoot.screens.profile.Screens.tab;
import static com.garvotro.yallashoot.screens.profile.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The match profile's details tab and its dialogs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MatchInfoTest {

    /**
     * Started before the first test and stopped after the last. All four tests use its URL.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void channelCommentatorAndStadiumOpenTheirDialogs() throws Exception {
        MainActivity activity = AppHost.launchMain(server.url(), null);
        tap(activity.getWindow().getDecorView(), "2 - 1");
        View details = tab(activity, R.string.details);
        // The fragment is taken from the view model because its child fragment manager holds the
        // dialogs that are looked up by tag.
        MatchInfoFragment info = profile(activity).viewModel.matchInfoFragment;
        tap(details, "أون تايم سبورت");
        assertShows(dialog(info, "channel_dialog"), "أون تايم سبورت", "قناة رياضية مصرية", "نايل سات 11823 رأسي");
        tap(details, "مدحت شلبي");
        assertShows(dialog(info, "comm_dialog"), "مدحت شلبي", "1955-03-10");
        tap(details, "استاد القاهرة الدولي");
        assertShows(dialog(info, "stad_dialog"), "استاد القاهرة الدولي", "75000");
    }

    /** The system recreates the screen (as on a rotation) with each dialog open: it shows its item again. */
    @Test
    public void aDialogTheSystemRecreatesShowsItsItemAgain() throws Exception {
        // Each row gives the text to tap, the tag of the dialog it opens, and a detail that the
        // dialog shows.
        for (String[] item : new String[][]{{"أون تايم سبورت", "channel_dialog", "قناة رياضية مصرية"},
                {"مدحت شلبي", "comm_dialog", "1955-03-10"}, {"استاد القاهرة الدولي", "stad_dialog", "75000"}}) {
            // `launch` returns the ActivityController, which allows `recreate`. Each item gets an
            // activity of its own.
            ActivityController<MainActivity> host = AppHost.launch(server.url(), null);
            tap(host.get().getWindow().getDecorView(), "2 - 1");
            tap(tab(host.get(), R.string.details), item[0]);
            // `recreate` destroys the activity and builds it again, so the open dialog must come
            // back through the restored fragment state.
            host.recreate();
            AppHost.run(2500);
            // After recreation the fragments are new instances, so MatchInfoFragment is looked up
            // among the profile's current child fragments.
            Fragment info = profile(host.get()).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MatchInfoFragment).findFirst().get();
            assertShows(dialog(info, item[1]), item[0], item[2]);
            // Ends this item's activity before the next item launches another one.
            host.pause().stop().destroy();
        }
    }

    /** A match reminder (destination 3) of the coming second leg, 110; its first leg is 101. */
    @Test
    public void reminderOpensTheComingMatchWhoseFirstLegOpensOnTap() throws Exception {
        MainActivity activity = notification(server.url(), "extra_destination_id", 3, "extra_live_id", 110);
        assertShows(profile(activity).motionLayout, "الزمالك", "الأهلي", "بعد 2 أيام");
        // the league's tabs are the match's league's, though the reminder does not name it
        assertShows(tab(activity, R.string.standings), "بيراميدز", "23");
        View details = tab(activity, R.string.details);
        assertShows(details, "الجولة 13", "18:00 (GMT+0)", "مباراة الذهاب");
        // The first-leg row is a link that switches the profile to match 101. The switch is
        // checked through the view model's liveId.
        tap(details, "الأهلي 2 - 1 الزمالك");
        assertEquals(101, profile(activity).viewModel.liveId);
    }

    /** Cup match 125, no timeline: 1 - 1, 4 - 3 on penalties, a note, and the possession. */
    @Test
    public void cupMatchShowsPenaltiesNoteAndPossession() throws Exception {
        MainActivity activity = notification(server.url(), "extra_destination_id", 3, "extra_live_id", 125);
        // The score 1 - 1 with a 4 - 3 shootout appears as "1(4)" for one side and "(3)1" for the
        // other.
        assertShows(profile(activity).motionLayout, "1(4)", "(3)1");
        assertShows(tab(activity, R.string.details), "كأس مصر", "بيراميدز  (3-4) [الزمالك]", "أقيمت المباراة بدون جمهور");
        MatchInfoFragment info = profile(activity).viewModel.matchInfoFragment;
        assertEquals(View.VISIBLE, info.possessionLayout.getVisibility());
        assertEquals(58, (int) info.progressA.getProgress());
        // The channel row is hidden for this match, while the possession bar is shown.
        assertEquals(View.GONE, info.channelLayout.getVisibility());
    }
}

/*
 * Checks the home screen right after launch: the day's matches grouped by league, the day arrows
 * and today button, the calendar, the sort filter and the search button. One stub server serves
 * the class, and each test launches a new window through launch, which keeps the home fragment.
 * Assertions read the fragment's visible texts after awaitText has seen a known line, so the day's
 * data has loaded.
 */
package com.garvotro.yallashoot.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.screens.main.search.SearchActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** The home screen from the app's start: the day's matches, the day controls and the header's buttons. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeScreenTest {

    private static StubServer server;
    private MainActivity activity;
    private MainFragment home;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private void launch() throws Exception {
        activity = AppHost.launchMain(server.url(), null);
        // The top screen right after launch is the home fragment, kept so tests can reach its
        // views and helpers.
        home = (MainFragment) AppHost.topScreen(activity);
    }

    private List<String> texts() {
        return AppHost.visibleTexts(home.requireView());
    }

    @Test
    public void launchShowsTheDaysMatchesGroupedByLeague() throws Exception {
        launch();
        AppHost.awaitText(activity, "مباشر 63'");
        List<String> texts = texts();
        assertEquals(home.dateUtil.getTodayDate(), home.dateText.getText().toString());
        // the Egyptian league's matches of today (Al Ahly 2-1 Zamalek among them), then the Saudi league's
        int egypt = texts.indexOf("الدوري المصري");
        int saudi = texts.indexOf("الدوري السعودي");
        // Index order checks grouping: the Egyptian header comes before its 2 - 1 score, which
        // comes before the Saudi header and its live minute.
        assertTrue(texts.toString(), egypt >= 0 && egypt < texts.indexOf("2 - 1") && texts.indexOf("2 - 1") < saudi);
        assertTrue(saudi < texts.indexOf("مباشر 63'"));
        // Arabic lays out right to left: the menu button stands in the bar's right half
        View bar = (View) home.hamburgerLayout.getParent();
        assertEquals(View.LAYOUT_DIRECTION_RTL, bar.getLayoutDirection());
        // In right-to-left layout the menu button's left edge lies past the bar's middle.
        assertTrue(home.hamburgerLayout.getLeft() > bar.getWidth() / 2);
    }

    @Test
    public void arrowsAndTodayChangeTheDay() throws Exception {
        launch();
        String today = home.dateText.getText().toString();
        // The left arrow shows the previous day; the right arrow pressed twice goes from there to
        // tomorrow, and the today button returns to today.
        home.leftImage.performClick();
        AppHost.awaitText(activity, "الاتحاد");
        assertEquals(home.shiftDate(today, -1), home.dateText.getText().toString());
        assertFalse(texts().contains("مباشر 63'"));
        home.rightImage.performClick();
        home.rightImage.performClick();
        AppHost.awaitText(activity, "المغرب");
        assertEquals(home.shiftDate(today, 1), home.dateText.getText().toString());
        home.todayMatchesText.performClick();
        AppHost.awaitText(activity, "مباشر 63'");
        assertEquals(today, home.dateText.getText().toString());
    }

    @Test
    public void calendarFilterAndSearchOpenTheirTargets() throws Exception {
        launch();
        // the calendar: a day picked shows that day's matches
        home.titleLayout.performClick();
        AppHost.run(300);
        DatePickerDialog picker = (DatePickerDialog) home.getChildFragmentManager().findFragmentByTag("date_picker");
        String before = home.shiftDate(home.dateText.getText().toString(), -2);
        // The date text is a two-digit day, a separator, a two-digit month and a year; the picker
        // takes year, month counted from zero, then day, hence the minus one.
        picker.onDayOfMonthSelected(Integer.parseInt(before.substring(6)), Integer.parseInt(before.substring(3, 5)) - 1,
                Integer.parseInt(before.substring(0, 2)));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Confirming the picked day loads that day's matches, two days before today.
        AppHost.awaitText(activity, "2 - 2");
        assertEquals(before, home.dateText.getText().toString());
        home.todayMatchesText.performClick();
        AppHost.awaitText(activity, "مباشر 63'");

        // the filter: "by time" is kept and the day's list, by kick-off, loses its league headers
        home.filterButton.performClick();
        AppHost.run(300);
        DialogFragment order = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("match_order");
        ((RadioButton) order.requireView().findViewById(R.id.radio_sort_time)).performClick();
        order.requireView().findViewById(R.id.btn_order_apply).performClick();
        AppHost.awaitText(activity, "تلعب الآن");
        // Sort type 1 is stored for by-time, and the list then drops its league headers.
        assertEquals(1, home.preferences.getMatchesSortType());
        assertFalse(texts().contains("الدوري المصري"));

        // the search
        home.searchButton.performClick();
        AppHost.run(500);
        assertTrue(AppHost.topScreen(activity) instanceof SearchActivity);
    }
}

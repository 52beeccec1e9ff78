/*
 * Checks how the chosen time zone and hour format change the kick-off times the app shows, and how
 * the zone picker and the zone dialog store their choice. Times are read by opening match 103's
 * profile through kickOff103, which always backs out again, so several readings can be taken in
 * one test. The picker is driven through its search field with search, and the dialog is opened by
 * calling MainActivity's event handler directly with showDialog. Zone choices are checked through
 * the offset the preferences helper saves.
 */
package com.garvotro.yallashoot.screens.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;
import com.garvotro.yallashoot.screens.setting.timezone.SelectTimeZoneDialog;
import com.garvotro.yallashoot.screens.setting.timezone.TimeZoneFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageEventOpenSelectTimeZoneDialog;

import org.junit.Test;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/** The time zone match times are shown in (the picker, the dialog) and the hour format. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TimeZoneTest extends SettingsBase {

    /** The kick-off of match 103 (20:00 UTC today) on its profile: the time and the am/pm word. */
    private String kickOff103() throws Exception {
        // Opens the profile directly from the main activity, not from a list row, so the reading
        // does not depend on which day the home shows.
        activity.openMatchProfile(null, 103, null, null, null, null, true);
        AppHost.run(1500);
        MatchProfileActivity profile = (MatchProfileActivity) AppHost.topScreen(activity);
        String shown = profile.txvMatchDate.getText() + " " + profile.txvTimeAmPm.getText();
        activity.onBackPressed();
        AppHost.run(500);
        // The trim drops the space left when the am/pm text is empty, as in the 24-hour format, so
        // that case reads just 20:00.
        return shown.trim();
    }

    /**
     * What MainActivity does on MessageEventOpenSelectTimeZoneDialog (called on this window
     * alone: the windows of earlier tests are still on the event bus).
     */
    private DialogFragment showDialog() throws Exception {
        // Only this activity's handler is called, so the event reaches this window and the dialog
        // is added to its fragment manager.
        activity.onMessageNewsObjectEvent(new MessageEventOpenSelectTimeZoneDialog(new SelectTimeZoneDialog()));
        AppHost.run(1500);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectTimeZoneDialog.TAG);
    }

    private TimeZoneFragment search(TimeZoneFragment picker, String text) throws Exception {
        picker.searchEdit.setText(text);
        // 200 ms lets the filtered list redraw before the caller reads it.
        AppHost.run(200);
        return picker;
    }

    @Test
    public void aZonePickedAndSearchedForOnThePickerShiftsTheMatchTimes() throws Exception {
        SettingActivity settings = openFromDrawer();
        String pm = activity.getString(R.string.pm);
        // Without a chosen zone the kick-off at 20:00 UTC reads as 08:00 pm here.
        assertEquals("08:00 " + pm, kickOff103());
        settings.timeZoneLayout.performClick();
        AppHost.run(1500);
        TimeZoneFragment picker = (TimeZoneFragment) AppHost.topScreen(activity);
        // The picker lists 10 zones before any search.
        assertEquals(10, picker.recyclerView.getAdapter().getItemCount());
        // A search with no match hides the list and shows the no-data text instead.
        assertEquals(View.GONE, search(picker, "gmt+9").recyclerView.getVisibility());
        assertEquals(View.VISIBLE, picker.noDataText.getVisibility());
        // The search for +2 leaves a single zone, which is then tapped.
        assertEquals(1, search(picker, "+2").recyclerView.getAdapter().getItemCount());
        picker.recyclerView.getChildAt(0).performClick();
        AppHost.run(500);

        assertTrue(AppHost.topScreen(activity) instanceof SettingActivity);
        assertEquals("GMT+2", settings.selectedTimeZoneText.getText().toString());
        assertEquals(2f, prefs().savedTimeZoneOffset(), 0f);
        // With the offset of +2, the kick-off at 20:00 UTC moves to 22:00, which shows as 10:00
        // pm.
        assertEquals("10:00 " + pm, kickOff103());
    }

    @Test
    public void theTwentyFourHourClockChosenShowsTheMatchTimesInIt() throws Exception {
        SettingActivity settings = openFromDrawer();
        settings.hourFormatLayout.performClick();
        // The hour format is picked from a plain alert dialog list, and its second item is the
        // 24-hour clock.
        ListView formats = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        formats.performItemClick(formats.getChildAt(1), 1, 1);
        assertTrue(prefs().is24HourFormat());
        // In 24-hour format the am/pm text is empty, so the reading is only the time.
        assertEquals("20:00", kickOff103());
        // the home's row of the match too, once its day is shown again
        activity.onBackPressed();
        AppHost.run(500);
        // Moving away from the shown day and back rebuilds the home's rows, which then use the new
        // format.
        activity.findViewById(R.id.imgview_right_main).performClick();
        AppHost.run(1000);
        activity.findViewById(R.id.imgview_left_main).performClick();
        AppHost.run(1500);
        assertTrue(AppHost.visibleTexts(AppHost.topScreen(activity).getView()).contains("20:00"));
    }

    @Test
    public void theDialogKeepsAZonePickedOrThePhonesAndCloses() throws Exception {
        openFromDrawer();
        // Two rounds open a fresh dialog each time: the first picks a zone from the list, the
        // second takes the phone's zone.
        for (int pick = 0; pick < 2; pick++) {
            DialogFragment dialog = showDialog();
            // The dialog cannot be cancelled, so it only closes through one of the two choices.
            assertFalse(dialog.isCancelable());
            RecyclerView zones = dialog.getView().findViewById(R.id.recycle_time_zones);
            if (pick == 0) {
                // The fourth zone of the list saves an offset of 1 hour.
                zones.getChildAt(3).performClick();
                AppHost.run(500);
                assertEquals(1f, prefs().savedTimeZoneOffset(), 0f);
            } else {
                dialog.getView().findViewById(R.id.btn_device_time_zone).performClick();
                AppHost.run(500);
                assertNull(prefs().selectedTimeZone());
                // Taking the phone's zone clears the chosen zone and saves the phone's current
                // offset in hours; for example 7,200,000 ms gives 2.0.
                assertEquals(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000f, prefs().savedTimeZoneOffset(), 0f);
            }
            // Either choice closes the dialog, so it is no longer attached.
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void aListThatFailsToLoadShowsTheNoConnectionView() throws Exception {
        // No server answers, so the zone list cannot be loaded.
        activity = AppHost.launchMain(AppHost.NO_SERVER, null);
        // The picker is opened directly rather than through the settings row.
        activity.openTimeZoneFragment(true);
        AppHost.run(1500);
        TimeZoneFragment picker = (TimeZoneFragment) AppHost.topScreen(activity);
        assertEquals(View.VISIBLE, picker.noInternetLayout.getVisibility());
        // its search finds nothing
        assertEquals(View.VISIBLE, search(picker, "gmt").noDataText.getVisibility());
        // The dialog loads the same list and shows the no-connection text in its place.
        assertTrue(AppHost.visibleTexts(showDialog().getView()).contains(activity.getString(R.string.no_internet_connection)));
    }
}

package com.garvotro.yallashoot.utils;

import com.garvotro.yallashoot.core.model.MatchObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Dates as the matches screens show and compare them: the day as dd/MM/yyyy (the form the home
 * screen's date header keeps and sends), and a match's kick-off as the server sends it
 * (live_date yyyy-MM-dd, live_h:live_m in 12-hour time, live_pam AM/PM).
 */
public class DateHelper {

    public static final String DATE_FORMAT = "dd/MM/yyyy";
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    @Inject
    public DateHelper() {
    }

    /** Today on the phone, as dd/MM/yyyy. */
    public String getTodayDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /** A server date (yyyy-MM-dd) as dd/MM/yyyy; text that is no such date comes back as it is. */
    public String toDisplayDate(String serverDate) {
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(serverDate);
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            return serverDate;
        }
    }

    /** The match's kick-off in milliseconds, for ordering; 0 when its date or time is unreadable. */
    public long getMatchTime(MatchObject match) {
        try {
            return new SimpleDateFormat(SERVER_DATE_FORMAT + " hh:mm a", Locale.US)
                    .parse(match.getLive_date() + " " + match.getLive_h() + ":" + match.getLive_m() + " " + match.getLive_pam())
                    .getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }
}

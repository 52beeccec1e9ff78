/*
 * Turns a period code and a minute into the short clock label for a live match and into the
 * progress value for its bar. formatMinute chooses a label, and formatExtraTime writes stoppage
 * time. isKnownPeriod matches the same five codes that formatMinute gives a fixed label, and
 * computeProgress uses it to pin the bar at the end minute of those periods.
 */
package app.livematch;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

// Match clock labels and the 0..1000 progress value for the segmented progress bar.
public abstract class MatchTimeFormat {

    public static final int PROGRESS_START;

    static {
        PROGRESS_START = 0;
        double scale = 1000;
        Math.rint(1.0555555555555556 * scale);
        Math.rint(1.0416666666666667 * scale);
    }

    // Break and end periods get a fixed label; otherwise the live label is used,
    // then the start minute of the running period, then the fallback label.
    public static String formatMinute(String liveLabel,
                                      String fallbackLabel,
                                      Integer periodCode) {
        if (periodCode != null) {
            String breakLabel;
            switch (periodCode) {
                case 2:
                    breakLabel = "45'";
                    break;
                case 8:
                    breakLabel = "105'";
                    break;
                case 10:
                case 6:
                    breakLabel = "PK";
                    break;
                case 5:
                    breakLabel = "90'";
                    break;
                default:
                    breakLabel = null;
                    break;
            }
            if (breakLabel != null) {
                return breakLabel;
            }
        }
        // For example, period 3 with a blank live label gives "45'", while a live label of "52'"
        // is returned as it is.
        if (liveLabel != null && !StringsKt.isBlank(liveLabel)) {
            return liveLabel;
        }
        if (periodCode != null) {
            String startLabel;
            switch (periodCode) {
                case 1:
                    startLabel = "1'";
                    break;
                case 3:
                    startLabel = "45'";
                    break;
                case 7:
                    startLabel = "90'";
                    break;
                case 9:
                    startLabel = "105'";
                    break;
                case 11:
                    startLabel = "PK";
                    break;
                default:
                    startLabel = null;
                    break;
            }
            if (startLabel != null) {
                return startLabel;
            }
        }
        if (fallbackLabel != null && !StringsKt.isBlank(fallbackLabel)) {
            return fallbackLabel;
        }
        // Reached when the period code is null or unknown and both labels are null or blank.
        return null;
    }

    // Minutes past the period's end are shown as stoppage time, e.g. "45+3'".
    public static String formatExtraTime(int minute, int periodEnd) {
        // A negative end is treated as 0, and an end of 0 turns off the stoppage form: (50, 0)
        // gives "50'", (48, 45) gives "45+3'" and (45, 45) gives "45'".
        if (periodEnd < 0) periodEnd = 0;
        if (periodEnd > 0 && minute > periodEnd) {
            return periodEnd + "+" + (minute - periodEnd) + "'";
        }
        return minute + "'";
    }

    public static boolean isKnownPeriod(int periodCode) {
        return periodCode == 2 || periodCode == 8 || periodCode == 10 || periodCode == 5 || periodCode == 6;
    }

    // Maps the match clock to 0..1000 over 90 minutes (120 with extra time);
    // stoppage time counts for at most 5 minutes. Never below minProgress (at least 1).
    public static int computeProgress(int matchMinute, int period, int periodEnd, int minProgress) {
        // The shootout code returns the floor directly, without looking at the clock.
        if (period == 11) {
            return minProgress < 1 ? 1 : minProgress;
        }
        int overtime = 0;
        if (periodEnd < 0) {
            periodEnd = 0;
        }
        double elapsed;
        // The clock is split into elapsed, capped at periodEnd, and overtime past it: minute 48
        // with end 45 gives 45 and 3.
        if (matchMinute > periodEnd) {
            elapsed = periodEnd;
            int extra = matchMinute - periodEnd;
            if (extra >= 0) {
                overtime = extra;
            }
        } else {
            elapsed = matchMinute;
        }
        double totalPeriod;
        // Codes 7 to 11 use a 120-minute scale and every other code uses 90; the cap starts at the
        // scale plus 5.
        switch (period) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                totalPeriod = 120.0;
                break;
            default:
                totalPeriod = 90.0;
                break;
        }
        double progressMin = totalPeriod + 5.0;
        if (period != 11) {
            // Known periods ignore the clock and use the period's end minute: code 2 uses 45, 5
            // and 6 use 90, 8 uses 105 and 10 uses 120.
            if (isKnownPeriod(period)) {
                double endMinute = 45.0;
                switch (period) {
                    case 8:
                        endMinute = 105.0;
                        break;
                    case 10:
                        endMinute = 120.0;
                        break;
                    case 5:
                    case 6:
                        endMinute = 90.0;
                        break;
                }
                progressMin = RangesKt.coerceIn(endMinute, 0.0, progressMin);
            } else if (period != 7 && period != 9) {
                // For example, period 1 at minute 50 with end 45 adds the 5 minutes of stoppage to
                // reach 50, which becomes rint(555.6) = 556.
                if (overtime > 0) {
                    progressMin = RangesKt.coerceIn(periodEnd + RangesKt.coerceIn(overtime, 0.0, 5.0), 0.0, progressMin);
                } else {
                    double end = periodEnd;
                    if (elapsed > end) {
                        progressMin = RangesKt.coerceIn(end + RangesKt.coerceIn(elapsed - end, 0.0, 5.0), 0.0, progressMin);
                    } else {
                        // Minute 30 with end 45 gives 333. With an end of 0 the value clamps to 0,
                        // so the result falls to the floor.
                        progressMin = RangesKt.coerceIn(elapsed, 0.0, end);
                    }
                }
            } else {
                // Codes 7 and 9 allow up to 5 minutes past periodEnd, and the result is capped at
                // 125.
                double target;
                if (overtime > 0) {
                    target = periodEnd + RangesKt.coerceIn(overtime, 0.0, 5.0);
                } else {
                    double end = periodEnd;
                    target = elapsed > end ? RangesKt.coerceIn(elapsed - end, 0.0, 5.0) + end
                            : RangesKt.coerceIn(elapsed, 0.0, 5.0 + end);
                }
                progressMin = RangesKt.coerceIn(target, 0.0, progressMin);
            }
        }
        double bar;
        switch (period) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                bar = 120.0;
                break;
            default:
                bar = 90.0;
                break;
        }
        // The result is scaled to 1000 and rounded with rint, so it can pass 1000: period 1 at
        // minute 95 with end 90 gives 95/90, which is 1056. It is then raised to at least max(1,
        // minProgress).
        return RangesKt.coerceAtLeast((int) Math.rint(progressMin / bar * 1000), minProgress < 1 ? 1 : minProgress);
    }
}

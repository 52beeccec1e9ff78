package app.football.common.ui.matches.profile.statistics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.garvotro.yallashoot.R;

/**
 * A match's ball possession in two rings (team A, team B, in percent) under a title; the "all
 * statistics" link under it shows only where the screen has a statistics tab to open.
 */
public class PossessionBar {

    private final Context context;
    private final CircularProgressIndicator progressA;
    private final CircularProgressIndicator progressB;
    private final LinearLayout allStatisticsLayout;
    private final TextView titleText;
    private final boolean showAllStatistics;

    public PossessionBar(Context context, CircularProgressIndicator progressA, CircularProgressIndicator progressB,
                         LinearLayout allStatisticsLayout, TextView titleText, boolean showAllStatistics) {
        this.context = context;
        this.progressA = progressA;
        this.progressB = progressB;
        this.allStatisticsLayout = allStatisticsLayout;
        this.titleText = titleText;
        this.showAllStatistics = showAllStatistics;
    }

    /** Shows team A's and team B's possession (null counts as 0). */
    public void setPossession(Integer possessionA, Integer possessionB) {
        int a = possessionA == null ? 0 : possessionA;
        int b = possessionB == null ? 0 : possessionB;
        titleText.setText(context.getString(R.string.ball_possession));
        progressA.setProgress(a, 100);
        progressB.setProgress(b, 100);
        allStatisticsLayout.setVisibility(showAllStatistics ? View.VISIBLE : View.GONE);
    }
}

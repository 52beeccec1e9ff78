package app.sports.client.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The second step of sharing a player's league entries tab, run once its lists show their first
 * rows: the profile's header, the leagues list, the scorers' column titles and the scorers list
 * are drawn and shared, then the banner is shown again.
 */
public class DelayedBannerTask implements Runnable {

    private final BannerScrollHelper helper;
    private final ConstraintLayout header;
    private final LinearLayout listHeader;
    private final RecyclerView leaguesRecycler;
    private final View bannerView;
    private final FragmentActivity activity;
    private final RecyclerView playersRecycler;

    public DelayedBannerTask(BannerScrollHelper helper, ConstraintLayout header, LinearLayout listHeader,
                             RecyclerView leaguesRecycler, View bannerView, FragmentActivity activity,
                             RecyclerView playersRecycler) {
        this.helper = helper;
        this.header = header;
        this.listHeader = listHeader;
        this.leaguesRecycler = leaguesRecycler;
        this.bannerView = bannerView;
        this.activity = activity;
        this.playersRecycler = playersRecycler;
    }

    @Override
    public void run() {
        try {
            helper.init(activity);
            helper.addView(header.findViewById(com.garvotro.yallashoot.R.id.container), 0);
            helper.addView(leaguesRecycler, 0);
            helper.addView(listHeader, 0);
            helper.addView(playersRecycler, 0);
            helper.share();
        } catch (Exception e) {
            helper.handleError(e);
        }
        bannerView.setVisibility(View.VISIBLE);
    }
}

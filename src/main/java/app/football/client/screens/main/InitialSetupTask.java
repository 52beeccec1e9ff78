/*
 * Fills MainActivity's view fields from its layout and from the navigation view's first header.
 * Only then does it register the activity as drawer and navigation listener and refresh the
 * header. Code that reads these fields needs this run to have completed first.
 */
package app.football.client.screens.main;

import android.view.View;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * The main window's first setup after onCreate: binds the drawer, the navigation view and its
 * header, the message anchor and the tutorial views, wires the drawer to the activity and fills
 * the header.
 */
public class InitialSetupTask implements Runnable {

    private final MainActivity activity;

    public InitialSetupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A finishing or destroyed activity is left alone, so views are never looked up on a
        // window that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.drawerLayout = activity.findViewById(R.id.drawer_layout);
        activity.navigationView = activity.findViewById(R.id.nav_view);
        activity.contentFrame = activity.findViewById(R.id.content_frame);
        activity.snackBarContainer = activity.findViewById(R.id.snackBarAnchor);

        // The profile views live in the navigation view's header, not in the activity layout, so
        // they are found from index 0 of its headers.
        View header = activity.navigationView.getHeaderView(0);
        activity.profileLayout = header.findViewById(R.id.linear_profile);
        activity.profileTextLayout = header.findViewById(R.id.linear_profile_text);
        activity.profileImage = header.findViewById(R.id.img_profile);
        activity.profileTitleText = header.findViewById(R.id.txv_profile_title);
        activity.profileSubtitleText = header.findViewById(R.id.txv_profile_subtitle);
        activity.profileMenuItem = activity.navigationView.getMenu().findItem(R.id.nav_profile);

        activity.bindTutorialViews();
        activity.tutorialContainer = activity.findViewById(R.id.linear_tutorial);

        // The listeners are wired only after every field is set, so callbacks arriving from then
        // on find the views bound.
        activity.drawerLayout.addDrawerListener(activity);
        activity.navigationView.setNavigationItemSelectedListener(activity);
        activity.updateNavigationHeader();
    }
}

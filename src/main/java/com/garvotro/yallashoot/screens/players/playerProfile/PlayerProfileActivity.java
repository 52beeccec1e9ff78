/*
 * Shows one player's profile: a header with image, name, shirt number, age, club and national
 * team, and below it a tab strip with a details tab, a matches tab and an optional order tab. The
 * player arrives as JSON in the fragment arguments. It is parsed into the view model, and the
 * header is bound once the views exist. getData observes the network result through
 * PlayerDetailsObserver. bindPlayerHeader either builds the tab fragments the first time or pushes
 * the new player list into the fragments it built before. The view model is the shared state
 * between these steps. showTab and onDestroy share refreshHandler, which carries the delayed tab
 * refresh.
 */
package com.garvotro.yallashoot.screens.players.playerProfile;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.varunest.sparkbutton.SparkButton;
import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.players.playerProfile.playerDetails.PlayerDetailsFragment;
import com.garvotro.yallashoot.screens.players.playerProfile.playerProfileOrder.PlayerProfileOrderFragment;
import com.garvotro.yallashoot.utility.CircleImageView;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.glide.GlideRequest;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.tabs.TabsController;
import app.sports.client.core.viewmodel.PlayerProfileViewModel;
import com.garvotro.yallashoot.screens.share.dialog.ShareDialog;
import app.sports.client.ui.players.profile.BackClickListener;
import app.sports.client.ui.players.profile.NationalTeamClickListener;
import app.sports.client.ui.players.profile.PlayerDetailsObserver;
import app.sports.client.ui.players.profile.PlayerImageLoadedRunnable;
import app.sports.client.ui.players.profile.ShareClickListener;
import app.sports.client.ui.players.profile.ShareDialogListener;
import app.sports.client.ui.players.profile.TabRefreshRunnable;
import app.sports.client.ui.players.profile.TeamClickListener;
import app.sports.client.util.BannerScrollHelper;
import app.sports.client.util.DelayedBannerTask;
import com.garvotro.yallashoot.helpers.SearchController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PlayerProfileActivity extends BaseFragment {

    public CircleImageView logoImage;
    public FrameLayout backButton;
    public LinearLayout ageLayout;
    public ImageView countryImage;
    public ImageView teamImage;
    public TextView playerName;
    public ConstraintLayout rootConstraint;
    /**
     * Both shimmers are detached from their parent once the header is bound, so every later call
     * on them sits inside a try block.
     */
    public ShimmerFrameLayout countryShimmer;
    public ShimmerFrameLayout detailsShimmer;
    public ConstraintLayout championsShimmer;
    public TextView playerNumberText, ageText;
    public TextView countryText, teamText;
    public LinearLayout countryLayout, nationalLayout, teamLayout;

    /**
     * Created lazily by getViewModel and scoped to this fragment. It holds playerDetails,
     * transitionName, the three tab fragments and tabsInitialized, which together decide whether
     * bindPlayerHeader builds or updates the tabs.
     */
    public PlayerProfileViewModel viewModel;
    public FrameLayout shareFrame;
    public NestedScrollView nestedScrollView;
    @Inject
    public SearchController helper;
    @Inject
    public BannerScrollHelper standingsHelper;
    @Inject
    public TabsController tabManager;

    public ImageView retiredImage;
    public TextView retiredText;
    /**
     * Combined with the player id in onResume, so each player's profile is checked against the top
     * of the stack under its own key.
     */
    public static final String TAG = PlayerProfileActivity.class.getSimpleName();

    public TextView playerNameEnText;

    /**
     * The no-arg Handler posts to the looper of the thread that constructs the fragment. onDestroy
     * clears every callback on it.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    public boolean shouldLoadData() {
        return !dataLoaded;
    }

    @Override
    public void getData() {
        Timber.d("THEIDPLAYERIS: " + viewModel.playerDetails.getPlayer_id());
        // The shimmers are null before onViewCreated and detached after bindPlayerHeader, so
        // starting them is allowed to fail silently.
        try {
            countryShimmer.startShimmer();
            detailsShimmer.startShimmer();
        } catch (Exception ignored) {
        }
        try {
            // The same LiveData instance is handed to the observer together with this fragment.
            // Observation is bound to the view lifecycle, so it stops when the view is destroyed.
            LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData = viewModel
                    .getPlayerDetails(viewModel.playerDetails.getPlayer_id(), getViewLifecycleOwner());
            liveData.observe(getViewLifecycleOwner(), new PlayerDetailsObserver(this, liveData));
        } catch (Exception e) {
            // If the request cannot be set up, the placeholders are stopped so they do not keep
            // animating with nothing to replace them.
            Timber.d("ERRRRRRRRRRRRRRRRRRRRRR32: " + e.getMessage());
            try {
                countryShimmer.stopShimmer();
                detailsShimmer.stopShimmer();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each key is applied only when it is present, so a missing key keeps the earlier value. If
     * getArguments() is null, the resulting exception is swallowed and nothing changes.
     */
    public final void readArguments() {
        try {
            if (getArguments().containsKey("player_data_extra")) {

                Gson gson = new Gson();
                Type type = new TypeToken<OrderPlayersDetailsObject>() {
                }.getType();
                // Gson returns null for an empty string, so a present key holding empty text
                // leaves playerDetails null.
                viewModel.playerDetails = gson.fromJson(getArguments().getString("player_data_extra", ""), type);

            }
            if (getArguments().containsKey("transaction_1_extra")) {
                viewModel.transitionName = getArguments().getString("transaction_1_extra", "");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Configures how the banner behaves for the tab currently selected, found by comparing its
     * trimmed title with the string resources. Only the matches branch uses state; it forwards it
     * to MatchesFragment.filterMatchesByType. Whatever branch runs, including none, a refresh is
     * then queued on refreshHandler.
     */
    public final void showTab(byte state) {
        try {
            List<Fragment> paramList = getChildFragmentManager().getFragments();
            String str = tabManager.getSelectedTabTitle();
            // The labelled block lets the matches search stop at the first MatchesFragment and
            // still reach the refresh post below.
            outerLoop:
            {
                if (str.trim().equals(getResources().getString(R.string.the_matches))) {
                    if (paramList != null) {
                        for (Fragment fragment : paramList) {
                            if (fragment instanceof MatchesFragment) {
                                // getActivity() is cast to MainActivity. A different host throws
                                // here, and the outer catch then skips the refresh as well.
                                View paramView = ((MainActivity) getActivity()).bannerFrame;
                                ((MatchesFragment) fragment).filterMatchesByType(state, paramView, rootConstraint, 0);
                                break outerLoop;
                            }
                        }
                    }
                } else if (str.trim().equals(getResources().getString(R.string.details))) {
                    // The lookup goes through this fragment's whole view tree, so it reaches the
                    // scroll view inside the details tab's layout once that layout is attached.
                    nestedScrollView = getView().findViewById(R.id.nested_player_details);
                    standingsHelper.setupScrollView(getActivity(), ((MainActivity) getActivity()).bannerFrame, rootConstraint, true,
                            nestedScrollView, 0, 0, true, 0);
                } else if (str.trim().equals(getResources().getString(R.string.scorers))) {
                    LinearLayout linear_header = getView().findViewById(R.id.linear_header_order_player);
                    RecyclerView leaguesRecycle = getView().findViewById(R.id.recycle_order_player),
                            leaguesRecycle2 = getView().findViewById(R.id.recycle_player_leagues);
                    BannerScrollHelper scrollHelper = standingsHelper;
                    FragmentActivity activity = getActivity();
                    View bannerView = ((MainActivity) getActivity()).bannerFrame;
                    scrollHelper.activity = activity;
                    // The banner is hidden before the helper is initialised and reset, then handed
                    // to DelayedBannerTask, which runs 5000 ms later on the helper's own handler.
                    bannerView.setVisibility(View.GONE);
                    scrollHelper.init(activity);
                    scrollHelper.reset();
                    try {
                        // The leagues list is attached before the order list. A failure in either
                        // attach or the post goes to handleError instead of the outer catch, so
                        // the refresh is still queued.
                        scrollHelper.attachRecyclerView(leaguesRecycle2);
                        scrollHelper.attachRecyclerView(leaguesRecycle);
                        scrollHelper.handler.postDelayed(new DelayedBannerTask(scrollHelper, rootConstraint, linear_header,
                                leaguesRecycle2, bannerView, activity, leaguesRecycle), 5000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        scrollHelper.handleError(e);
                    }
                }
            }
            // Posts TabRefreshRunnable after 30000 ms with the title and fragment list read at the
            // start. Every call adds one more pending runnable; none is cancelled until onDestroy.
            refreshHandler.postDelayed(new TabRefreshRunnable(this, str, paramList), 30000L);
        } catch (Exception ignored) {
        }
    }

    /**
     * The share dialog is shown only while the matches tab is selected. Any other tab falls
     * through to showTab with state 0.
     */
    public final void showShareDialog() {
        try {
            if (tabManager.getSelectedTabTitle().trim().equals(getResources().getString(R.string.the_matches))) {
                // No dialog transaction is started once the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();

                ShareDialog shareDialog = new ShareDialog(new ShareDialogListener(this));

                shareDialog.show(transaction, "dialog_share");
                // Set after show() was requested. Because the dialog is not built yet at that
                // point, the back key and outside touches still cannot dismiss it.
                shareDialog.setCancelable(false);
            } else {
                showTab((byte) 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the header from viewModel.playerDetails, removes the loading placeholders, and then
     * either sets up the tabs or, for a retired player (retired == 1), collapses the tab strip.
     */
    public final void bindPlayerHeader() {

        if (getContext() == null) {
            return;
        }

        countryLayout.setVisibility(View.VISIBLE);

        // Arabic sessions show the local name with the place as the main title and the English
        // name underneath. Other sessions show the English name with the place and hide the second
        // line. For example, a name of Ali with a place of Forward gives "Ali (Forward)".
        if (sessionManager.isArabic()) {
            playerNameEnText.setText(viewModel.playerDetails.getName_en());

            playerName
                    .setText(viewModel.playerDetails.getName() + " (" + viewModel.playerDetails.getPlace() + ")");
        } else {
            playerNameEnText.setVisibility(View.GONE);
            playerNameEnText.setText(viewModel.playerDetails.getName());

            playerName.setText(
                    viewModel.playerDetails.getName_en() + " (" + viewModel.playerDetails.getPlace() + ")");
        }

        bindAge(viewModel.playerDetails.getPlayer_age());

        bindPlayerInfo(viewModel.playerDetails);

        try {
            countryShimmer.stopShimmer();
            detailsShimmer.stopShimmer();

        } catch (Exception ignored) {
        }

        // Hiding first and then detaching both run on their own, so a failed detach still leaves
        // the placeholder hidden.
        try {
            countryShimmer.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }

        try {
            ((ViewManager) countryShimmer.getParent()).removeView(countryShimmer);
        } catch (Exception ignored) {
        }

        if (viewModel.playerDetails.getRetired() != 1) {
            // The current player is always first. Every entry of other_info follows it, so two
            // extra entries give a list of three.
            ArrayList<OrderPlayersDetailsObject> orderPlayersDetailsObjects = new ArrayList<>();
            orderPlayersDetailsObjects.add(viewModel.playerDetails);
            try {
                if (viewModel.playerDetails.getOther_info() != null && viewModel.playerDetails.getOther_info().size() > 0) {
                    orderPlayersDetailsObjects.addAll(viewModel.playerDetails.getOther_info());
                }
            } catch (Exception ignored) {
            }

            // The first bind builds the tabs. Later binds reuse the fragments stored in the view
            // model and only refresh their data.
            if (!viewModel.tabsInitialized) {
                try {
                    /**
                     * Tabs
                     */
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();

                    /**
                     * player details
                     */
                    viewModel.detailsFragment = PlayerDetailsFragment
                            .newInstance(getChildFragmentManager(), viewModel.playerDetails, orderPlayersDetailsObjects);
                    // Details and matches always take positions 0 and 1, so the order tab's index
                    // has to fall between 0 and 2.
                    titles.add(0, getResources().getString(R.string.details));
                    fragments.add(0, viewModel.detailsFragment);

                    /**
                     * matches
                     */
                    viewModel.matchesFragment = MatchesFragment
                            .newInstance(getChildFragmentManager(), "", 3, "" + viewModel.playerDetails.getPlayer_id(), false, false);
                    titles.add(1, getResources().getString(R.string.the_matches));
                    fragments.add(1, viewModel.matchesFragment);


                    // The order tab is left out when the place equals the captain string, ignoring
                    // case. A null place does not match, so the order tab is kept.
                    if (!getString(R.string.captain).equalsIgnoreCase(viewModel.playerDetails.getPlace())) {
                        /**
                         * order players
                         */
                        viewModel.orderFragment = PlayerProfileOrderFragment.newInstance(getChildFragmentManager(), orderPlayersDetailsObjects);
                        // An orderTabIndex outside 0..2 throws here. The catch then skips
                        // setupTabs and leaves tabsInitialized false, so the next bind tries
                        // again.
                        titles.add(viewModel.orderTabIndex, getResources().getString(R.string.scorers));
                        fragments.add(viewModel.orderTabIndex, viewModel.orderFragment);
                    }

                    //set tabs to the manager
                    tabManager.setupTabs(getChildFragmentManager(), getActivity(), fragments, titles, false, getView(), helper, methods,
                            (GlideRequests) Glide.with(this), null);

                    // Set only after setupTabs returns without throwing, so a failed build is
                    // retried on the next bind.
                    viewModel.tabsInitialized = true;

                } catch (Exception ignored) {
                }
            } else {
                //update the data in existing fragments
                if (viewModel.detailsFragment != null) {
                    // The list is written into the details fragment's own arguments and into its
                    // view model before setupSpinner runs, so the spinner reads the new entries.
                    PlayerDetailsFragment.putPlayersList(orderPlayersDetailsObjects, viewModel.detailsFragment.getArguments());

                    viewModel.detailsFragment.setArguments(viewModel.detailsFragment.getArguments());
                    viewModel.detailsFragment.viewModel.playersList = orderPlayersDetailsObjects;

                    viewModel.detailsFragment.setupSpinner();
                }

                if (viewModel.orderFragment != null) {
                    Bundle argument = viewModel.orderFragment.getArguments();
                    // The list is stored as JSON under the same argument key, so the order
                    // fragment reads the refreshed list wherever it reads its arguments.
                    argument.putString("extra_order_player_details_list", new Gson().toJson(orderPlayersDetailsObjects, new TypeToken<List<OrderPlayersDetailsObject>>() {}.getType()));

                    viewModel.orderFragment.setArguments(argument);

                    // The order fragment's view model may not exist yet. setupAdapter then works
                    // from the updated arguments alone.
                    if (viewModel.orderFragment.viewModel != null) viewModel.orderFragment.viewModel.playersList = orderPlayersDetailsObjects;
                    //relode the data
                    viewModel.orderFragment.setupAdapter();
                }
            }

            // The details placeholder is removed only for active players, once the tabs are in
            // place.
            try {
                detailsShimmer.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
            try {
                ((ViewManager) detailsShimmer.getParent()).removeView(detailsShimmer);
            } catch (Exception ignored) {
            }
        } else { //retired
            //remove the details shimmer
            try {
                // For a retired player the placeholder stays in the layout at full alpha with its
                // shimmer effect hidden, while the champions placeholder is hidden.
                detailsShimmer.setAlpha(1);
                ShimmerFrameLayout shimmer = detailsShimmer;
                shimmer.hideShimmer();
                championsShimmer.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
            try {
                //remove the tabs
                View tab = getView().findViewById(R.id.recycle_tabs);
                // The tab strip is made invisible rather than gone, and its height is forced to 35
                // raw pixels, so it keeps a small gap in the layout.
                tab.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = tab.getLayoutParams();
                params.height = 35;
                tab.setLayoutParams(params);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Loads the player image into logoImage, sets the bare name without the place, and switches
     * the header to its retired look when retired equals 1.
     */
    public final void loadPlayerImage() {

        if (getContext() == null) {
            return;
        }

        // A null or empty image URL skips Glide and shows the placeholder drawable.
        if (viewModel.playerDetails.getPlayer_image() != null && !viewModel.playerDetails.getPlayer_image().equals("")) {

            RequestOptions options =
                    new RequestOptions().placeholder(R.drawable.ic_placeholder).fitCenter().centerCrop()
                            .error(R.drawable.ic_placeholder);

            // When a drawable is already shown, it becomes both the placeholder and the error
            // image, so a reload keeps the current picture instead of flashing the default.
            Drawable oldDrawable = logoImage.getDrawable();
            if (oldDrawable != null) {
                options = options.placeholder(oldDrawable).error(oldDrawable);
            }

            Timber.d("PLAYERIMAGE: " + viewModel.playerDetails.getPlayer_image());
            GlideRequests glide = (GlideRequests) Glide.with(this);
            GlideRequest request = glide.load(viewModel.playerDetails.getPlayer_image()).skipMemoryCache(false).centerCrop().dontAnimate().apply(options);
            // Both callbacks return false, so Glide still sets the image or the error drawable on
            // the view. A ready image also queues PlayerImageLoadedRunnable on the UI thread.
            request.listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target,
                                          boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(
                                Object resource,
                                Object model,
                                Target target,
                                DataSource dataSource,
                                boolean
                                        isFirstResource) {
                            try {
                                // With no attached activity, getActivity() is null and the
                                // exception is only printed.
                                getActivity().runOnUiThread(new PlayerImageLoadedRunnable(PlayerProfileActivity.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
            request.into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.ic_placeholder);
        }

        // bindPlayerHeader later replaces this text with the name and place. In onViewCreated it
        // runs after this method whenever an English name exists.
        if (sessionManager.isArabic()) {
            playerName.setText(viewModel.playerDetails.getName());
        } else {
            playerName.setText(viewModel.playerDetails.getName_en());
        }

        if (viewModel.playerDetails.getRetired() == 1) {
            retiredImage.setVisibility(View.VISIBLE);
            retiredText.setVisibility(View.VISIBLE);

            playerNumberText.setVisibility(View.GONE);
            ageLayout.setVisibility(View.GONE);
            // The cast holds only while logoImage sits directly in a FrameLayout. Clearing its
            // margins lets the image fill the space freed by the hidden number and age.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) logoImage.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            logoImage.setLayoutParams(layoutParams);
        }
    }

    public void bindPlayerInfo(OrderPlayersDetailsObject mDetailsObject) {
        try {
            // Zero or negative shirt numbers hide the number badge, and positive ones are shown as
            // text.
            if (mDetailsObject.getPlayer_no() <= 0) {
                playerNumberText.setVisibility(View.GONE);
            } else {
                playerNumberText.setText("" + mDetailsObject.getPlayer_no());
                playerNumberText.setVisibility(View.VISIBLE);
            }
            // The team row is shown only for a non-null, non-empty name other than "-". The same
            // rule decides the national-team row below. Any exception leaves whichever rows were
            // already set.
            if (mDetailsObject.getTeam_name() != null && !mDetailsObject.getTeam_name().isEmpty() && !mDetailsObject.getTeam_name().equals("-")) {
                teamLayout.setVisibility(View.VISIBLE);
                teamText.setText(mDetailsObject.getTeam_name());
                ((GlideRequests) Glide.with(this)).load(mDetailsObject.getTeam_image()).skipMemoryCache(false).centerCrop().dontAnimate().apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(teamImage);
            } else {
                teamLayout.setVisibility(View.GONE);
            }
            if (mDetailsObject.getNational_team() != null && !mDetailsObject.getNational_team().isEmpty() && !mDetailsObject.getNational_team().equals("-")) {
                nationalLayout.setVisibility(View.VISIBLE);
                countryText.setText(mDetailsObject.getNational_team());
                ((GlideRequests) Glide.with(this)).load(mDetailsObject.getNational_team_image()).skipMemoryCache(false).centerCrop().dontAnimate().apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(countryImage);
            } else {
                nationalLayout.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * A retired player (retired == 1) never shows an age. With a null or empty age, the row stays
     * visible only if ageText still holds text from an earlier bind.
     */
    public void bindAge(String age) {
        if (viewModel.playerDetails.getRetired() == 1) {
            ageLayout.setVisibility(View.GONE);
        } else {
            if (age == null || age.equals("")) {
                if (ageText.getText().equals("")) {
                    ageLayout.setVisibility(View.GONE);
                } else {
                    ageLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ageText.setText(age);
                ageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_player_profile, container, false);
    }

    /**
     * Clearing with a null token removes every pending TabRefreshRunnable. The order fragment is
     * then removed from the parent manager, and commitAllowingStateLoss lets that removal go
     * through even after state was saved.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshHandler.removeCallbacksAndMessages(null);
        helper.release();
        try {
            Fragment frag = getParentFragmentManager().findFragmentById((R.id.frame_player_profile_player_order));

            if (frag != null) {
                FragmentManager parentFragmentManager = getParentFragmentManager();
                FragmentTransaction trans = parentFragmentManager.beginTransaction();
                trans.remove(frag);
                trans.commitAllowingStateLoss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        try {
            // Only request code 123 is handled here. It opens the share dialog when the first
            // permission is granted and shows a toast otherwise.
            if (requestCode == 123) {
                // An empty result array, as with an interrupted request, throws here, and the
                // catch shows neither the dialog nor the toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showShareDialog();
                } else {
                    AppUtils.showToast(getContext(),
                            getResources().getString(R.string.failes_to_get_permession),
                            Toast.LENGTH_LONG);
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        try {
            // The refresh check is keyed by TAG plus the player id, so each player's profile is
            // tracked separately.
            if (((MainActivity) getActivity()).isTopFragment((TAG + viewModel.playerDetails.getPlayer_id()))) {
                readArguments();
                if (tabManager.getSelectedTabTitle().trim().equals(getResources().getString(R.string.the_matches))) {
                    // Reloads the matches tab for the date its view model currently holds, and
                    // only while that tab is selected. A null matches fragment is caught and
                    // printed.
                    viewModel.matchesFragment.loadMatches(viewModel.matchesFragment.viewModel.currentDate, true, false, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The super call runs last and is reached even when the refresh above throws.
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getContext() == null) {
            return;
        }

        countryLayout = view.findViewById(R.id.linear_country);

        // Supplies transitionName for the shared element below. The player parsed here is
        // overwritten a few lines later.
        readArguments();

        RelativeLayout container = view.findViewById(R.id.container);
        LinearLayout linearContainer = view.findViewById(R.id.linear_container);
        countryShimmer = view.findViewById(R.id.shimmer_view_container_country);
        detailsShimmer = view.findViewById(R.id.shimmer_view_container_details);
        championsShimmer = view.findViewById(R.id.cons_shimmer_champions);
        nationalLayout = view.findViewById(R.id.linear_national);
        teamLayout = view.findViewById(R.id.linear_team);
        playerNameEnText = view.findViewById(R.id.txv_player_name_en);
        logoImage = view.findViewById(R.id.imgview_logo);
        playerNumberText = view.findViewById(R.id.txv_count);
        ageText = view.findViewById(R.id.txv_age);
        playerName = view.findViewById(R.id.txv_player_name);
        countryImage = view.findViewById(R.id.imgview_country);
        countryText = view.findViewById(R.id.txv_country);
        teamImage = view.findViewById(R.id.imgview_team);
        teamText = view.findViewById(R.id.txv_team);
        rootConstraint = view.findViewById(R.id.constraint);
        FrameLayout logoLayout = view.findViewById(R.id.logo);
        ageLayout = view.findViewById(R.id.linear_player_age);
        backButton = view.findViewById(R.id.btn_back);
        shareFrame = view.findViewById(R.id.frame_share);
        nestedScrollView = view.findViewById(R.id.nested);

        SparkButton favouriteButton = view.findViewById(R.id.imgview_favourite_row_favourite);

        retiredImage = view.findViewById(R.id.img_retired);
        retiredText = view.findViewById(R.id.txv_retired);

        FrameLayout hamburgerLayout = view.findViewById(R.id.hambourger);
        if (sessionManager.isArabic()) {
            hamburgerLayout.setVisibility(View.VISIBLE);
        } else {
            hamburgerLayout.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            ((MainActivity) getActivity()).setupShimmerLayout(countryShimmer);
            ((MainActivity) getActivity()).setupShimmerLayout(detailsShimmer);
        }
        // Parsed again without checking the key, so this value of playerDetails wins over the one
        // from readArguments.
        String playerData = getArguments().getString("player_data_extra");
        Gson gson = new Gson();
        Type type = new TypeToken<OrderPlayersDetailsObject>() {
        }.getType();
        viewModel.playerDetails = gson.fromJson(playerData, type);

        // Shared-element transitions exist only on Lollipop and later. Older releases skip both
        // the transition and the transition name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.transition));

            logoImage.setTransitionName(viewModel.transitionName);

            logoImage.setVisibility(View.VISIBLE);
        }

        loadPlayerImage();

        // The header is bound here only when an English name is present. Otherwise the name and
        // image from loadPlayerImage stay until bindPlayerHeader runs again.
        if (viewModel.playerDetails.getName_en() != null && !viewModel.playerDetails.getName_en().equals("")) {
            bindPlayerHeader();
        }


        // Each click handler gets this fragment, so it can reach the public view fields and the
        // view model.
        backButton.setOnClickListener(new BackClickListener(this));

        shareFrame.setOnClickListener(new ShareClickListener(this));

        nationalLayout.setOnClickListener(new NationalTeamClickListener(this));

        teamLayout.setOnClickListener(new TeamClickListener(this));

        // The super call comes after every view field is assigned and the player is parsed.
        super.onViewCreated(view, savedInstanceState);
    }

    public boolean shouldShowBack() { return true; }

    /**
     * Built on first call through the injected factory, so the same instance is returned for the
     * fragment's lifetime.
     */
    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerProfileViewModel.class);
        }
        return viewModel;
    }
}

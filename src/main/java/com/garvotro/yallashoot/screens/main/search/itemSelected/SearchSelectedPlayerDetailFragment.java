/*
 * Shows a player's page reached from search: a header with the player's photo and name, then lists
 * of news and videos about that player. newInstance packs the player as JSON, together with a
 * transition name, into the arguments. onViewCreated unpacks them into this fragment's own
 * SearchViewModel, fills the header, sets up both lists and records the name as the last search.
 * getData starts the news and video requests, whose observers receive the results. showNews and
 * showVideos each swap a shimmer placeholder for their list and then call updateEmptyState.
 * startFavouriteTransition opens the full player profile in MainActivity, passing the photo as a
 * shared element.
 */
package com.garvotro.yallashoot.screens.main.search.itemSelected;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.varunest.sparkbutton.SparkButton;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.SearchPlayersObject;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.SearchViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.SessionManager;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import com.garvotro.yallashoot.core.ads.AdsHelper;
import app.lib.shared.ui.main.search.player.OrderPlayersTypeToken;
import app.lib.shared.ui.main.search.player.PlayerFavouriteClickListener;
import app.lib.shared.ui.main.search.player.PlayerNewsObserver;
import app.lib.shared.ui.main.search.player.PlayerTeamClickListener;
import app.lib.shared.ui.main.search.player.PlayerVideosObserver;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsAdapter;
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.VideosAdapter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class SearchSelectedPlayerDetailFragment extends BaseFragment
{

    /**
     * Combined with the player id to tag each instance, e.g. a player with id 7 is looked up as
     * TAG + 7. SearchActivity builds its tags in the same way from the event's item id.
     */
    public static final String TAG = SearchSelectedPlayerDetailFragment.class.getSimpleName();
    /**
     * Only its isArabic answer is used here, to choose between the player's name and name_en.
     */
    @Inject
    public SessionManager languageHelper;
    /** Inserts the ad slots into the news. */
    @Inject
    public AdsHelper userProfile;
    /** Set while a back press must not leave the page. */
    public boolean blockBack;
    public SparkButton favouriteButton;
    public TextView newsTitleText;
    public TextView videoTitleText;

    /**
     * Obtained per fragment (see getViewModel), so the player, the transition name, the loaded
     * lists and the adapters belong to this page only. The view model outlives the view, so it
     * keeps them across view recreation.
     */
    public SearchViewModel viewModel;
    public TextView noDataText;
    public TextView noteText;
    public TextView searchTeamText;
    /**
     * Shows the player photo and carries the transition name used for shared-element transitions
     * into and out of this page.
     */
    public ImageView favouriteImage;
    /**
     * The news and video placeholders are stopped and detached once their data arrives;
     * playersShimmer is hidden as soon as the view is created.
     */
    public ShimmerFrameLayout newsShimmer;
    public ShimmerFrameLayout videoShimmer;
    public ShimmerFrameLayout playersShimmer;
    public TextView teamNameText;
    public ConstraintLayout teamItemLayout;
    public ConstraintLayout newsLabel;
    public ConstraintLayout videoLabel;
    public RecyclerView newsRecycler;
    public RecyclerView videosRecycler;

    /**
     * Serializes the player to JSON with Gson, because the arguments bundle holds strings here.
     */
    public static SearchSelectedPlayerDetailFragment newInstance(FragmentManager manager,
                                                                 OrderPlayersDetailsObject playerDetails,
                                                                 String transactionName)
    {
        Bundle bundle = new Bundle();
        bundle.putString("extra_order_player_details_list", new Gson().toJson(playerDetails,
                new TypeToken<OrderPlayersDetailsObject>()
                {
                }.getType()));
        // Read back in onViewCreated into viewModel.transactionName, with an empty string as the
        // default.
        bundle.putString("transaction_1_extra", transactionName);
        SearchSelectedPlayerDetailFragment fragment = (SearchSelectedPlayerDetailFragment)
                manager.findFragmentByTag(
                        TAG + playerDetails.getPlayer_id());
        // Reuses the instance already in the manager under TAG plus the player id, so selecting
        // the same player twice does not create a second page.
        if (fragment == null)
            fragment = new SearchSelectedPlayerDetailFragment();

        // setArguments throws once a fragment's state has been saved; the exception is swallowed,
        // so a reused instance then keeps its earlier arguments.
        try
        {
            fragment.setArguments(bundle);
        }
        catch (Exception ignored) {

        }
        return fragment;
    }

    /**
     * True unless blockBack is set.
     */
    public boolean canGoBack()
    {
        return !blockBack;
    }

    /**
     * Shows both shimmers, then starts the news request (page 1) and the video request. Both
     * requests use the player's name field whatever the display language. Each observer is given
     * its LiveData along with this fragment. The context is checked again before each step because
     * the fragment can detach while this runs.
     */
    @Override
    public void getData()
    {
        if (getContext() == null)
            return;
        try
        {
            newsShimmer.setVisibility(View.VISIBLE);
            videoShimmer.setVisibility(View.VISIBLE);
            newsShimmer.startShimmer();
            videoShimmer.startShimmer();
        }
        catch (Exception ignored)
        {

        }
        if (getContext() == null)
            return;
        LiveData<Resource<ResultModelBase<List<NewsObject>>>> newsLiveData
                = viewModel.fetchNews(viewModel.playerDetails.getName(),
                1, getViewLifecycleOwner());
        newsLiveData.observe(
                getViewLifecycleOwner(),
                new PlayerNewsObserver(this, newsLiveData));

        if (getContext() == null)
            return;
        LiveData<Resource<ResultModelBase<List<VideoObject>>>> videosLiveData
                = viewModel.fetchVideos(
                viewModel.playerDetails.getName(),
                getViewLifecycleOwner());
        videosLiveData.observe(getViewLifecycleOwner(),
                new PlayerVideosObserver(this, videosLiveData));
    }

    /**
     * Acts only after both loaded flags are set. A list counts as empty when it is null or has no
     * items. For example, with news empty and three videos, noDataText is hidden while the video
     * list stays as showVideos left it.
     */
    public final void updateEmptyState()
    {
        if (getContext() == null)
            return;

        if (viewModel.newsLoaded
                && viewModel.videosLoaded)
        {

            if ((viewModel.videos == null
                    ||
                    viewModel.videos.isEmpty())
                    &&
                    (viewModel.news == null
                            ||
                            viewModel.news.isEmpty()))
            {

                // no videos and no news

                newsLabel.setVisibility(View.GONE);
                // Both sections are hidden so only the no-data text remains.
                newsRecycler.setVisibility(View.GONE);
                videoLabel.setVisibility(View.GONE);
                videosRecycler.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            else
            {

                noDataText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the platform move transition for a shared element entering this page;
     * TransitionInflater requires API 21, hence the version check.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            if (Build.VERSION.SDK_INT >= 21)
            {
                TransitionInflater transition =
                        TransitionInflater.from(getContext());
                setSharedElementEnterTransition(transition.inflateTransition(android.R.transition.move));
            }
        }
        catch (Exception ignored) {

        }
    }

    /**
     * Hands the player and the photo view to MainActivity.openPlayerProfile. On API 21 and up, the
     * photo is first given the transition name so it can act as the shared element; below that,
     * null is passed as the name. A host that is not MainActivity causes a ClassCastException,
     * which is swallowed.
     */
    public final void startFavouriteTransition()
    {
        if (getContext() == null)
            return;
        if (Build.VERSION.SDK_INT >= 21)
        {
            if (getActivity() == null)
                return;
            favouriteImage.setTransitionName(viewModel.transactionName);
            try
            {
                ((MainActivity) getActivity())
                        .openPlayerProfile(viewModel.playerDetails,
                                favouriteImage, viewModel.transactionName);
            }
            catch (Exception ignored) {

            }

        }
        else
        {
            try
            {
                ((MainActivity) getActivity())
                        .openPlayerProfile(viewModel.playerDetails,
                                favouriteImage, null);
            }
            catch (Exception ignored) {

            }
        }
    }

    /**
     * A null list means the news has not arrived yet: the shimmer stays and only updateEmptyState
     * runs. A non-empty list gets ad slots inserted before it is bound.
     */
    public void showNews()
    {
        if (getContext() == null)
            return;
        if (viewModel.news != null)
        {
            if (!viewModel.news.isEmpty())
            {
                // player news are available

                userProfile.insertAds(viewModel.news, 5);
                // The adapter lives in the view model, so after the view is recreated it is reused
                // rather than rebuilt.
                if (viewModel.newsAdapter == null)
                {
                    viewModel.newsAdapter =
                            new NewsAdapter(
                                    getContext(),
                                    getActivity(),
                                    getViewLifecycleOwner(),
                                    viewModel.news,
                                    true, userProfile, (GlideRequests) Glide.with(this), false);
                    newsRecycler.setAdapter(viewModel.newsAdapter);
                }
                else
                {
                    // The reused adapter gets a Glide request manager tied to this fragment and
                    // the current items. It is reattached when the recycler is a new view that
                    // does not hold it yet.
                    viewModel.newsAdapter.glideRequests =
                            (GlideRequests) Glide.with(this);
                    viewModel.newsAdapter.items =
                            viewModel.news;
                    viewModel.newsAdapter.notifyDataSetChanged();
                    if (newsRecycler.getAdapter() != viewModel.newsAdapter)
                        newsRecycler.setAdapter(viewModel.newsAdapter);

                }

                // Animates alpha from its current value to 1 over 300 ms.
                newsRecycler.setVisibility(View.VISIBLE);
                ObjectAnimator
                        .ofFloat(newsRecycler, View.ALPHA, 1f).setDuration(300).start();
                newsLabel.setVisibility(View.VISIBLE);
            }
            else
            {

                // player has no news
                newsLabel.setVisibility(View.GONE);
                newsRecycler.setVisibility(View.GONE);
            }
            // Stops the placeholder and detaches it from its parent. On a later call the shimmer
            // has no parent, so removeView on null throws and is swallowed.
            try
            {
                newsShimmer.stopShimmer();
                newsShimmer.setVisibility(View.GONE);
                ((ViewManager) newsShimmer.getParent()).removeView(newsShimmer);
            }
            catch (Exception ignored) {

            }
        }
        // Runs even when news is still null, but it does nothing until both loaded flags are set.
        updateEmptyState();
    }

    /**
     * Mirrors showNews for videos, without ad insertion. A null list keeps the shimmer; an empty
     * one hides the video section.
     */
    public void showVideos()
    {
        if (getContext() == null)
            return;
        if (viewModel.videos != null)
        {
            if (!viewModel.videos.isEmpty())
            {
                // player videos are available


                if (viewModel.videosAdapter == null)
                {
                    viewModel.videosAdapter =
                            new VideosAdapter(
                                    getContext(), getActivity(),
                                    getViewLifecycleOwner(), userProfile,
                                    true, viewModel.videos, 0, (GlideRequests) Glide.with(this));
                    videosRecycler.setAdapter(viewModel.videosAdapter);
                }
                else
                {
                    viewModel.videosAdapter.glideRequests =
                            (GlideRequests) Glide.with(this);
                    viewModel.videosAdapter.items = viewModel.videos;
                    viewModel.videosAdapter.notifyDataSetChanged();
                    // Reattaches the stored adapter when the recycler belongs to a newly created
                    // view.
                    if (videosRecycler.getAdapter() != viewModel.videosAdapter)
                        videosRecycler.setAdapter(viewModel.videosAdapter);
                }
                videosRecycler.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(videosRecycler, View.ALPHA, 1f)
                        .setDuration(300).start();
                videoLabel.setVisibility(View.VISIBLE);
            }
            else
            {
                // player has no videos
                videoLabel.setVisibility(View.GONE);
                videosRecycler.setVisibility(View.GONE);
            }
            try
            {
                // Same detach as for news; once the shimmer is detached, later calls fail here and
                // are swallowed.
                videoShimmer.stopShimmer();
                videoShimmer.setVisibility(View.GONE);
                ((ViewManager) videoShimmer.getParent()).removeView(videoShimmer);
            }
            catch (Exception ignored) {

            }
        }
        updateEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_search_team_details, container, false);
    }

    @Override
    public void onDestroy()
    {

        super.onDestroy();
        try
        {
            Objects.requireNonNull(viewModel);
        }
        catch (Exception ignored) {

        }
    }

    /**
     * Stops both shimmer animations while the page is not in the foreground; onResume restarts
     * them, even after they have been hidden and detached.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            newsShimmer.stopShimmer();
            videoShimmer.stopShimmer();
        }
        catch (Exception ignored) {

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            Objects.requireNonNull(viewModel);
            newsShimmer.startShimmer();
            videoShimmer.startShimmer();
        }
        catch (Exception ignored) {

        }
    }

    @Override
    public void onStop()
    {
        try
        {
            Objects.requireNonNull(viewModel);
        }
        catch (Exception ignored) {

        }
        super.onStop();
    }

    /**
     * super runs first. Missing arguments make getArguments null, and the resulting exception is
     * swallowed, leaving whatever player the view model already held.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null)
            return;
        try
        {
            if (getArguments().containsKey("extra_order_player_details_list"))
            {
                Gson gson = new Gson();
                // OrderPlayersTypeToken supplies the Gson type used to rebuild the player from the
                // JSON written by newInstance.
                Type type = new OrderPlayersTypeToken(this)
                        .getType();
                viewModel.playerDetails = gson
                        .fromJson(getArguments().getString("extra_order_player_details_list"), type);
                viewModel.transactionName = getArguments().getString("transaction_1_extra", "");
            }
        }
        catch (Exception ignored) { }

        favouriteImage = view.findViewById(
                R.id.imgview_team_row_favourite);
        // The photo takes the transition name received in the arguments, so a shared element
        // registered under that name in the opening transaction lands on it. The name is set
        // before the image loads.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Timber.d("trrrrrrrrrrrrrrrrrrr:" + viewModel.transactionName);
            favouriteImage.setTransitionName(viewModel.transactionName);
        }
        // dontAnimate loads the photo without Glide's crossfade. The placeholder drawable covers
        // both loading and failure.
        try
        {
            ((GlideRequests) Glide.with(this))
                    .load(viewModel.playerDetails.getPlayer_image())
                    .skipMemoryCache(false)
                    .centerCrop().dontAnimate()
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder))
                    .into(favouriteImage);
        }
        catch (Exception ignored) {

        }
        if (getContext() == null)
            return;
        // get UI views
        noteText = view.findViewById(R.id.txv_note);
        newsRecycler = view.findViewById(R.id.recycle_news);
        videosRecycler = view.findViewById(R.id.recycle_videos);
        LinearLayout mainContainer =
                view.findViewById(R.id.container_main);

        teamItemLayout = view.findViewById(R.id.team_item);
        favouriteButton = view.findViewById(R.id.imgview_favourite_row_favourite);
        CircularProgressBar progressView =
                view.findViewById(R.id.progress_fav);
        teamNameText = view.findViewById(R.id.txv_team_row_favourite);
        newsLabel = view.findViewById(R.id.news_label);
        videoLabel = view.findViewById(R.id.video_label);
        videosRecycler = view.findViewById(R.id.recycle_videos);
        noDataText = view.findViewById(R.id.txv_all_no_data);
        searchTeamText = view.findViewById(R.id.txv_search_team);
        newsTitleText = view.findViewById(R.id.txv_news_team);
        videoTitleText = view.findViewById(R.id.txv_video_team);
        newsShimmer = view.findViewById(R.id.shimmer_view_container);
        videoShimmer = view.findViewById(R.id.shimmer_view_container_video);
        playersShimmer = view.findViewById(R.id.shimmer_view_container_players);
        // noInternetLayout is inherited from BaseFragment.
        noInternetLayout = view.findViewById(R.id.no_internet);
        if (getActivity() != null)
        {

            ((MainActivity) getActivity()).setupShimmerLayout(newsShimmer);
            ((MainActivity) getActivity()).setupShimmerLayout(videoShimmer);
            ((MainActivity) getActivity()).setupShimmerLayout(playersShimmer);
        }
        RecyclerView playerRecycler =
                view.findViewById(R.id.recycle_player);
        ConstraintLayout playerLabel =
                view.findViewById(R.id.player_label);

        // The layout also has a players section, which this page never shows.
        playersShimmer.setVisibility(View.GONE);
        playerRecycler.setVisibility(View.GONE);
        playerLabel.setVisibility(View.GONE);

        // Arabic puts the padding space before the name and English puts it after. If the player
        // is missing, the exception ends the host activity.
        try
        {
            if (languageHelper.isArabic())
            {
                newsTitleText.setText(" " + viewModel.playerDetails.getName());
                searchTeamText.setText(viewModel.playerDetails.getName());
                videoTitleText.setText(" " + viewModel.playerDetails.getName());
            }
            else
            {
                newsTitleText.setText(viewModel.playerDetails.getName_en() + " ");
                searchTeamText.setText(viewModel.playerDetails.getName_en());
                videoTitleText.setText(viewModel.playerDetails.getName_en() + " ");
            }
        }
        catch (Exception ignored) {

            if (getActivity() != null)
                getActivity().finish();
        } // setup recycler views

        // Nested scrolling is disabled through both the view method and ViewCompat, so neither
        // list runs its own nested scroll with an enclosing scrolling parent.
        newsRecycler.setNestedScrollingEnabled(false);
        videosRecycler.setNestedScrollingEnabled(false);

        ViewCompat.setNestedScrollingEnabled(newsRecycler, false);
        ViewCompat.setNestedScrollingEnabled(videosRecycler, false);
        // optimize recycler
        newsRecycler.setHasFixedSize(true);
        // Fixed size tells each recycler that adapter changes do not alter its own size; up to 20
        // off-screen item views are kept for quick rebinding.
        videosRecycler.setHasFixedSize(true);

        newsRecycler.setItemViewCacheSize(20);
        videosRecycler.setItemViewCacheSize(20);

        newsRecycler.setDrawingCacheEnabled(true);
        videosRecycler.setDrawingCacheEnabled(true);

        newsRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        videosRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        ViewCompat.setNestedScrollingEnabled(newsRecycler, false);
        ViewCompat.setNestedScrollingEnabled(videosRecycler, false);

        // setup layout managers

        LinearLayoutManager newsLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Both lists scroll vertically in normal order.
        newsRecycler.setLayoutManager(newsLayoutManager);
        LinearLayoutManager videoLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        videosRecycler.setLayoutManager(videoLayoutManager);
        // setup player details

        try
        {
            // Uses the same language choice as the titles above. Here a failure calls finish
            // without a null check on the activity.
            if (languageHelper.isArabic())
            {
                teamNameText.setText(viewModel.playerDetails.getName());
            } else
            {
                teamNameText.setText(viewModel.playerDetails.getName_en());
            }
        }
        catch (Exception e)
        {
            getActivity().finish();
        }


        // Favouriting is not offered on this page, so its button is hidden.
        favouriteButton.setVisibility(View.GONE);

        // Both the header row and the photo get click listeners that receive this fragment.
        teamItemLayout.setOnClickListener(new PlayerTeamClickListener(this));
        favouriteImage.setOnClickListener(new PlayerFavouriteClickListener(this));
        // Stores the name shown in the current language as the last search; failures are ignored.
        try
        {
            // save last search
            if (languageHelper.isArabic())
                viewModel.saveLastSearch(viewModel.playerDetails.getName());
            else
                viewModel.saveLastSearch(viewModel.playerDetails.getName_en());
        }
        catch (Exception ignored) {

        }

        try
        {
            SearchPlayersObject videosSubLeagueObject = new SearchPlayersObject();
            videosSubLeagueObject.setPlayer_id(viewModel.playerDetails.getPlayer_id());
            videosSubLeagueObject.setCount(viewModel.playerDetails.getCount());
            if (languageHelper.isArabic())
                videosSubLeagueObject.setName(viewModel.playerDetails.getName());
            else
                videosSubLeagueObject.setName(viewModel.playerDetails.getName_en());
            videosSubLeagueObject.setPlayer_image(viewModel.playerDetails.getPlayer_image());
        }
        catch (Exception ignored) {


        }
    }

    /**
     * Scoped to this fragment, so each player page gets its own SearchViewModel from the inherited
     * viewModelFactory. onViewCreated and the show methods read viewModel directly, so this must
     * have run before them.
     */
    @Override
    public ViewModel getViewModel()
    {
        if (viewModel == null)
            viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        return viewModel;
    }

}

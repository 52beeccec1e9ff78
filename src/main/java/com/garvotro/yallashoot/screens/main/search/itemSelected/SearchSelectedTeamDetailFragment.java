/*
 * Shows one team picked from search: a header with the team's logo, name and favourite toggle,
 * then news, videos and players sections that each show a shimmer placeholder until their data
 * arrives. The team travels in the fragment arguments as JSON, together with a transition name.
 * onViewCreated parses these into the view model, binds the views and wires the click listeners.
 * getData starts three requests whose observers are handed this fragment, and the update methods
 * read the fetched lists from the view model to swap each shimmer for its recycler. The view model
 * owns the team, the lists, the loaded flags and the adapters, so a recreated view can redraw from
 * them without fetching again.
 */
package com.garvotro.yallashoot.screens.main.search.itemSelected;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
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
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.main.search.players.PlayersAdapter;
import com.garvotro.yallashoot.utility.SessionManager;

import com.garvotro.yallashoot.core.ads.AdsHelper;
import app.mobile.client.core.viewmodel.TeamDetailsViewModel;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsAdapter;
import app.mobile.client.ui.search.team.TeamDetailsRepository;
import app.mobile.client.ui.search.team.listeners.FavouriteClickListener;
import app.mobile.client.ui.search.team.listeners.NewsObserver;
import app.mobile.client.ui.search.team.listeners.PlayersObserver;
import app.mobile.client.ui.search.team.listeners.TeamItemClickListener;
import app.mobile.client.ui.search.team.listeners.TeamLogoClickListener;
import app.mobile.client.ui.search.team.listeners.VideosObserver;
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.VideosAdapter;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Views are plain fields bound in onViewCreated, while data and adapters live on viewModel, which
 * must already be assigned before onViewCreated runs because several of its reads sit outside any
 * try block.
 */
@SuppressLint("ValidFragment")
public class SearchSelectedTeamDetailFragment extends BaseFragment {

    /**
     * Also used as a prefix for the per-team fragment tag looked up in newInstance. For example,
     * team id 42 gives "SearchSelectedTeamDetailFragment42".
     */
    public static final String TAG = SearchSelectedTeamDetailFragment.class.getSimpleName();

    /**
     * Created lazily by getViewModel. It holds the team, the transition name, the three lists,
     * their adapters and the newsLoaded and videosLoaded flags.
     */
    public TeamDetailsViewModel viewModel;
    public ConstraintLayout playerLabel;
    public ConstraintLayout newsLabel;
    public ConstraintLayout videoLabel;
    public RecyclerView newsRecycler;
    public RecyclerView videosRecycler;
    public RecyclerView playersRecycler;
    public TextView searchTeamName;
    public TextView newsTeamName;
    public TextView videoTeamName;
    public TextView noteText;
    public ConstraintLayout teamItem;
    /**
     * After the first successful update, each shimmer is detached from its parent, but the field
     * keeps the reference. This is why later shimmer calls sit in try blocks.
     */
    public ShimmerFrameLayout newsShimmer;
    public ShimmerFrameLayout videoShimmer;
    public ShimmerFrameLayout playerShimmer;
    public TextView playerTeamName;
    /**
     * Its checked state comes from the favourites database through loadFavouriteState, on view
     * creation and on every resume.
     */
    public SparkButton favouriteButton;
    public TextView teamRowName;
    /**
     * Shown only when news and videos have both finished loading and both lists are null or empty.
     * The players list does not affect it.
     */
    public TextView noDataText;
    /**
     * Receives the team logo through Glide and carries the shared-element transition name. Its
     * click opens the team profile via TeamLogoClickListener.
     */
    public ImageView imgFavourite;
    /**
     * isArabic picks getTeam_name over getTeam_name_en wherever a name is shown or passed on.
     */
    @Inject
    public SessionManager languageHelper;
    /** Inserts the ad slots into the news and videos. */
    @Inject
    public AdsHelper placeholderHelper;



    /**
     * Fragments need a public no-argument constructor so the framework can recreate them from
     * saved state.
     */
    public SearchSelectedTeamDetailFragment() {

    }

    /**
     * Reuses a fragment already registered in the given manager under TAG plus the team id,
     * otherwise creates one. In both cases it replaces the arguments with the serialized team and
     * the transition flag.
     */
    public static SearchSelectedTeamDetailFragment newInstance(FragmentManager childFragmentManager,
                                                               TeamObject teamObject,
                                                               String TRANSACTION_FLAG) {

        Bundle bundle = new Bundle();

        // Serialized as a JSON string so it fits in a Bundle. onViewCreated reads it back with the
        // same TypeToken.
        bundle.putString("extra_team_object", new Gson().toJson(teamObject,
                new TypeToken<TeamObject>() {}.getType()));

        bundle.putString("transaction_1_extra", TRANSACTION_FLAG);

        SearchSelectedTeamDetailFragment detailFragment =
                (SearchSelectedTeamDetailFragment) childFragmentManager.findFragmentByTag(TAG+teamObject.getTeam_id());
        if (detailFragment == null)
            detailFragment = new SearchSelectedTeamDetailFragment();

        // setArguments throws IllegalStateException when the reused fragment is already added and
        // its state saved. The exception is swallowed, so such a fragment keeps its previous
        // arguments.
        try {
            detailFragment.setArguments(bundle);
        } catch (Exception e) {}

        return detailFragment;

    }

    @Override
    public ViewModel getViewModel() {
        // A provider scoped to this fragment hands back the same instance while the fragment
        // lives, so cached lists and adapters persist across view recreation.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(TeamDetailsViewModel.class);
        }
        return viewModel;
    }

    @Override
    public boolean shouldLoadData() {
        // dataLoaded comes from the base class. Loading is requested only while it is false.
        return !dataLoaded;
    }

    @Override
    public void getData() {

        Timber.d("getData");

        // Without a context the fragment is detached, so none of the requests below are made.
        if (getContext() == null)
            return;

        // Shimmers are started before the requests so the placeholders animate while data is
        // pending. The try keeps a missing shimmer view from stopping the requests.
        try {
            newsShimmer.setVisibility(View.VISIBLE);
            videoShimmer.setVisibility(View.VISIBLE);
            playerShimmer.setVisibility(View.VISIBLE);

            newsShimmer.startShimmer();
            videoShimmer.startShimmer();
            playerShimmer.startShimmer();
        }catch (Exception e){}

        if (getContext() != null) {
            //همه الاخبار
            LiveData<Resource<ResultModelBase<List<NewsObject>>>> newsData =
                    viewModel.getNews(viewModel.teamObject.getTeam_name(), 1, getViewLifecycleOwner());
            // The observer is bound to the view lifecycle, so it stops receiving updates once the
            // view is destroyed. It also receives the LiveData it observes.
            newsData.observe(getViewLifecycleOwner(), new NewsObserver(this, newsData));
        }

        if (getContext() != null) {
            //كل الفديوهات الخاصة بالفريق
            LiveData<Resource<ResultModelBase<List<VideoObject>>>> videosData =
                    viewModel.getVideos(viewModel.teamObject.getTeam_name(), getViewLifecycleOwner());
            videosData.observe(getViewLifecycleOwner(), new VideosObserver(this, videosData));
        }

        // Queries always use getTeam_name, whatever the language, because news and videos are
        // requested by the Arabic name.
        if (getContext() != null) {
            //جلب العبة الفريق
            int teamId = viewModel.teamObject.getTeam_id();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            TeamDetailsRepository repository = viewModel.repository;
            // A fresh MutableLiveData replaces the repository's field on every call, so the new
            // observer never gets a value left from an earlier load. The team id goes over as a
            // string, e.g. 42 becomes "42", with "team" as the second argument.
            MutableLiveData playersLiveData = repository.playersLiveData = new MutableLiveData();
            repository.apiClient.loadPlayers(playersLiveData, "" + teamId, "team");
            repository.playersLiveData.removeObservers(viewLifecycleOwner);
            LiveData playersData = repository.playersLiveData;
            playersData.observe(getViewLifecycleOwner(), new PlayersObserver(this, playersData));
        }

    }

    /**
     * Does nothing until both newsLoaded and videosLoaded are true. Then, for example, news []
     * with videos null shows the text, while news of 3 items hides it.
     */
    public final void updateNoDataVisibility() {

        if (getContext() == null) {
            return;
        }

        if (viewModel.newsLoaded && viewModel.videosLoaded) {
            if ((viewModel.videosList == null || viewModel.videosList.isEmpty()) &&
                    (viewModel.newsList == null || viewModel.newsList.isEmpty())) {
                noDataText.setVisibility(View.VISIBLE);
                return;
            }

            noDataText.setVisibility(View.GONE);

        }
    }

    /**
     * The favourites lookup runs on the AsyncTask thread pool, and the button is updated in
     * onPostExecute on the main thread. Any exception during the lookup counts as not favourite
     * and unchecks the button.
     */
    public final void loadFavouriteState() {
        if (getContext() == null) {
            return;
        }

        new AsyncTask<Void, Void, Boolean>(){
            @Override
            public Boolean doInBackground(Void... voids) {
                try {
                    int teamId = viewModel.teamObject.getTeam_id();
                    if (viewModel.repository.favouritesDao.isFavoriteTeam(teamId)) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                catch (Exception e) { return false;}
            }

            @Override
            public void onPostExecute(Boolean isInFavourites) {
                try {
                    // Never null here, because doInBackground returns true or false on every path.
                    if (isInFavourites) {
                        favouriteButton.setChecked(true);
                    }
                    else
                        favouriteButton.setChecked(false);
                } catch (Exception e) {}
                super.onPostExecute(isInFavourites);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Passes the team and the logo view to MainActivity for the profile screen. From API 21 the
     * logo's transition name goes along so the shared element can animate; below that null is
     * passed. Only the API 21+ branch swallows exceptions.
     */
    public final void openTeamScreen() {

        if (getContext() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        String team = viewModel.teamObject.getTeam_name_en();
        if (languageHelper.isArabic())
            team = viewModel.teamObject.getTeam_name();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ((MainActivity) getActivity()).openTeamProfile(viewModel.teamObject, imgFavourite, imgFavourite.getTransitionName(),
                        false);
            }
            catch (Exception e) {}
        }
        else
            ((MainActivity) getActivity()).openTeamProfile(viewModel.teamObject, imgFavourite, null, false);
    }

    /**
     * A null list means news has not arrived, so the shimmer stays. An empty list hides the
     * section. A non-empty list gets an ad slot, the adapter is created or refreshed, and the
     * recycler fades in.
     */
    public final void updateNewsList() {

        if (getContext() == null) {
            return;
        }

        if (viewModel.newsList != null) {

            try {
                newsShimmer.stopShimmer();
                newsShimmer.setVisibility(View.GONE);
                ((ViewManager) newsShimmer.getParent()).removeView(newsShimmer);
            }catch (Exception e){}

            if (!viewModel.newsList.isEmpty()) {


                //add placeholders
                if (viewModel.newsList.size() >= 5 && viewModel.newsList.get(4) != null) {
                    viewModel.newsList.add(4, null);
                } else if (viewModel.newsList.size() < 5) {
                    if (viewModel.newsList.get(viewModel.newsList.size() - 1) != null) {
                        viewModel.newsList.add(null);
                    }
                }

                newsLabel.setVisibility(View.VISIBLE);

                // The adapter lives on the view model and is reused after view recreation. Only
                // its Glide request manager, which is tied to this fragment's lifecycle, and its
                // items are replaced before notifying.
                if (viewModel.newsAdapter == null) {
                    viewModel.newsAdapter = new NewsAdapter(getContext(),
                            getActivity(), getViewLifecycleOwner(),
                            viewModel.newsList,
                            true,
                            placeholderHelper, (GlideRequests) Glide.with(this), false);
                    newsRecycler.setAdapter(viewModel.newsAdapter);
                } else {
                    viewModel.newsAdapter.glideRequests = (GlideRequests) Glide.with(this);
                    viewModel.newsAdapter.items = viewModel.newsList;
                    viewModel.newsAdapter.notifyDataSetChanged();
                }

                newsRecycler.setVisibility(View.VISIBLE);
                // Fades the recycler to full opacity over 300 ms.
                newsRecycler.animate().alpha(1.0f).setDuration(300);

            } else {

                newsLabel.setVisibility(View.GONE);
                newsRecycler.setVisibility(View.GONE);
            }
        }

        // Runs even when the list is still null, so the no-data text is re-evaluated after every
        // news update.
        updateNoDataVisibility();
    }

    /**
     * Unlike news and videos, there is no null check on playersList, so it must be non-null when
     * called. The adapter gets the parent fragment manager and languageHelper along with the list.
     */
    public final void updatePlayersList() {

        if (getContext() == null) {
            return;
        }

        if (viewModel.playersAdapter == null) {
            viewModel.playersAdapter = new PlayersAdapter(getContext(),
                    viewModel.playersList, true,getParentFragmentManager(), (GlideRequests) Glide.with(this),languageHelper);
            playersRecycler.setAdapter(viewModel.playersAdapter);
        } else {
            viewModel.playersAdapter.glideRequests = (GlideRequests) Glide.with(this);
            viewModel.playersAdapter.items = viewModel.playersList;
            viewModel.playersAdapter.notifyDataSetChanged();
        }

        try {
            playerShimmer.stopShimmer();
            playerShimmer.setVisibility(View.GONE);
            ((ViewManager) playerShimmer.getParent()).removeView(playerShimmer);
        }catch (Exception e){}

        // Made visible unconditionally, then the emptiness check below decides its final
        // visibility together with the label.
        playersRecycler.setVisibility(View.VISIBLE);
        playersRecycler.animate().alpha(1.0f).setDuration(300);
        Timber.d("THEPLAYERHERESIZE: "+viewModel.playersList.size());
        if (viewModel.playersList.isEmpty()) {
            playersRecycler.setVisibility(View.GONE);
            playerLabel.setVisibility(View.GONE);
        }
        else {
            playersRecycler.setVisibility(View.VISIBLE);
            playerLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same rules as updateNewsList, but also needs an activity for the adapter. Ad
     * slots come from placeholderHelper.insertAds with 5 as the interval argument instead of a
     * manual null insert.
     */
    public final void updateVideosList() {
        if (getContext() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        if (viewModel.videosList != null) {

            try {
                videoShimmer.stopShimmer();
                videoShimmer.setVisibility(View.GONE);
                ((ViewManager) videoShimmer.getParent()).removeView(videoShimmer);
            }catch (Exception e){}

            if (!viewModel.videosList.isEmpty()) {

                placeholderHelper.insertAds(viewModel.videosList, 5);
                videoLabel.setVisibility(View.VISIBLE);

                if (viewModel.videosAdapter == null) {
                    viewModel.videosAdapter = new VideosAdapter(getContext(),
                            getActivity(), getViewLifecycleOwner(),
                            placeholderHelper,
                            true,
                            viewModel.videosList, 0, (GlideRequests) Glide.with(this));
                    videosRecycler.setAdapter(viewModel.videosAdapter);
                } else {
                    viewModel.videosAdapter.glideRequests = (GlideRequests) Glide.with(this);
                    viewModel.videosAdapter.items = viewModel.videosList;
                    viewModel.videosAdapter.notifyDataSetChanged();
                }

                videosRecycler.setVisibility(View.VISIBLE);
                videosRecycler.animate().alpha(1.0f).setDuration(300);

            } else {
                videoLabel.setVisibility(View.GONE);
                videosRecycler.setVisibility(View.GONE);
            }
        }

        updateNoDataVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        Timber.d("OnCreateViewTeam");
        Timber.d("OnCreateViewTeam2");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_team_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("OnCreateViewTeam3");


        if (getContext() == null) {
            return;
        }

        // If the arguments are null or malformed, the exception is swallowed and the view model
        // keeps any team and transition name it already held. A missing transition value defaults
        // to "".
        try {
            Timber.d("OnCreateViewTeam4");
            //بيانات الفريق
            Gson gson = new Gson();
            Type type = new TypeToken<TeamObject>() {}.getType();
            if (getArguments().containsKey("extra_team_object")) {
                viewModel.teamObject = gson.fromJson(getArguments().
                                getString("extra_team_object"),
                        type);
            }
            //تم تمرير اقتراح انتقالي لهذه الشاشة
            if (getArguments().containsKey("transaction_1_extra")) {
                viewModel.transitionName = getArguments().
                        getString("transaction_1_extra", "");
            }
        } catch (Exception e) {
        }

        imgFavourite = (ImageView) view.findViewById(R.id.imgview_team_row_favourite);
        // setTransitionName exists only from API 21. It gives the logo the name the caller passed
        // in, so the enter transition set in onCreate can match it with the caller's view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Timber.d("trrrrrrrrrrrrrrrrrrr:"+viewModel.transitionName);
            imgFavourite.setTransitionName(viewModel.transitionName);
        }

        // The logo variant is read from the base class preferences. ic_placeholder is shown while
        // loading and on error. A null team here is swallowed, leaving the image empty.
        try {
            ((GlideRequests) Glide.with(this)).load(viewModel.teamObject.getTeam_logo(preferences.getLogoVariant()))
                    .skipMemoryCache(false).centerCrop().dontAnimate()
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder))
                    .into(imgFavourite);
        }
        catch (Exception e) {}

        noteText = (TextView) view.findViewById(R.id.txv_note);

        newsRecycler = (RecyclerView) view.findViewById(R.id.recycle_news);

        videosRecycler = (RecyclerView) view.findViewById(R.id.recycle_videos);

        teamItem = (ConstraintLayout) view.findViewById(R.id.team_item);

        favouriteButton = (SparkButton) view.findViewById(R.id.imgview_favourite_row_favourite);

        teamRowName = (TextView) view.findViewById(R.id.txv_team_row_favourite);

        newsLabel = (ConstraintLayout) view.findViewById(R.id.news_label);

        newsRecycler = (RecyclerView) view.findViewById(R.id.recycle_news);

        videoLabel = (ConstraintLayout) view.findViewById(R.id.video_label);

        noDataText = (TextView) view.findViewById(R.id.txv_all_no_data);

        searchTeamName = (TextView) view.findViewById(R.id.txv_search_team);

        newsTeamName = (TextView) view.findViewById(R.id.txv_news_team);

        videoTeamName = (TextView) view.findViewById(R.id.txv_video_team);

        newsShimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        videoShimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container_video);
        playerShimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container_players);
        playerLabel = (ConstraintLayout) view.findViewById(R.id.player_label);
        playerTeamName = (TextView) view.findViewById(R.id.txv_player_team);
        playersRecycler = (RecyclerView) view.findViewById(R.id.recycle_player);
        // noInternetLayout is a field inherited from the base fragment.
        noInternetLayout = (LinearLayout)view.findViewById(R.id.no_internet);
        // Any failure here, such as a null team after bad arguments, finishes the whole hosting
        // activity instead of showing an incomplete header.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setupShimmerLayout(newsShimmer);
                ((MainActivity) getActivity()).setupShimmerLayout(videoShimmer);
                ((MainActivity) getActivity()).setupShimmerLayout(playerShimmer);
            }
            // Arabic names get a leading space and English names a trailing one, while the search
            // and row titles get no padding.
            if (languageHelper.isArabic()) {
                newsTeamName.setText(" " + viewModel.teamObject.getTeam_name());
                searchTeamName.setText(viewModel.teamObject.getTeam_name());
                videoTeamName.setText(" " + viewModel.teamObject.getTeam_name());
                playerTeamName.setText(" " + viewModel.teamObject.getTeam_name());
                teamRowName.setText(viewModel.teamObject.getTeam_name());
            } else {
                newsTeamName.setText(viewModel.teamObject.getTeam_name_en() + " ");
                searchTeamName.setText(viewModel.teamObject.getTeam_name_en());
                videoTeamName.setText(viewModel.teamObject.getTeam_name_en() + " ");
                playerTeamName.setText(viewModel.teamObject.getTeam_name_en() + " ");
                teamRowName.setText(viewModel.teamObject.getTeam_name_en());
            }

            loadFavouriteState();
        } catch (Exception e) {
            if (getActivity() != null)
            getActivity().finish();
        }

        // Nested scrolling is turned off on both vertical lists, once directly and again through
        // ViewCompat.
        newsRecycler.setNestedScrollingEnabled(false);
        videosRecycler.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(newsRecycler, false);
        ViewCompat.setNestedScrollingEnabled(videosRecycler, false);

        // setHasFixedSize tells RecyclerView that adapter changes do not resize it. The cache
        // keeps up to 20 off-screen item views before recycling them.
        newsRecycler.setHasFixedSize(true);
        videosRecycler.setHasFixedSize(true);

        newsRecycler.setItemViewCacheSize(20);
        videosRecycler.setItemViewCacheSize(20);

        newsRecycler.setDrawingCacheEnabled(true);
        videosRecycler.setDrawingCacheEnabled(true);

        newsRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        videosRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        ViewCompat.setNestedScrollingEnabled(newsRecycler, false);
        ViewCompat.setNestedScrollingEnabled(videosRecycler, false);

        RecyclerView.LayoutManager layoutManagerNews = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        newsRecycler.setLayoutManager(layoutManagerNews);

        RecyclerView.LayoutManager layoutManagerVideo = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        videosRecycler.setLayoutManager(layoutManagerVideo);

        // Players scroll as a horizontal strip, while news and videos stack vertically.
        RecyclerView.LayoutManager layoutManagerPlayers =
                new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        playersRecycler.setLayoutManager(layoutManagerPlayers);

        // Each listener receives the fragment itself, so it can reach the view model and the
        // methods above.
        favouriteButton.setOnClickListener(new FavouriteClickListener(this));

        teamItem.setOnClickListener(new TeamItemClickListener(this));

        imgFavourite.setOnClickListener(new TeamLogoClickListener(this));

        // Redraws from cached data when the view is recreated. All three lists must be non-null
        // and at least one non-empty. For example, news [], videos [] and players [p] redraw, but
        // a null players list skips this and leaves the shimmers showing.
        if (viewModel.videosList != null && viewModel.newsList != null && viewModel.playersList != null && (!viewModel.videosList.isEmpty() ||
                !viewModel.newsList.isEmpty() ||
                !viewModel.playersList.isEmpty()) && getContext() != null) {

            updateVideosList();
            updateNewsList();
            updatePlayersList();
            updateNoDataVisibility();
        }

        // Gives the view model the team name in the display language, either Arabic or English.
        try {
            if (languageHelper.isArabic())
                viewModel.setTeamName(viewModel.teamObject.getTeam_name());
            else
                viewModel.setTeamName(viewModel.teamObject.getTeam_name_en());
        } catch (Exception e) {}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the favourite flag on each resume, so the button reflects changes made while
        // this screen was not in front.
        loadFavouriteState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the framework move transition as the shared-element enter transition, from API 21 on.
     * Errors are swallowed, leaving the default transition.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Context context = getContext();
                Transition mTransitionSet =
                        TransitionInflater.from(context)
                                .inflateTransition(android.R.transition.move);
                setSharedElementEnterTransition(mTransitionSet);
            }
        } catch (Exception e ) {}
    }

    /**
     * Stops the news and video shimmer animations while paused. The try covers shimmers whose
     * fields are not yet bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            newsShimmer.stopShimmer();
            videoShimmer.stopShimmer();
        }catch (Exception e){}
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

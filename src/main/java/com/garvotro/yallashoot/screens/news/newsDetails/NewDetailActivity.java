package com.garvotro.yallashoot.screens.news.newsDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.viewmodel.NewDetailViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.eventBus.MessageReplaceItemWithFragment;

import e.p.c.j1;
import e.p.c.j_2;
import e.s.l1;
import e.s.q1;

import h.k.e.g0.a;
import h.k.e.l_2;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.ThreadMode;

import x.a.b;

/**
 * Hosts the detail child fragment and the comment fragment for one news item. Instances are looked
 * up under TAG + news ID.
 */
public class NewDetailActivity extends BaseFragment {
    public NewDetailViewModel viewModel;
    public static final String TAG = NewDetailActivity.class.getSimpleName();

    public SessionManager session;

    /**
     * Reuses a fragment already registered under TAG + ID, and replaces its arguments. If
     * serializing or setArguments throws, the fragment keeps its previous arguments, and a new
     * fragment has none.
     */
    public static NewDetailActivity newInstance(j1 fragmentManager, NewsObject newsObject, boolean fromNotification, int commentId) {
        NewDetailActivity fragment = (NewDetailActivity) fragmentManager.F(TAG + newsObject.getID());
        if (fragment == null) {
            fragment = new NewDetailActivity();
        }


        try {
            l_2 gson = new l_2();
            String objectString = gson.j(newsObject, new a<NewsObject>() {
            }.type);

            Bundle bundle = new Bundle();
            bundle.putString("news_object_extra", objectString);
            bundle.putBoolean("extra_from_notification", fromNotification);
            bundle.putInt("extra_comment_id", commentId);

            fragment.setArguments(bundle);
        } catch (Exception e) {
        }

        return fragment;
    }

    /**
     * Shows the comment panel when menuState matches the session menu flag and hides it otherwise.
     * A missing commentFragment or panel is only logged.
     */
    public final void updateCommentPanel() {
        NewDetailViewModel viewModel = this.viewModel;
        boolean menuEnabled = session.isMenuEnabled();
        if (viewModel.displayState.menuState.matches(menuEnabled)) {
            try {
                this.viewModel.commentFragment.views.commentPanel.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.viewModel.commentFragment.views.commentPanel.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_news_detail, container, false);

    }

    /**
     * Each cleanup step has its own try, so one failure does not skip the rest. m(this) is also
     * called in onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            u.b.a.e_2.b().m((NewDetailActivity.this));
        } catch (Exception e) {

        }
        try {
            // Uses the same tag format as setupComments: CommentFragment.logTag + ID + "-1".
            Fragment fragment = getParentFragmentManager().F(CommentFragment.logTag + viewModel.newsObject.getID() + "-1");

            if (fragment != null) {
                j1 fragmentManager = getParentFragmentManager();
                j_2 fragmentTransaction = new j_2(fragmentManager);
                fragmentTransaction.m(fragment);
                fragmentTransaction.f();
            }
        } catch (Exception e) {

        }
        try {
            j1 fragmentManager = getChildFragmentManager();
            j_2 fragmentTransaction = new j_2(fragmentManager);
            fragmentTransaction.m(viewModel.commentFragment);
            fragmentTransaction.f();
        } catch (Exception e) {

        }
        try {
            j1 fragmentManager = getChildFragmentManager();
            j_2 fragmentTransaction = new j_2(fragmentManager);
            fragmentTransaction.m(viewModel.newsDetailFragment);
            fragmentTransaction.f();
        } catch (Exception e) {

        }
    }


    /**
     * Runs on the main thread because it commits fragment transactions. The detail fragment is
     * never added twice; when it is not yet added, it goes into the view id carried by the event.
     */
    @u.b.a.p_2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageReplaceItemWithFragment event) {

        try {


            j1 fragmentManager = getChildFragmentManager();
            b.a("DisplayHeaderNOW");
            if (viewModel.newsDetailFragment.isAdded()) {
                b.a("DisplayHeaderNOW: isAdded");
                // This tag is FRAGMENT_TAG alone, without the news ID that setupComments uses for
                // its lookup.
                fragmentManager.W("" + NewsDetailFragment.FRAGMENT_TAG, 0);
            } else {
                j_2 fragmentTransaction = new j_2(fragmentManager);
                fragmentTransaction.n(event.getMessage().getViewId(), viewModel.newsDetailFragment, "" + NewsDetailFragment.FRAGMENT_TAG);
                fragmentTransaction.g();
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Only the fragment MainActivity reports as current, under TAG + ID, registers for events and
     * sets up swipe handling. commentFragment is resumed regardless, and super.onResume runs last.
     */
    @Override
    public void onResume() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.isCurrentFragment(TAG + viewModel.newsObject.getID())) {

                try {
                    if (!u.b.a.e_2.b().f((NewDetailActivity.this))) {
                        u.b.a.e_2.b().k((NewDetailActivity.this));
                    }
                } catch (Exception e) {

                }
                // Created once per view model, so repeated resumes do not attach another handler
                // to frame_container.
                if (viewModel.swipeHandler == null) {

                    View frame_container = getView().findViewById(R.id.frame_container);
                    final h.r.a.c.b transitionConfig = new h.r.a.c.b(null);
                    transitionConfig.a = h.r.a.c.d_2.LEFT;
                    viewModel.swipeHandler = h.r.a.b.i(frame_container, transitionConfig);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            viewModel.commentFragment.onResume();

        } catch (Exception e) {

        }
        super.onResume();
    }


    /**
     * Uses the same guard as onResume, so running both does not register this fragment twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!u.b.a.e_2.b().f((NewDetailActivity.this))) {
                u.b.a.e_2.b().k((NewDetailActivity.this));
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            u.b.a.e_2.b().m((NewDetailActivity.this));
        } catch (Exception e) {

        }
        try {
            viewModel.commentFragment.onStop();

        } catch (Exception e) {

        }

    }


    /**
     * Arguments must be restored before setupComments, which reads newsObject. A null newsObject
     * makes setupComments throw; the exception is swallowed and no child fragments are created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getContext() == null) {
            return;
        }


        try {
            // If getArguments() is null this throws and is swallowed; fromNotification and
            // commentId then keep their view-model values.
            if (getArguments().containsKey("news_object_extra")) {
                l_2 gson = new l_2();
                Type type = new NewsObjectTypeHolder(this).type;
                viewModel.newsObject = gson.d(getArguments().getString("news_object_extra"), type);
            }
            if (getArguments().containsKey("extra_from_notification")) {
                viewModel.fromNotification = getArguments().getBoolean("extra_from_notification", false);
            }
            if (getArguments().containsKey("extra_comment_id")) {
                viewModel.commentId = getArguments().getInt("extra_comment_id", 0);
            }
        } catch (Exception e) {
        }

        try {
            setupComments();
        } catch (Exception e) {

        }
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Calls onResume, which already resumes commentFragment, so each call here resumes
     * commentFragment twice.
     */
    @Override
    public void onResumeWithChildren() {

        onResume();
        try {

            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.isCurrentFragment(TAG + viewModel.newsObject.getID())) {

                if (viewModel.newsDetailFragment != null) {
                    viewModel.newsDetailFragment.onResume();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            viewModel.commentFragment.onResume();

        } catch (Exception e) {

        }
    }

    /**
     * Returns early without arguments or an activity. It builds the detail fragment with the same
     * bundle keys as newInstance, then adds the comment fragment to parent_fragment_container.
     */
    public final void setupComments() {
        if (getArguments() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        b.a("initializeNow");

        NewDetailViewModel viewModel = this.viewModel;

        j1 supportFragmentManager = getChildFragmentManager();
        // Both names refer to the child fragment manager.
        j1 parentSupportFragmentManager = supportFragmentManager;
        NewsObject newsObject = viewModel.newsObject;
        boolean fromNotification = viewModel.fromNotification;
        int commentId = viewModel.commentId;
        NewsDetailFragment fragment = (NewsDetailFragment) parentSupportFragmentManager.F(NewsDetailFragment.FRAGMENT_TAG + newsObject.getID());
        if (fragment == null) {
            fragment = new NewsDetailFragment();

        }

        try {
            l_2 gson = new l_2();
            String objectString = gson.j(newsObject, new NewsObjectTypeToken().type);

            Bundle bundle = new Bundle();
            bundle.putString("news_object_extra", objectString);
            bundle.putBoolean("extra_from_notification", fromNotification);
            bundle.putInt("extra_comment_id", commentId);

            fragment.setArguments(bundle);
        } catch (Exception e) {
        }

        // Stored even when setArguments threw above.
        viewModel.newsDetailFragment = fragment;

        try {
            b.a("DISPLAYCOMMENTSNOW222");

            this.viewModel.commentFragment = CommentFragment.newInstance(getChildFragmentManager(), false, "" + this.viewModel.newsObject.getID(), 1, -1, true, true);

            j1 fragmentManager = getChildFragmentManager();
            j_2 fragmentTransaction = new j_2(fragmentManager);
            // newInstance can return an already-added fragment; in that case it is not added
            // again.
            if (!this.viewModel.commentFragment.isAdded()) {
                fragmentTransaction.n(R.id.parent_fragment_container, this.viewModel.commentFragment, CommentFragment.logTag + this.viewModel.newsObject.getID() + "-1");
                fragmentTransaction.g();
            } else {
                getParentFragmentManager().W(CommentFragment.logTag + this.viewModel.newsObject.getID() + "-1", 0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public l1 getViewModel() {
        if (viewModel == null) {
            q1 viewModelProvider = new q1(this, viewModelFactory);
            viewModel = viewModelProvider.a(NewDetailViewModel.class);
        }
        return viewModel;
    }

}

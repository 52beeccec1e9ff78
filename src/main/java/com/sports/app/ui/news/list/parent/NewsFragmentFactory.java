package com.sports.app.ui.news.list.parent;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.garvotro.yallashoot.screens.news.allNews.newsFragment.NewsParentFragment;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;

/**
 * Makes the news list of a screen: the latest news (type "news", no id) or the news of one item
 * (type "team", "dep", "player" or "match" with its id). A list already added under
 * NewsParentFragment.TAG + type is reused and gets the new arguments.
 */
public final class NewsFragmentFactory {

    private NewsFragmentFactory() {
    }

    public static NewsParentFragment create(FragmentManager fragmentManager, String eventId, String type, boolean nested) {
        NewsListFragment fragment = (NewsListFragment) fragmentManager.findFragmentByTag(NewsParentFragment.TAG + type);
        if (fragment == null) {
            fragment = new NewsListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_event_id", eventId);
        bundle.putString("extra_type", type);
        bundle.putBoolean("displayFragment", nested);
        // setArguments throws once the fragment's state is saved; it then keeps its arguments.
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        return fragment;
    }
}

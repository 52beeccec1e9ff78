package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.screens.news.allNews.newsFragment.NewsParentFragment;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsAdapter;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.shared.modules.ui.news.list.paging.NewsRequest;

/**
 * State of the news screen (its nested flag and its two news lists) and of one news list (what it
 * lists, the pages loaded, the items and their adapter).
 */
public class NewsViewModel extends ViewModel {

    // The news screen (NewsActivity).
    public boolean displayNested;
    public NewsListFragment newsListFragment;
    public NewsParentFragment newsParentFragment;

    // One news list (NewsParentFragment): "news" (latest) or the kind of item eventId is.
    public String type = "news";
    public String eventId = "";
    /** The page asked for last, from 0, and the number of pages the server has. */
    public int currentPage;
    public int totalPages;
    /** Whether the newest request appends a page (false: it replaces the list). */
    public boolean loadMore;
    public boolean hasMore;
    public boolean needsPagination;
    public boolean paginatorCreated;
    public List<NewsObject> newsList = new ArrayList<>();
    public NewsAdapter newsAdapter;
    public final NewsRequest newsRequest;

    @Inject
    public NewsViewModel(NewsRequest newsRequest) {
        this.newsRequest = newsRequest;
    }
}

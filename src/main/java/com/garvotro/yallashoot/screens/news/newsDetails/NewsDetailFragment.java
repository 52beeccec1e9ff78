/*
 * Works over state kept in NewDetailViewModel. onViewCreated finds the views, reads the news
 * object (JSON under "news_object_extra") and any comment id from the arguments, draws that object
 * and wires the like and dislike texts. getData asks the server for the whole article by id and
 * for related news, and each answer redraws. react sends one reaction. getViewModel creates the
 * view model on its first call, and it must have run before onViewCreated, which reads viewModel
 * without a null check. showNews is the one drawing path, rerun after each change.
 */
package com.garvotro.yallashoot.screens.news.newsDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.NewDetailViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * The article of a news screen, shown above its comments: image, title, date, text, likes and
 * dislikes, and related news. It shows what it was opened with, then the whole article from the
 * server. Opened for a comment (a notification of a reply), it opens that comment's replies.
 */
public class NewsDetailFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = NewsDetailFragment.class.getSimpleName();

    /**
     * The news object, the pending comment id and the reacted flag live here, so they outlast a
     * rebuilt view.
     */
    public NewDetailViewModel viewModel;
    public ImageView newsImage;
    public TextView titleText;
    public TextView dateText;
    public TextView bodyText;
    public TextView likesText;
    public TextView dislikesText;
    public TextView relatedLabel;
    public RecyclerView relatedRecycler;
    public ProgressBar loadingProgress;

    public NewsDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newsImage = view.findViewById(R.id.img_news_detail);
        titleText = view.findViewById(R.id.txv_news_title);
        dateText = view.findViewById(R.id.txv_news_date);
        bodyText = view.findViewById(R.id.txv_news_body);
        likesText = view.findViewById(R.id.txv_likes);
        dislikesText = view.findViewById(R.id.txv_dislikes);
        relatedLabel = view.findViewById(R.id.txv_related_news);
        relatedRecycler = view.findViewById(R.id.recycle_related_news);
        loadingProgress = view.findViewById(R.id.progress_news_detail);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        relatedRecycler.setNestedScrollingEnabled(false);
        // Arguments that are null, or JSON that Gson cannot parse, end up in the empty catch and
        // leave newsObject as it was.
        try {
            if (getArguments().containsKey("news_object_extra")) {
                viewModel.newsObject = new Gson().fromJson(getArguments().getString("news_object_extra"),
                        new TypeToken<NewsObject>() {}.getType());
            }
            if (getArguments().containsKey("extra_comment_id")) {
                // 0 means no comment; getData acts only on a value above 0.
                viewModel.commentId = getArguments().getInt("extra_comment_id", 0);
            }
        } catch (Exception ignored) {
        }
        // Without a news object, nothing is drawn and the like and dislike texts get no listeners;
        // getData returns early too.
        if (viewModel.newsObject == null) return;
        showNews(viewModel.newsObject);
        likesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                react(true);
            }
        });
        dislikesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                react(false);
            }
        });
    }

    /** The whole article and its related news; then the replies of the comment it was opened for. */
    @Override
    public void getData() {
        if (viewModel.newsObject == null) return;
        final String newsId = viewModel.newsObject.getID();
        // The progress bar covers only the article request; the related-news answer leaves it
        // alone.
        loadingProgress.setVisibility(View.VISIBLE);
        viewModel.getNewsByID(newsId).observe(getViewLifecycleOwner(), new Observer<Resource<ResultModelBase<List<NewsObject>>>>() {
            @Override
            public void onChanged(Resource<ResultModelBase<List<NewsObject>>> resource) {
                // Hidden on any answer, errors included.
                loadingProgress.setVisibility(View.GONE);
                if (resource instanceof Resource.Success) {
                    List<NewsObject> items = ((Resource.Success<ResultModelBase<List<NewsObject>>>) resource).data.getItems();
                    // An empty success keeps the article that was shown at opening.
                    if (items != null && !items.isEmpty()) {
                        viewModel.newsObject = items.get(0);
                        showNews(viewModel.newsObject);
                    }
                }
                handleResource(resource, false, null, FRAGMENT_TAG);
            }
        });
        viewModel.getRelatedNews(newsId).observe(getViewLifecycleOwner(), new Observer<Resource<ResultModelBase<List<NewsObject>>>>() {
            @Override
            public void onChanged(Resource<ResultModelBase<List<NewsObject>>> resource) {
                if (resource instanceof Resource.Success) {
                    showRelatedNews(((Resource.Success<ResultModelBase<List<NewsObject>>>) resource).data.getItems());
                }
            }
        });
        // The id is cleared before the replies screen opens, so a later getData call, for example
        // on a rebuilt view, does not open it again.
        if (viewModel.commentId > 0 && getActivity() != null) {
            int commentId = viewModel.commentId;
            viewModel.commentId = 0;
            ((MainActivity) getActivity()).openCommentReplyScreen(newsId, commentId, 1);
        }
    }

    public void showNews(NewsObject news) {
        titleText.setText(news.getNews_title());
        dateText.setText(news.getNews_date());
        // A null body shows as empty text; otherwise the HTML is rendered to styled text in
        // compact mode.
        bodyText.setText(news.getNews_body() == null ? "" : HtmlCompat.fromHtml(news.getNews_body(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        likesText.setText(getString(R.string.news_like_count, news.getLikes_count()));
        dislikesText.setText(getString(R.string.news_dislike_count, news.getDislikes_count()));
        // Applied on each redraw, so a server refresh does not enable the texts again after a
        // reaction.
        likesText.setEnabled(!viewModel.reacted);
        dislikesText.setEnabled(!viewModel.reacted);
        ((GlideRequests) Glide.with(this)).load(news.getNews_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                .into(newsImage);
    }

    public void showRelatedNews(List<NewsObject> news) {
        // A null or empty list hides both the label and the list.
        boolean any = news != null && !news.isEmpty();
        relatedLabel.setVisibility(any ? View.VISIBLE : View.GONE);
        relatedRecycler.setVisibility(any ? View.VISIBLE : View.GONE);
        if (any) {
            // A new adapter is made for each answer. The owner is the view's lifecycle, so a tap
            // on a related item opens it only while this view is resumed.
            relatedRecycler.setAdapter(new NewsAdapter(getContext(), getActivity(), getViewLifecycleOwner(), news,
                    true, null, (GlideRequests) Glide.with(this), false));
        }
    }

    /** One like or dislike per reader and screen; the count goes up once the server has it. */
    public void react(final boolean like) {
        // Makes a second tap, or a tap while the request is in flight, do nothing.
        if (viewModel.reacted || viewModel.newsObject == null) return;
        // Set before the request goes out, so the guard above holds during the call.
        viewModel.reacted = true;
        likesText.setEnabled(false);
        dislikesText.setEnabled(false);
        final NewsObject news = viewModel.newsObject;
        // The news ID must be a decimal integer string, because parseInt throws on anything else.
        viewModel.addNewsLikeDislike(Integer.parseInt(news.getID()), like).observe(getViewLifecycleOwner(),
                new Observer<Resource<ResultModelBase<List<ResponseBody>>>>() {
                    @Override
                    public void onChanged(Resource<ResultModelBase<List<ResponseBody>>> resource) {
                        // Only a success whose body has status true counts; it raises the local
                        // count by one, for example 12 likes become 13.
                        if (resource instanceof Resource.Success && ((Resource.Success<ResultModelBase<List<ResponseBody>>>) resource).data.isStatus()) {
                            if (like) news.setLikes_count(news.getLikes_count() + 1);
                            else news.setDislikes_count(news.getDislikes_count() + 1);
                        } else {
                            // On failure the flag is cleared, so the showNews call below enables
                            // both texts again for another try.
                            viewModel.reacted = false;
                        }
                        // Redrawn on every answer, so the counts and the enabled state match the
                        // outcome.
                        showNews(news);
                        // Unlike the article request, this one asks for a message, anchored at the
                        // likes text.
                        handleResource(resource, true, likesText, FRAGMENT_TAG);
                    }
                });
    }

    @Override
    public ViewModel getViewModel() {
        // Made once through the inherited factory and then reused, which is what lets
        // onViewCreated rely on it.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(NewDetailViewModel.class);
        }
        return viewModel;
    }
}

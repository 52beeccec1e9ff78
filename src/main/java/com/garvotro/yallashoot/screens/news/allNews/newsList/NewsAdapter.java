package com.garvotro.yallashoot.screens.news.allNews.newsList;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import java.util.List;

/**
 * News rows: image, title and date; a tap opens the article (MainActivity.openNewsDetail). A null
 * item is a slot: the loading row at the list's end while loadingFooter is set, otherwise a place
 * the screen's ad helper keeps for an ad (ads load nothing here, so it stays empty).
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_SLOT = 2;

    public final Context context;
    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public List<NewsObject> items;
    /** Small rows (thumbnail beside the title), as in the search results; large cards otherwise. */
    public final boolean smallItems;
    public GlideRequests glideRequests;
    /** Whether the last item, a null, is the loading row of a page request. */
    public boolean loadingFooter;

    /**
     * @param adsHelper the screen's ad-slot helper, which put the null items in; nothing of it is
     *                  needed to show them
     */
    public NewsAdapter(Context context, Activity activity, LifecycleOwner lifecycleOwner, List<NewsObject> items,
                       boolean smallItems, Object adsHelper, GlideRequests glideRequests, boolean loadingFooter) {
        this.context = context;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.items = items;
        this.smallItems = smallItems;
        this.glideRequests = glideRequests;
        this.loadingFooter = loadingFooter;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null) return TYPE_NEWS;
        return loadingFooter && position == items.size() - 1 ? TYPE_LOADING : TYPE_SLOT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NEWS) {
            return new NewsHolder(inflater.inflate(smallItems ? R.layout.item_news_small : R.layout.item_news, parent, false));
        }
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_news_loading, parent, false)) {
            };
        }
        View slot = new View(parent.getContext());
        slot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(slot) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof NewsHolder)) return;
        final NewsObject news = items.get(position);
        NewsHolder newsHolder = (NewsHolder) holder;
        newsHolder.titleText.setText(news.getNews_title());
        newsHolder.dateText.setText(news.getNews_date());
        glideRequests.load(news.getNews_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                .into(newsHolder.newsImage);
        newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only from the screen on show, not from one being left.
                if (!lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
                ((MainActivity) activity).openNewsDetail(news, false, 0, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** One news row. */
    public static class NewsHolder extends RecyclerView.ViewHolder {

        public final ImageView newsImage;
        public final TextView titleText;
        public final TextView dateText;

        public NewsHolder(View itemView) {
            super(itemView);
            newsImage = itemView.findViewById(R.id.img_news);
            titleText = itemView.findViewById(R.id.txv_news_title);
            dateText = itemView.findViewById(R.id.txv_news_date);
        }
    }
}

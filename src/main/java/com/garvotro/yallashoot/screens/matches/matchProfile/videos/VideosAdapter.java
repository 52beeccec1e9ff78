/*
 * Feeds a RecyclerView from a list of VideoObject items in which a null entry marks an ad slot.
 * getItemViewType picks the row kind from whether the item is null, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills only video rows. Rows read items directly on
 * every call, so a caller that changes the list must notify the adapter.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.videos;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.ads.AdsHelper;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import java.util.List;

/**
 * A list of videos (a match's, a player's, a team's): each row a placeholder picture (a video
 * carries none), its title and likes; a tap plays it (with reactions when showReaction). A null
 * item is an ad slot ({@link AdsHelper}); ads load nothing here, so the slot stays empty.
 */
public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds. The ad kind is chosen only for a null item, so a list without nulls has only
     * video rows.
     */
    private static final int VIEW_VIDEO = 0;
    private static final int VIEW_AD = 1;

    public List<VideoObject> items;
    public GlideRequests glideRequests;
    private final Context context;
    private final Activity activity;
    private final LifecycleOwner lifecycleOwner;
    private final AdsHelper adsHelper;
    private final boolean showReaction;
    private final int liveStatus;

    public VideosAdapter(Context context, Activity activity, LifecycleOwner lifecycleOwner, AdsHelper adsHelper, boolean showReaction,
                         List<VideoObject> items, int liveStatus, GlideRequests glideRequests) {
        this.context = context;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.adsHelper = adsHelper;
        this.showReaction = showReaction;
        this.items = items;
        this.liveStatus = liveStatus;
        this.glideRequests = glideRequests;
    }

    @Override
    public int getItemViewType(int position) {
        // A null in the list is the only signal for an ad slot; any non-null video, even one with
        // empty fields, gets a video row.
        return items.get(position) == null ? VIEW_AD : VIEW_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_AD ? R.layout.item_ad_slot : R.layout.item_video;
        // An anonymous holder is enough because binding looks its views up by id on itemView each
        // time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoObject video = items.get(position);
        // Slot rows need no data, and returning here also keeps the null item from being read.
        if (video == null) return;
        ImageView image = holder.itemView.findViewById(R.id.imgview_video);
        ((TextView) holder.itemView.findViewById(R.id.txv_video_title)).setText(video.getVideo_title());
        ((TextView) holder.itemView.findViewById(R.id.txv_video_likes)).setText(String.valueOf(video.getLikes_count()));
        // Set on every bind, so a recycled row never keeps a picture from an earlier video.
        image.setImageResource(R.drawable.ic_placeholder);
        holder.itemView.setOnClickListener(v -> {
            // The lambda keeps this bind's video; if the host is not MainActivity, the tap does
            // nothing.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).openVideoPlayer(null, video, liveStatus, showReaction);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no other method reads it.
        return items == null ? 0 : items.size();
    }
}

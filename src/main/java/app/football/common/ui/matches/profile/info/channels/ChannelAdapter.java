/*
 * RecyclerView adapter that binds each MatchCommanderTitleObject to a row with the channel name,
 * the commentator name and a sound icon. The caller's list is kept by reference, and getItemCount
 * reads its size, so later changes to it show only once the adapter is notified. Taps on the two
 * names send that row's channel or commentator id to the listener.
 */
package app.football.common.ui.matches.profile.info.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.MatchCommanderTitleObject;

import java.util.List;

/**
 * The details tab's list of a match's broadcasts: each row a channel and its commentator (and,
 * when any broadcast has one, a sound channel mark); a tap on either names it to the listener.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {

    /** A channel or a commentator of a row was tapped. */
    public interface ChannelAdapterListener {
        void onCommentaryIconClicked(int commentaryId);

        void onChannelIconClicked(int channelId);
    }

    private final Context context;
    private final List<MatchCommanderTitleObject> items;
    /**
     * Decides whether the sound column exists at all: when false, the icon is GONE in every row.
     */
    private final boolean hasSound;
    private final ChannelAdapterListener listener;

    public ChannelAdapter(Context context, List<MatchCommanderTitleObject> items, boolean hasSound, ChannelAdapterListener listener) {
        this.context = context;
        this.items = items;
        this.hasSound = hasSound;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_comm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        MatchCommanderTitleObject item = items.get(position);
        holder.channel.setText(item.getChannelName());
        holder.commentator.setText(item.getCommName());
        // With hasSound set, a row whose soundChannel is above 0 shows the icon, and the other
        // rows keep its space as INVISIBLE. For example, soundChannel 0 with hasSound true gives
        // INVISIBLE, and any soundChannel with hasSound false gives GONE.
        holder.sound.setVisibility(hasSound ? (item.getSoundChannel() > 0 ? View.VISIBLE : View.INVISIBLE) : View.GONE);
        // Listeners are set again on every bind because holders are reused for other positions.
        // Each lambda captures the item bound at this position.
        holder.channel.setOnClickListener(v -> listener.onChannelIconClicked(item.getChannelId()));
        holder.commentator.setOnClickListener(v -> listener.onCommentaryIconClicked(item.getCommId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's three views, looked up once when the holder is created instead of on every
     * bind.
     */
    static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView channel;
        final TextView commentator;
        final ImageView sound;

        ChannelHolder(View itemView) {
            super(itemView);
            channel = itemView.findViewById(R.id.txv_channel_name);
            commentator = itemView.findViewById(R.id.txv_comm_name);
            sound = itemView.findViewById(R.id.imgview_sound);
        }
    }
}

/*
 * Binds the search rows for players. Each holder keeps its picture and name views, and
 * onBindViewHolder fills them from the list. The bind also sets the row's tap to post an EventBus
 * event carrying a detail fragment built on the spot, the picture view and its transition name.
 * The list and the Glide requests are public fields that callers may replace.
 */
package com.garvotro.yallashoot.screens.main.search.players;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedPlayerDetailFragment;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.eventBus.MessageSearchItemSelectedObject;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Players in search (most searched, found, or a picked team's), each his picture and his name in
 * the app's language. A tap posts a {@link MessageSearchItemSelectedObject} with the player's
 * detail fragment, which SearchActivity shows, the picture moving over as the shared element.
 */
public class PlayersAdapter extends RecyclerView.Adapter<PlayersAdapter.PlayerHolder> {

    /** The item type a player's selection carries. */
    public static final byte TYPE_PLAYER = 2;

    /**
     * May be null, which counts as zero rows in getItemCount.
     */
    public List<OrderPlayersDetailsObject> items;
    public GlideRequests glideRequests;
    private final Context context;
    /**
     * When true, every bind fades its row in, recycled rows included.
     */
    private final boolean animate;
    private final FragmentManager fragmentManager;
    /**
     * Only isArabic is read: true picks the Arabic name, false the English one.
     */
    private final SessionManager languageHelper;

    public PlayersAdapter(Context context, List<OrderPlayersDetailsObject> items, boolean animate,
                          FragmentManager fragmentManager, GlideRequests glideRequests,
                          SessionManager languageHelper) {
        this.context = context;
        this.items = items;
        this.animate = animate;
        this.fragmentManager = fragmentManager;
        this.glideRequests = glideRequests;
        this.languageHelper = languageHelper;
    }

    @NonNull
    @Override
    public PlayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same search item layout; there is one view type.
        return new PlayerHolder(LayoutInflater.from(context).inflate(R.layout.row_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerHolder holder, int position) {
        OrderPlayersDetailsObject player = items.get(position);
        holder.name.setText(languageHelper.isArabic() ? player.getName() : player.getName_en());
        // The same placeholder shows while the picture loads and when it fails.
        glideRequests.load(player.getPlayer_image()).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(holder.picture);
        // One name per list: the same player may be in two lists on the screen at once.
        String transitionName = "search_player_" + System.identityHashCode(this) + "_" + player.getPlayer_id();
        // For example, player id 7 in an adapter whose identity hash is 123 gets
        // search_player_123_7, and that same string is given to the detail fragment and the event
        // so both ends of the transition match.
        ViewCompat.setTransitionName(holder.picture, transitionName);
        if (animate) {
            // Alpha is reset on each bind, so a recycled row starts its fade again instead of
            // keeping its old opacity.
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300L);
        }
        // The detail fragment is created inside the lambda, so each tap builds a new one for the
        // captured player.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new MessageSearchItemSelectedObject(
                player.getPlayer_id(),
                SearchSelectedPlayerDetailFragment.newInstance(fragmentManager, player, transitionName),
                transitionName, holder.picture, TYPE_PLAYER)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class PlayerHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;

        PlayerHolder(View view) {
            super(view);
            // Both views are looked up once here and reused on every bind of this holder.
            picture = view.findViewById(R.id.img_search_item);
            name = view.findViewById(R.id.txv_search_item);
        }
    }
}

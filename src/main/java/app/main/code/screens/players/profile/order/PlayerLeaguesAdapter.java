/*
 * Binds a player's league entries into RecyclerView rows and keeps one selected index that drives
 * both the row highlight and the listener calls. The selection is settled lazily inside a bind, so
 * the listener hears of the default pick from the adapter itself. A click moves the selection and
 * redraws only the old and new rows.
 */
package app.main.code.screens.players.profile.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;

import java.util.List;

/**
 * A player's league entries (R.layout.item_player_league): the league's logo and name and his
 * goals in it. One entry is picked, at first the player's default league (else the first);
 * the listener is told of the first pick when its row is shown, and of each row clicked.
 */
public class PlayerLeaguesAdapter extends RecyclerView.Adapter<PlayerLeaguesAdapter.LeagueHolder> {

    /** Told which league entry was picked. */
    public interface OnLeagueSelectedListener {
        void onLeagueSelected(OrderPlayersDetailsObject entry);
    }

    public List<OrderPlayersDetailsObject> items;
    public GlideRequests glideRequests;
    private final LayoutInflater inflater;
    private final OnLeagueSelectedListener listener;
    /**
     * -1 means nothing is picked yet. Any value outside 0..size-1, including one left behind after
     * items got shorter, is reset on the next bind.
     */
    private int selected = -1;

    public PlayerLeaguesAdapter(Context context, List<OrderPlayersDetailsObject> items, OnLeagueSelectedListener listener,
                                GlideRequests glideRequests) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
        this.glideRequests = glideRequests;
    }

    @NonNull
    @Override
    public LeagueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeagueHolder(inflater.inflate(R.layout.item_player_league, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeagueHolder holder, int position) {
        // With an empty or null list getItemCount is 0 and no bind runs, so get(selected) is never
        // reached on an empty list. The listener is told before this row's own views are filled.
        if (selected < 0 || selected >= items.size()) {
            selected = defaultPosition();
            listener.onLeagueSelected(items.get(selected));
        }
        OrderPlayersDetailsObject entry = items.get(position);
        holder.nameText.setText(entry.getDep_name());
        holder.goalsText.setText(String.valueOf(entry.getGoals()));
        holder.itemView.setSelected(position == selected);
        glideRequests.load(entry.getDep_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                .into(holder.leagueImage);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time because rows can move after binding. NO_POSITION
            // means the holder no longer maps to an item, so the click is dropped.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            int old = selected;
            selected = clicked;
            // Both rows are redrawn so the old one loses its selected state and the new one gains
            // it. Clicking the picked row again redraws it and tells the listener again.
            notifyItemChanged(old);
            notifyItemChanged(clicked);
            listener.onLeagueSelected(items.get(clicked));
        });
    }

    /** The entry of the player's default league, else the first. */
    private int defaultPosition() {
        for (int i = 0; i < items.size(); i++) {
            // The first entry whose dep id equals its own default_dep_id wins. Example: dep ids 5
            // and 7, both with default 7, give position 1; with no match, 0.
            if (items.get(i).getDep_id() == items.get(i).getDefault_dep_id()) return i;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class LeagueHolder extends RecyclerView.ViewHolder {
        final ImageView leagueImage;
        final TextView nameText;
        final TextView goalsText;

        LeagueHolder(View itemView) {
            super(itemView);
            leagueImage = itemView.findViewById(R.id.imgview_league);
            nameText = itemView.findViewById(R.id.txv_league_name);
            goalsText = itemView.findViewById(R.id.txv_league_goals);
        }
    }
}

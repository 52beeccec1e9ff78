/*
 * Binds players into rows whose meaning depends on three flags fixed at construction. assists
 * picks the figure counted, teamList swaps rank for shirt number and team for position, and
 * localNames picks the name field. A row is marked by comparing its player against one player id
 * and an array of team ids. Because rows are recycled, the background is set again on each bind. A
 * click hands the bound player and that row's image view to the listener.
 */
package app.mobile.core.ui.players.order;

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
 * The rows of a top scorers / top assists list (R.layout.item_order_player): rank (or shirt
 * number in a team's list), picture, name, team (or position in a team's list) and the goals or
 * assists. The opened player's row, or the rows of a match's two teams, are marked. A row's
 * click opens the player.
 */
public class OrderPlayersAdapter extends RecyclerView.Adapter<OrderPlayersAdapter.PlayerHolder> {

    /** Told which player's row was clicked, with the row's picture. */
    public interface OnPlayerClickListener {
        void onPlayerClick(OrderPlayersDetailsObject player, ImageView playerImage);
    }

    public List<OrderPlayersDetailsObject> items;
    public GlideRequests glideRequests;
    private final boolean assists;
    private final boolean teamList;
    private final boolean localNames;
    private final int markedPlayerId;
    private final int[] markedTeamIds;
    private final OnPlayerClickListener listener;

    public OrderPlayersAdapter(List<OrderPlayersDetailsObject> items, boolean assists, boolean teamList, boolean localNames,
                               int markedPlayerId, int[] markedTeamIds, GlideRequests glideRequests,
                               OnPlayerClickListener listener) {
        this.items = items;
        this.assists = assists;
        this.teamList = teamList;
        this.localNames = localNames;
        this.markedPlayerId = markedPlayerId;
        this.markedTeamIds = markedTeamIds;
        this.glideRequests = glideRequests;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_player, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerHolder holder, int position) {
        OrderPlayersDetailsObject player = items.get(position);
        // Outside a team's list the rank is the 1-based position, so the order of items sets the
        // ranks: position 0 shows 1.
        holder.rankText.setText(String.valueOf(teamList ? player.getPlayer_no() : position + 1));
        holder.nameText.setText(localNames ? player.getName() : player.getName_en());
        holder.teamText.setText(teamList ? player.getPlace() : player.getTeam_name());
        // Both branches yield an Integer. A null count, such as a player with no assists figure,
        // is shown as 0.
        Integer count = assists ? player.getNum_assets() : Integer.valueOf(player.getGoals());
        holder.countText.setText(String.valueOf(count == null ? 0 : count));
        // The background is set in both cases because a recycled row would otherwise keep the mark
        // of the player it showed before.
        holder.itemView.setBackgroundResource(isMarked(player) ? R.color.order_player_marked : android.R.color.transparent);
        glideRequests.load(player.getPlayer_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                .into(holder.playerImage);
        // The lambda captures this bind's player, so a click reports the player most recently
        // bound to the row.
        holder.itemView.setOnClickListener(view -> listener.onPlayerClick(player, holder.playerImage));
    }

    private boolean isMarked(OrderPlayersDetailsObject player) {
        if (player.getPlayer_id() == markedPlayerId) {
            return true;
        }
        // markedTeamIds must not be null, since the loop would throw. Ids of 0 or below never mark
        // a row. Example: {12, 0} marks only team 12's players, and {0, 0} marks none by team.
        for (int teamId : markedTeamIds) {
            if (teamId > 0 && player.getTeam_id() == teamId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs. onBindViewHolder does not check items for
        // null itself.
        return items == null ? 0 : items.size();
    }

    static class PlayerHolder extends RecyclerView.ViewHolder {
        final TextView rankText;
        final ImageView playerImage;
        final TextView nameText;
        final TextView teamText;
        final TextView countText;

        PlayerHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.txv_player_rank);
            playerImage = itemView.findViewById(R.id.imgview_player);
            nameText = itemView.findViewById(R.id.txv_player_name);
            teamText = itemView.findViewById(R.id.txv_player_team);
            countText = itemView.findViewById(R.id.txv_player_count);
        }
    }
}

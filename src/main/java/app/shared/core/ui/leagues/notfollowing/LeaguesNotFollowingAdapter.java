/*
 * Each hidden league is bound to a row whose logo Glide loads. The list handed in is kept by
 * reference and shared with the screen. The follow button writes the follow flag through the view
 * model's repository, removes the league from that list in place, notifies the removal and passes
 * the shortened list to the listener.
 */
package app.shared.core.ui.leagues.notfollowing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

import app.shared.core.base.viewmodel.LeaguesNotFollowingViewModel;

/**
 * The hidden leagues: each league's logo and name with a "follow again" button, which follows the
 * league again in the local store and takes it off this list (its matches show on the home list
 * again).
 */
public class LeaguesNotFollowingAdapter extends RecyclerView.Adapter<LeaguesNotFollowingAdapter.LeagueHolder> {

    /** What the screen does when the list changes here. */
    public interface LeagueActionListener {
        /** The list now shown (a league was followed again): an empty one shows the no-data text. */
        void showEmptyState(List<LeagueNotFollowingObject> leagues);
    }

    /**
     * This is the caller's own list. Removals made here change it for the caller too, and
     * getItemCount reads its size.
     */
    public List<LeagueNotFollowingObject> leagues;
    private final Context context;
    private final LeaguesNotFollowingViewModel viewModel;
    private final SessionManager sessionManager;
    private final LeagueActionListener listener;

    public LeaguesNotFollowingAdapter(Context context, List<LeagueNotFollowingObject> leagues, LeaguesNotFollowingViewModel viewModel,
                                      SessionManager sessionManager, LeagueActionListener listener) {
        this.context = context;
        this.leagues = leagues;
        this.viewModel = viewModel;
        this.sessionManager = sessionManager;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LeagueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_league_not_following, parent, false);
        // The session's layout direction is applied once, when a row is inflated. Reused rows keep
        // it, so binding does not repeat it.
        sessionManager.applyLayoutDirection(row);
        return new LeagueHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull LeagueHolder holder, int position) {
        LeagueNotFollowingObject league = leagues.get(position);
        holder.name.setText(league.getName());
        // The placeholder shows while the logo loads and stays if the load fails.
        Glide.with(context).load(league.getLogo()).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(holder.logo);
        // The position is read at click time rather than captured from position. With rows A, B, C
        // bound at 0, 1, 2, following A moves C to index 1, while its bound position is still 2.
        holder.followButton.setOnClickListener(view -> {
            int index = holder.getBindingAdapterPosition();
            // A row being removed, or no longer bound, has no position, so a click on it does
            // nothing.
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // The league is read before it is removed, and it leaves the list before
            // notifyItemRemoved, so the count matches the list when RecyclerView asks for it.
            viewModel.repository.databaseHelper.setLeagueFollowed(leagues.get(index), true);
            leagues.remove(index);
            notifyItemRemoved(index);
            // Once the last league is followed the list is empty, which lets the screen show its
            // no-data text.
            listener.showEmptyState(leagues);
        });
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }

    /** One hidden league's row. */
    public static class LeagueHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final Button followButton;

        LeagueHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.imgview_league_logo);
            name = itemView.findViewById(R.id.txv_league_name);
            followButton = itemView.findViewById(R.id.btn_follow_again);
        }
    }
}

/*
 * Binds the all teams tab's paged TeamObject list into TeamRowHolder rows. Each row's favourite
 * state is read from FavoriteTeamHelper every time the row is bound. DIFF lets each submitted list
 * be compared with the previous one, so only rows that changed are redrawn.
 */
package com.garvotro.yallashoot.features.teams.favorite;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.RequestManager;
import com.garvotro.yallashoot.core.helper.FavoriteTeamHelper;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.utility.SessionManager;

/**
 * The rows of the all teams tab, from its paged list (read page by page as the list scrolls).
 */
public class FavoriteAllAdapter extends PagedListAdapter<TeamObject, TeamRowHolder> {

    /**
     * Two items are the same team when their team ids match, and unchanged when equals holds. A
     * changed team then redraws its row instead of being treated as a new one.
     */
    private static final DiffUtil.ItemCallback<TeamObject> DIFF = new DiffUtil.ItemCallback<TeamObject>() {
        @Override
        public boolean areItemsTheSame(@NonNull TeamObject oldItem, @NonNull TeamObject newItem) {
            return oldItem.getTeam_id() == newItem.getTeam_id();
        }

        @Override
        public boolean areContentsTheSame(@NonNull TeamObject oldItem, @NonNull TeamObject newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final FavoriteTeamHelper favorites;
    private final SessionManager sessionManager;
    private final RequestManager glide;
    private final TeamRowHolder.OnTeamClickListener listener;

    public FavoriteAllAdapter(FavoriteTeamHelper favorites, SessionManager sessionManager, RequestManager glide,
                              TeamRowHolder.OnTeamClickListener listener) {
        super(DIFF);
        this.favorites = favorites;
        this.sessionManager = sessionManager;
        this.glide = glide;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TeamRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeamRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamRowHolder holder, int position) {
        // PagedListAdapter.getItem also asks the paged list to load the pages around this
        // position, which is how the list is read as it scrolls.
        TeamObject team = getItem(position);
        // The favourite flag is looked up on each bind, so a row bound after a change shows the
        // new state.
        holder.bind(team, favorites.isFavorite(team.getTeam_id()), favorites, sessionManager, glide, listener);
    }
}

/*
 * Binds each team of a replaceable list to the shared TeamRowHolder. At bind time the adapter
 * reads the team's favourite flag from the helper, then passes that flag, the helper, the session,
 * the image loader and the click listener to TeamRowHolder.bind, which draws the row and handles
 * the star.
 */
package com.garvotro.yallashoot.features.teams.favorite;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.garvotro.yallashoot.core.helper.FavoriteTeamHelper;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

/**
 * The rows of the favourites and most followed tabs: the teams in {@link #items}.
 */
public class FavoriteTeamsAdapter extends RecyclerView.Adapter<TeamRowHolder> {

    /**
     * Public so the screen can swap the list; call a notify method afterwards so the rows redraw.
     * A null list shows no rows, because getItemCount returns 0 for it.
     */
    public List<TeamObject> items;
    private final FavoriteTeamHelper favorites;
    private final SessionManager sessionManager;
    private final RequestManager glide;
    private final TeamRowHolder.OnTeamClickListener listener;

    public FavoriteTeamsAdapter(List<TeamObject> items, FavoriteTeamHelper favorites, SessionManager sessionManager,
                                RequestManager glide, TeamRowHolder.OnTeamClickListener listener) {
        this.items = items;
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
        TeamObject team = items.get(position);
        // The favourite flag is read fresh from the helper on every bind, so a recycled row shows
        // the team's current state and not a star left from the team it showed before.
        holder.bind(team, favorites.isFavorite(team.getTeam_id()), favorites, sessionManager, glide, listener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

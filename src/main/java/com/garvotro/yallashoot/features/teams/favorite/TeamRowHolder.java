package com.garvotro.yallashoot.features.teams.favorite;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.helper.FavoriteTeamHelper;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.utility.SessionManager;

/**
 * One team row of the team lists (favourites, most followed, all teams, national teams): logo,
 * name in the app's language and a star that makes the team a favourite or no longer one.
 */
public class TeamRowHolder extends RecyclerView.ViewHolder {

    /** A tap on the row: the team and its logo view (the shared element of the profile). */
    public interface OnTeamClickListener {
        void onTeamClick(TeamObject team, ImageView logo);
    }

    public final ImageView logo;
    public final TextView name;
    public final ImageView star;

    public TeamRowHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favourite_team, parent, false));
        logo = itemView.findViewById(R.id.img_row_team_logo);
        name = itemView.findViewById(R.id.txv_row_team_name);
        star = itemView.findViewById(R.id.img_row_favourite);
    }

    /** Shows team; the star starts as favorite and switches the team through favorites. */
    public void bind(final TeamObject team, boolean favorite, final FavoriteTeamHelper favorites,
                     SessionManager sessionManager, RequestManager glide, final OnTeamClickListener listener) {
        name.setText(sessionManager.isArabic() ? team.getTeam_name() : team.getTeam_name_en());
        glide.load(team.getTeam_logo()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(logo);
        ViewCompat.setTransitionName(logo, "team_logo_" + team.getTeam_id());
        star.setSelected(favorite);
        star.setOnClickListener(v -> {
            boolean makeFavorite = !star.isSelected();
            favorites.setFavorite(team, makeFavorite);
            star.setSelected(makeFavorite);
        });
        itemView.setOnClickListener(v -> listener.onTeamClick(team, logo));
    }
}

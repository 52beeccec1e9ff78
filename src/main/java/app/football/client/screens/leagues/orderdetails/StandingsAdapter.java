/*
 * The rows field is public so that DepStandingsObserver can swap in a new league's table and keep
 * the same adapter. team1 and team2 stay fixed for the adapter's life. Each bind fills the texts,
 * loads the logo with Glide, and sets the row's highlight and shared-element transition name. A
 * tap hands the same logo view and name to MainActivity.openTeamProfile.
 */
package app.football.client.screens.leagues.orderdetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.OrderLeagueDetailsObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

/**
 * A league's standings table, one team a row: rank, logo, name, played, won, drawn, lost, goal
 * difference and points. The rows of team1 and team2 (the match's or the team's own) stand out;
 * a tap opens the team's profile.
 */
public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.RowHolder> {

    /**
     * Replaced from outside, followed by notifyDataSetChanged; entries must not be null, since
     * every field is read on bind.
     */
    public List<OrderLeagueDetailsObject> rows;
    private final Activity activity;
    /**
     * Team ids compared with each row's team id to choose the highlighted rows.
     */
    private final int team1;
    private final int team2;
    private final SessionManager sessionManager;

    public StandingsAdapter(Activity activity, List<OrderLeagueDetailsObject> rows, int team1, int team2,
                            SessionManager sessionManager) {
        this.activity = activity;
        this.rows = rows;
        this.team1 = team1;
        this.team2 = team2;
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        OrderLeagueDetailsObject row = rows.get(position);
        holder.rank.setText(String.valueOf(row.getRank()));
        holder.name.setText(sessionManager.isArabic() ? row.getTeam_name() : row.getTeam_name_en());
        holder.played.setText(String.valueOf(row.getPlayed()));
        holder.win.setText(String.valueOf(row.getWin()));
        holder.draw.setText(String.valueOf(row.getDraw()));
        holder.lose.setText(String.valueOf(row.getLose()));
        // Goal difference is computed here. For example, 30 for and 12 against shows 18, and 10
        // for and 14 against shows -4.
        holder.goals.setText(String.valueOf(row.getGoals_for() - row.getGoals_against()));
        holder.points.setText(String.valueOf(row.getPoints()));
        Glide.with(holder.itemView).load(row.getTeam_logo()).placeholder(R.drawable.placeholder_team)
                .error(R.drawable.placeholder_team).into(holder.logo);
        boolean marked = row.getTeam_id() == team1 || row.getTeam_id() == team2;
        // The colour is set on every bind, with 0 meaning transparent. Otherwise a recycled row
        // that was once marked would keep its highlight.
        holder.itemView.setBackgroundColor(marked
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.standing_marked) : 0);
        // The name is unique per team id, so the profile's shared-element transition finds this
        // exact logo. The same string is passed on with the view.
        String transitionName = "team_logo_" + row.getTeam_id();
        ViewCompat.setTransitionName(holder.logo, transitionName);
        holder.itemView.setOnClickListener(view -> {
            // The tap does nothing when the adapter is hosted by any other activity.
            if (activity instanceof MainActivity) {
                // Built from the row's id, names and logo; the remaining arguments are fixed
                // values.
                TeamObject team = new TeamObject(row.getTeam_id(), row.getTeam_name(), row.getTeam_name_en(),
                        row.getTeam_logo(), 0, 0, 0, 0, 1, 0);
                ((MainActivity) activity).openTeamProfile(team, holder.logo, transitionName, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /** One team's row. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder and reused on each bind.
         */
        final TextView rank;
        final ImageView logo;
        final TextView name;
        final TextView played;
        final TextView win;
        final TextView draw;
        final TextView lose;
        final TextView goals;
        final TextView points;

        RowHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.txv_rank);
            logo = itemView.findViewById(R.id.imgview_team_logo);
            name = itemView.findViewById(R.id.txv_team_name);
            played = itemView.findViewById(R.id.txv_played);
            win = itemView.findViewById(R.id.txv_win);
            draw = itemView.findViewById(R.id.txv_draw);
            lose = itemView.findViewById(R.id.txv_lose);
            goals = itemView.findViewById(R.id.txv_goals);
            points = itemView.findViewById(R.id.txv_points);
        }
    }
}

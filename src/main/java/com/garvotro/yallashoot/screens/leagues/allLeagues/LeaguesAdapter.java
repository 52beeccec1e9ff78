/*
 * Binds the league list to item_league rows inflated from the given context. On a tap, the adapter
 * passes the league's id, flags, both names, logo, the logo view and its transition name to
 * MainActivity.openLeagueProfile. The list and the image loader are public fields that the screen
 * may swap and then notify.
 */
package com.garvotro.yallashoot.screens.leagues.allLeagues;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.viewmodel.LeaguesViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

/**
 * The all-leagues list: each league's logo and name (Arabic or English as the app's language);
 * a tap opens the league's profile, its logo moving over as the shared element.
 */
public class LeaguesAdapter extends RecyclerView.Adapter<LeaguesAdapter.LeagueHolder> {

    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    public List<LeagueRoomObject> leagues;
    public GlideRequests glideRequests;
    private final Context context;
    private final Activity activity;
    private final SessionManager sessionManager;

    public LeaguesAdapter(Context context, List<LeagueRoomObject> leagues, Activity activity, LeaguesViewModel viewModel,
                          GlideRequests glideRequests, SessionManager sessionManager) {
        this.context = context;
        this.leagues = leagues;
        this.activity = activity;
        this.glideRequests = glideRequests;
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public LeagueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeagueHolder(LayoutInflater.from(context).inflate(R.layout.item_league, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeagueHolder holder, int position) {
        LeagueRoomObject league = leagues.get(position);
        holder.name.setText(sessionManager.isArabic() ? league.getDep_name() : league.getDep_name_en());
        glideRequests.load(league.getDep_logo()).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(holder.logo);
        // Built once per bind so the logo's tag and the profile call use the same string; e.g.
        // league id 17 gives "league_logo_17", unique per league, which lets the profile find its
        // shared element.
        String transitionName = "league_logo_" + league.getDep_id();
        ViewCompat.setTransitionName(holder.logo, transitionName);
        // The host activity must be a MainActivity. The id goes over as a string, both names are
        // passed whatever the app's language, and the listener captures this bind's league, so a
        // rebind replaces it.
        holder.itemView.setOnClickListener(view -> ((MainActivity) activity).openLeagueProfile(
                league.getDep_id() + "", league.getHas_standings(), league.getHas_players(), league.getDep_name(),
                league.getDep_name_en(), league.getDep_logo(), 1, holder.logo, transitionName));
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }

    /** One league row. */
    public static class LeagueHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per inflated row and reused on every later bind.
         */
        final ImageView logo;
        final TextView name;

        LeagueHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.imgview_league_logo);
            name = itemView.findViewById(R.id.txv_league_name);
        }
    }
}

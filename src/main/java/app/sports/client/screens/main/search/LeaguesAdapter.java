/*
 * Binds leagues to search rows: the shown name follows the language check, the logo loads through
 * Glide, and each logo gets a transition name unique to this adapter. A tap stores the shown name
 * through the SearchViewModel, then passes the league's fields, the logo view and that name to
 * openLeagueProfile, so the hosting activity has to be a MainActivity or the cast throws.
 */
package app.sports.client.screens.main.search;

import android.app.Activity;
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
import com.garvotro.yallashoot.core.viewmodel.SearchViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

/**
 * Leagues in search (most searched or found), each its logo and its name in the app's language.
 * A tap keeps the name as the newest last search and opens the league's profile, the logo moving
 * over as the shared element.
 */
public class LeaguesAdapter extends RecyclerView.Adapter<LeaguesAdapter.LeagueHolder> {

    /**
     * A null list shows zero rows, as getItemCount checks.
     */
    public List<LeagueRoomObject> items;
    public GlideRequests glideRequests;
    private final Activity activity;
    private final boolean animate;
    private final SearchViewModel viewModel;
    private final SessionManager languageHelper;

    public LeaguesAdapter(Activity activity, List<LeagueRoomObject> items, boolean animate,
                          SearchViewModel viewModel, GlideRequests glideRequests,
                          SessionManager languageHelper) {
        this.activity = activity;
        this.items = items;
        this.animate = animate;
        this.viewModel = viewModel;
        this.glideRequests = glideRequests;
        this.languageHelper = languageHelper;
    }

    @NonNull
    @Override
    public LeagueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeagueHolder(LayoutInflater.from(activity).inflate(R.layout.row_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeagueHolder holder, int position) {
        LeagueRoomObject league = items.get(position);
        // The last search saved on tap is this same string, so with Arabic on the Arabic name is
        // stored.
        String name = languageHelper.isArabic() ? league.getDep_name() : league.getDep_name_en();
        holder.name.setText(name);
        // Placeholder and error share one drawable, so a missing or failing logo still fills the
        // image.
        glideRequests.load(league.getDep_logo()).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(holder.logo);
        // identityHashCode ties the name to this adapter instance, so two adapters showing league
        // 7 give names such as search_league_123_7 and search_league_456_7, keeping shared element
        // names unique within one screen.
        String transitionName = "search_league_" + System.identityHashCode(this) + "_" + league.getDep_id();
        // Set on every bind, since a recycled holder still carries the name of its previous
        // league.
        ViewCompat.setTransitionName(holder.logo, transitionName);
        // Each bind fades the row in over 300 ms, rebinding after a scroll included.
        if (animate) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300L);
        }
        // The listener captures this bind's league, name and transitionName, and is replaced on
        // the holder's next bind.
        holder.itemView.setOnClickListener(v -> {
            viewModel.saveLastSearch(name);
            // League number 1: the profile shows the logo and takes the transition name.
            ((MainActivity) activity).openLeagueProfile(String.valueOf(league.getDep_id()),
                    league.getHas_standings(), league.getHas_players(), league.getDep_name(),
                    league.getDep_name_en(), league.getDep_logo(), 1, holder.logo, transitionName);
        });
    }

    @Override
    public int getItemCount() {
        // Null items count as an empty list.
        return items == null ? 0 : items.size();
    }

    static class LeagueHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        LeagueHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.img_search_item);
            name = view.findViewById(R.id.txv_search_item);
        }
    }
}

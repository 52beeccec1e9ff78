/*
 * Binds teams to search rows and turns a tap into an EventBus post carrying the team's id, a
 * detail fragment built for that team, the transition name, the logo view and TYPE_TEAM; the
 * subscriber of that post does the showing. Unlike the league rows, a tap here stores no last
 * search.
 */
package app.sports.client.screens.main.search.results;

import android.app.Activity;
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
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.eventBus.MessageSearchItemSelectedObject;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Teams in search (most searched or found), each its logo and its name in the app's language.
 * A tap posts a {@link MessageSearchItemSelectedObject} with the team's detail fragment, which
 * SearchActivity shows, the logo moving over as the shared element. Transition names carry the
 * page type, so the same team on two search pages gets two names.
 */
public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamHolder> {

    /** The item type a team's selection carries. */
    public static final byte TYPE_TEAM = 1;

    public List<TeamObject> items;
    public GlideRequests glideRequests;
    /**
     * Two adapters with the same pageType give a team the same transition name.
     */
    public final int pageType;
    private final Activity activity;
    private final boolean animate;
    /**
     * Only passed to SearchSelectedTeamDetailFragment.newInstance when a row is tapped.
     */
    private final FragmentManager fragmentManager;
    private final SessionManager languageHelper;

    public TeamsAdapter(List<TeamObject> items, Activity activity, boolean animate,
                        FragmentManager fragmentManager, GlideRequests glideRequests,
                        SessionManager languageHelper, int pageType) {
        this.items = items;
        this.activity = activity;
        this.animate = animate;
        this.fragmentManager = fragmentManager;
        this.glideRequests = glideRequests;
        this.languageHelper = languageHelper;
        this.pageType = pageType;
    }

    @NonNull
    @Override
    public TeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeamHolder(LayoutInflater.from(activity).inflate(R.layout.row_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeamHolder holder, int position) {
        TeamObject team = items.get(position);
        // The language is checked on each bind, so a switch shows from the next bind on.
        holder.name.setText(languageHelper.isArabic() ? team.getTeam_name() : team.getTeam_name_en());
        // One drawable for placeholder and error, so a missing logo still fills the image.
        glideRequests.load(team.getTeam_logo()).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(holder.logo);
        // Example: pageType 2 and team 15 give search_team_2_15; the logo and the event carry this
        // same string, so the receiving screen can pair the shared element.
        String transitionName = "search_team_" + pageType + "_" + team.getTeam_id();
        // Set again on each bind because recycled holders keep their previous team's name.
        ViewCompat.setTransitionName(holder.logo, transitionName);
        // Fades each bound row in over 300 ms when animate is set, rebinds included.
        if (animate) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300L);
        }
        // The detail fragment is built when the row is tapped, not at bind time, so each tap
        // creates a new one for the team captured at this bind.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new MessageSearchItemSelectedObject(
                team.getTeam_id(),
                SearchSelectedTeamDetailFragment.newInstance(fragmentManager, team, transitionName),
                transitionName, holder.logo, TYPE_TEAM)));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    static class TeamHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        TeamHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.img_search_item);
            name = view.findViewById(R.id.txv_search_item);
        }
    }
}

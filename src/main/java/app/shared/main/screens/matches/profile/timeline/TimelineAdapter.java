/*
 * Each position's row kind comes from getItemViewType, which onCreateViewHolder uses to pick a
 * layout and onBindViewHolder uses to fill it. The items list and matchStatus are public and read
 * at bind time, so the owner can change them and then notify the adapter. Event rows lay out a
 * pair of sides through bindEvent and side, and iconOf maps an event type to its icon.
 */
package app.shared.main.screens.matches.profile.timeline;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.TimelineObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import java.util.List;

/**
 * The timeline tab's rows: the events row (777, with a refresh button), the possession row (666),
 * text rows (type 2: half time, end of match), the kick-off row (type 8) and events, home
 * team's on the start side and away team's on the end side (a paired event of the other team in
 * the same minute on the other side). A tap on an event opens its screen.
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row values 2 and 8 equal the item's own type codes, so getItemViewType can return the
     * type as it stands; 0 is only the fallback for events.
     */
    private static final int VIEW_OPTIONS = 777;
    private static final int VIEW_POSSESSION = 666;
    private static final int VIEW_TEXT = 2;
    private static final int VIEW_HEADER = 8;
    private static final int VIEW_EVENT = 0;

    /**
     * The list passed in is kept as the same reference, not copied, so changes to it show only
     * after a notify call.
     */
    public List<TimelineObject> items;
    /**
     * Passed on unchanged to the event screen when a side is tapped.
     */
    public int matchStatus;
    private final Context context;
    private final Activity activity;
    private final TimelineAdapterListener listener;
    private final Fragment fragment;

    public TimelineAdapter(Context context, Activity activity, List<TimelineObject> items, int liveStatus, TimelineAdapterListener listener, Fragment fragment) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.matchStatus = liveStatus;
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        TimelineObject item = items.get(position);
        // The item type is checked before the type, so a possession row whose type is 2 still
        // shows as possession, not text.
        if (item.getItemType() == VIEW_OPTIONS || item.getItemType() == VIEW_POSSESSION) return item.getItemType();
        if (item.getType() == VIEW_TEXT || item.getType() == VIEW_HEADER) return item.getType();
        return VIEW_EVENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case VIEW_OPTIONS:
                return new Holder(inflater.inflate(R.layout.item_timeline_options, parent, false));
            case VIEW_POSSESSION:
                return new Holder(inflater.inflate(R.layout.item_timeline_possession, parent, false));
            case VIEW_TEXT:
            case VIEW_HEADER:
                return new Holder(inflater.inflate(R.layout.item_timeline_text, parent, false));
            default:
                return new Holder(inflater.inflate(R.layout.item_timeline_event, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        TimelineObject item = items.get(position);
        switch (getItemViewType(position)) {
            case VIEW_OPTIONS:
                // Set again on every bind, so a recycled row holds only the current listener.
                holder.itemView.findViewById(R.id.btn_refresh).setOnClickListener(v -> listener.onRefresh());
                break;
            case VIEW_POSSESSION:
                ((TextView) holder.itemView.findViewById(R.id.txv_possession_a)).setText(item.getPossessionA() + "%");
                ((TextView) holder.itemView.findViewById(R.id.txv_possession_b)).setText(item.getPossessionB() + "%");
                ((ProgressBar) holder.itemView.findViewById(R.id.progress_possession)).setProgress(item.getPossessionA());
                break;
            case VIEW_TEXT:
            case VIEW_HEADER:
                ((TextView) holder.itemView.findViewById(R.id.txv_text)).setText(item.getType() == VIEW_HEADER
                        ? context.getString(R.string.timeline_kick_off) : item.getText());
                break;
            default:
                bindEvent(holder, item);
        }
    }

    private void bindEvent(Holder holder, TimelineObject item) {
        TimelineObject other = item.getOthTeamTimelineObject();
        // Only team 2 counts as away: an away item goes to the end side with its pair on the start
        // side. Any other team value puts the item on the start side. A null pair leaves that side
        // empty.
        TimelineObject home = item.getTeam() == 2 ? other : item;
        TimelineObject away = item.getTeam() == 2 ? item : other;
        ((TextView) holder.itemView.findViewById(R.id.txv_time)).setText(item.getTime() + "`");
        side(holder.itemView.findViewById(R.id.linear_start), holder.itemView.findViewById(R.id.txv_start_text),
                holder.itemView.findViewById(R.id.imgview_start_icon), home);
        side(holder.itemView.findViewById(R.id.linear_end), holder.itemView.findViewById(R.id.txv_end_text),
                holder.itemView.findViewById(R.id.imgview_end_icon), away);
    }

    private void side(View layout, TextView text, ImageView icon, TimelineObject event) {
        if (event == null) {
            // INVISIBLE keeps the empty side's space, so the other side stays where it is. The
            // listener is cleared so a recycled row can't open an event from an earlier bind.
            layout.setVisibility(View.INVISIBLE);
            layout.setOnClickListener(null);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        String label = event.getText();
        // For a substitution, the shown name becomes "A ↔ B", with B the player going off; that
        // name is read without a null check.
        if (event.getType() == 9 && !event.getOutPlayerName().isEmpty()) {
            label = label + " \u2194 " + event.getOutPlayerName();
        }
        text.setText(label);
        int iconId = iconOf(event.getType());
        // Visibility is reset on every bind because rows are recycled; types with no icon, such as
        // 2 or 8, hide it.
        icon.setVisibility(iconId == 0 ? View.GONE : View.VISIBLE);
        if (iconId != 0) icon.setImageResource(iconId);
        layout.setOnClickListener(v -> {
            // A tap that comes after the fragment is detached, or from another activity, does
            // nothing.
            if (fragment.isAdded() && activity instanceof MainActivity) {
                ((MainActivity) activity).openGoalComment(null, event, matchStatus, false);
            }
        });
    }

    /** Event types: 1 goal, 3 own goal, 4 penalty scored, 5 penalty missed, 6 yellow card, 7 red card, 9 substitution, 10 goal cancelled. */
    private static int iconOf(int type) {
        switch (type) {
            case 1:
                return R.drawable.ic_goals;
            case 3:
                return R.drawable.ic_own_goal;
            case 4:
                return R.drawable.ic_penalty_success;
            case 5:
                return R.drawable.ic_penalty_faild;
            case 6:
                return R.drawable.ic_yellow_card;
            case 7:
                return R.drawable.ic_red_card;
            case 9:
                return R.drawable.ic_player_in;
            case 10:
                return R.drawable.ic_goals_canceled;
            // Unknown types get 0, which side treats as no icon.
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps no view fields: each bind finds its views by id.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}

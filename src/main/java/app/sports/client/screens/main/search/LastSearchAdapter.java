package app.sports.client.screens.main.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.utility.eventBus.MessageEventSearchSelectedItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import com.garvotro.yallashoot.core.ads.AdsHelper;

/**
 * The last searches, newest first. A tap on a term posts it (MessageEventSearchSelectedItem), so
 * SearchActivity searches it again; its remove button drops it from the list and the listener
 * stores what is left. Null items are the ad slots the ad manager put in the list; no ad is
 * loaded here, so they stay empty rows.
 */
public class LastSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when the user removed a term, to store the list as it is now. */
    public interface Listener {
        void saveLastSearch();
    }

    private static final int TYPE_TERM = 0;
    private static final int TYPE_AD_SLOT = 1;

    public List<String> items;
    public final AdsHelper adManager;
    private final Activity activity;
    private final boolean animate;
    private final Listener listener;

    public LastSearchAdapter(Activity activity, LifecycleOwner owner, boolean animate, AdsHelper adManager,
                             List<String> items, Listener listener) {
        this.activity = activity;
        this.animate = animate;
        this.adManager = adManager;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_AD_SLOT : TYPE_TERM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD_SLOT) {
            FrameLayout slot = new FrameLayout(activity);
            slot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(slot) {
            };
        }
        return new TermHolder(LayoutInflater.from(activity).inflate(R.layout.row_last_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof TermHolder)) {
            return;
        }
        TermHolder termHolder = (TermHolder) holder;
        String term = items.get(position);
        termHolder.term.setText(term);
        if (animate) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300L);
        }
        termHolder.term.setOnClickListener(v -> EventBus.getDefault().post(new MessageEventSearchSelectedItem(term)));
        termHolder.remove.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            items.remove(at);
            notifyItemRemoved(at);
            listener.saveLastSearch();
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class TermHolder extends RecyclerView.ViewHolder {
        final TextView term;
        final TextView remove;

        TermHolder(View view) {
            super(view);
            term = view.findViewById(R.id.txv_last_search);
            remove = view.findViewById(R.id.txv_last_search_remove);
        }
    }
}

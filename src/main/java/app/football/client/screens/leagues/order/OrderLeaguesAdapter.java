/*
 * The adapter shows whatever list sits in leagues. getItemViewType and onBindViewHolder split it
 * into empty ad-slot rows (null entries) and bound league rows. While a row is dragged,
 * ItemMoveCallback calls onRowMoved on each step to reorder that list in place. On release,
 * onRowClear stores the order through saveOrder and posts the other page's list (13 for page 12,
 * 12 otherwise) on the EventBus. The leagues field can be replaced from outside, as SearchWatcher
 * does with a filtered copy, so saveOrder first merges it back into the page's full list from the
 * view model's holder.
 */
package app.football.client.screens.leagues.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.ads.AdsHelper;
import com.garvotro.yallashoot.core.model.OrderLeagueObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.eventBus.MessageEventUpdateLeaguesOrder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.football.client.core.viewmodel.LeagueOrderViewModel;
import app.football.client.utility.dragdrop.ItemMoveCallback;

/**
 * A league order page's list: each league's logo and name (a null item is an ad slot, empty while
 * ads load nothing). A tap opens the league's standings (page 12) or scorers; a long press drags
 * the league to another place, and dropping it keeps the order shown as the user's league order
 * and has the other order page sort its list again.
 */
public class OrderLeaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder; a null entry in
     * leagues gets TYPE_AD_SLOT.
     */
    private static final int TYPE_LEAGUE = 0;
    private static final int TYPE_AD_SLOT = 1;

    /**
     * Either the page's full list or a filtered copy put here by the search field; a null entry is
     * an ad slot and is never bound.
     */
    public List<OrderLeagueObject> leagues;
    public GlideRequests glide;
    private final Context context;
    /**
     * Compared only against 12: page 12 treats 13 as its other page, and any other value treats 12
     * as the other page.
     */
    private final int pageType;
    private final LeagueOrderViewModel viewModel;
    private final Activity activity;
    private final SessionManager sessionManager;

    public OrderLeaguesAdapter(Context context, List<OrderLeagueObject> leagues, LifecycleOwner lifecycleOwner,
                               boolean showAds, AdsHelper adSlots, int pageType, LeagueOrderViewModel viewModel,
                               Activity activity, GlideRequests glide, SessionManager sessionManager) {
        this.context = context;
        this.leagues = leagues;
        this.pageType = pageType;
        this.viewModel = viewModel;
        this.activity = activity;
        this.glide = glide;
        this.sessionManager = sessionManager;
    }

    @Override
    public int getItemViewType(int position) {
        return leagues.get(position) == null ? TYPE_AD_SLOT : TYPE_LEAGUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD_SLOT) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the slot's
            // view is inflated and never bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ad_slot, parent, false)) {
            };
        }
        return new LeagueHolder(LayoutInflater.from(context).inflate(R.layout.item_order_league, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        OrderLeagueObject league = leagues.get(position);
        // Ad-slot rows are left as inflated, so nothing is bound and no click is set.
        if (league == null) {
            return;
        }
        LeagueHolder holder = (LeagueHolder) viewHolder;
        // The same localized name is shown and passed on to the details screen.
        String name = sessionManager.isArabic() ? league.getLeague_name() : league.getLeague_name_en();
        holder.name.setText(name);
        glide.load(league.getLeague_logo()).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(holder.logo);
        // The tap casts the activity to MainActivity, so this adapter must be built with one.
        holder.itemView.setOnClickListener(view -> ((MainActivity) activity).openOrderLeagueDetails(
                pageType, league.getLeague_id(), name, league.getLeague_logo()));
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }

    @Override
    public void onRowMoved(int from, int to) {
        // A negative position, such as RecyclerView.NO_POSITION (-1), leaves the list untouched.
        if (from < 0 || to < 0) {
            return;
        }
        // Adjacent swaps shift the rows in between by one. For example, moving from 1 to 3 turns
        // [A,B,C,D] into [A,C,B,D] and then [A,C,D,B].
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(leagues, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(leagues, i, i - 1);
        }
        // A single moved notification lets RecyclerView animate just this row instead of rebinding
        // all of them.
        notifyItemMoved(from, to);
    }

    @Override
    public void onRowSelected(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0.7f);
    }

    @Override
    public void onRowClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1f);
        // Storing happens once per drag, on release, rather than on every step of onRowMoved.
        saveOrder();
        // The other page's list is null until that page has loaded, and then nothing is posted.
        List<OrderLeagueObject> other = viewModel.holder.leaguesOf(pageType == 12 ? 13 : 12);
        if (other != null) {
            EventBus.getDefault().post(new MessageEventUpdateLeaguesOrder(other, pageType));
        }
    }

    /**
     * Keeps the order shown as the user's league order: this page's leagues take places 0, 1, ...
     * as they stand, then the leagues only saved before follow in their old order. While a search
     * shows part of the page, the part's new order is first put back into the whole list.
     */
    public void saveOrder() {
        List<OrderLeagueObject> all = viewModel.holder.leaguesOf(pageType);
        if (all == null) {
            // With no full list in the holder, the shown list is taken as the whole page.
            all = leagues;
        } else if (all != leagues) {
            // Collects the indexes in the full list of the leagues the copy shows (matched with
            // contains, so by equals). The copy's leagues then fill those indexes in their new
            // order. For example, full [A,B,C,D] with shown [D,B] gives places [1,3] and a full
            // list of [A,D,C,B].
            List<Integer> places = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i) != null && leagues.contains(all.get(i))) places.add(i);
            }
            int next = 0;
            for (OrderLeagueObject league : leagues) {
                if (league != null && next < places.size()) all.set(places.get(next++), league);
            }
        }
        // Insertion order plus order.size() numbers the leagues 0, 1, 2 … as they stand in the
        // full list.
        LinkedHashMap<Integer, Integer> order = new LinkedHashMap<>();
        for (OrderLeagueObject league : all) {
            if (league != null) order.put(league.getLeague_id(), order.size());
        }
        // Earlier saved ids missing from this page are appended in their old order. For example,
        // order {5:0, 7:1} and saved {9:0, 5:1, 3:2} add 9 as 2 and 3 as 3.
        HashMap<Integer, Integer> saved = viewModel.holder.preferences.getLeaguesOrder();
        List<Map.Entry<Integer, Integer>> rest = new ArrayList<>(saved.entrySet());
        rest.sort(Map.Entry.comparingByValue());
        for (Map.Entry<Integer, Integer> entry : rest) {
            if (!order.containsKey(entry.getKey())) order.put(entry.getKey(), order.size());
        }
        viewModel.holder.preferences.saveLeaguesOrder(order);
    }

    /** One league's row. */
    public static class LeagueHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        LeagueHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.imgview_league_logo);
            name = itemView.findViewById(R.id.txv_league_name);
        }
    }
}

package app.mobile.core.ui.players.order.scorers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.repository.PlayersRepository;
import com.garvotro.yallashoot.screens.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.mobile.core.ui.players.order.OrderPlayersAdapter;

/**
 * The top scorers tab of OrderPlayersDetailsFragment: the players of a league ordered by goals,
 * or the players of a team (extra_type "team"), as the server sends them. It reads the item from
 * the arguments of the screen it is in (extra_dep_id, extra_type, called_from, team1, team2),
 * which change when the player profile picks another league. A row opens the player's profile.
 */
public class TopScorersFragment extends BaseFragment implements OrderPlayersAdapter.OnPlayerClickListener {

    public static final String TAG = TopScorersFragment.class.getSimpleName();

    @Inject
    public PlayersRepository repository;

    public List<OrderPlayersDetailsObject> players = new ArrayList<>();
    public OrderPlayersAdapter adapter;
    public RecyclerView playersRecycler;
    public TextView emptyText;

    private LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> playersData;
    /** The item (type and id) the list was last loaded for. */
    private String loadedItem;

    /** Whether this tab lists assists rather than goals. */
    public boolean isAssists() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_players_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = itemArguments();
        String calledFrom = args.getString("called_from", "");
        int team1 = args.getInt("team1", -1);
        int team2 = args.getInt("team2", -1);
        boolean teamList = "team".equals(args.getString("extra_type", ""));

        ((TextView) view.findViewById(R.id.txv_header_count)).setText(isAssists() ? R.string.assists : R.string.goals);
        ((TextView) view.findViewById(R.id.txv_header_rank)).setText(teamList ? R.string.player_number_short : R.string.player_rank_short);
        emptyText = view.findViewById(R.id.txv_no_players);
        playersRecycler = view.findViewById(R.id.recycle_order_player);
        playersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderPlayersAdapter(players, isAssists(), teamList, sessionManager.isArabic(),
                "player_profile".equals(calledFrom) ? team1 : -1,
                "match_profile".equals(calledFrom) ? new int[]{team1, team2} : new int[0],
                (GlideRequests) Glide.with(this), this);
        playersRecycler.setAdapter(adapter);
        emptyText.setVisibility(dataLoaded && !isLoading && players.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Loads when first shown, and again when shown after the screen's item changed. */
    @Override
    public boolean shouldLoadData() {
        return !dataLoaded || !itemKey().equals(loadedItem);
    }

    @Override
    public void getData() {
        updateData();
    }

    /** Loads the list again for the item in the screen's current arguments. */
    public void updateData() {
        if (getView() == null) {
            // loaded when the tab is shown
            dataLoaded = false;
            return;
        }
        Bundle args = itemArguments();
        if (playersData != null) {
            playersData.removeObservers(getViewLifecycleOwner());
        }
        isLoading = true;
        loadedItem = itemKey();
        playersData = repository.getItemPlayers(args.getString("extra_dep_id", ""), args.getString("extra_type", "dep"), isAssists());
        playersData.observe(getViewLifecycleOwner(), this::showPlayers);
    }

    /** Shows the answer: the players in the server's order, or the no-connection state. */
    public void showPlayers(Resource<ResultModelBase<List<OrderPlayersDetailsObject>>> resource) {
        isLoading = false;
        handleResource(resource, false, null, TAG);
        if (resource instanceof Resource.Success) {
            List<OrderPlayersDetailsObject> items = ((Resource.Success<ResultModelBase<List<OrderPlayersDetailsObject>>>) resource).data.getItems();
            players.clear();
            if (items != null) {
                players.addAll(items);
            }
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(players.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            dataLoaded = false;
        }
    }

    @Override
    public void onPlayerClick(OrderPlayersDetailsObject player, ImageView playerImage) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openPlayerProfile(player, playerImage, "");
        }
    }

    private String itemKey() {
        Bundle args = itemArguments();
        return args.getString("extra_type", "dep") + ":" + args.getString("extra_dep_id", "");
    }

    /** The arguments of the screen this tab is in, else this tab's own. */
    private Bundle itemArguments() {
        Fragment parent = getParentFragment();
        Bundle args = parent != null && parent.getArguments() != null ? parent.getArguments() : getArguments();
        return args != null ? args : new Bundle();
    }
}

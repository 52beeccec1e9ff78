/*
 * Shows users as rows of place, name and points, and opens a user's prediction points on tap.
 * items holds the rows to show, while ranking supplies each row's place, so both must be set
 * before a row is bound. The adapter only reads the two lists and never notifies of changes
 * itself.
 */
package app.client.main.ui.users.best;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.UserObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import java.util.List;

/**
 * Rows of the users ranking: place, name and points; a tap opens the user's prediction points.
 */
public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.UserHolder> {

    private final Context context;
    private final Activity activity;
    /**
     * The rows shown, one per position; getItemCount and onBindViewHolder both read it, so
     * replacing it needs a notify from the caller before the list redraws.
     */
    public List<UserObject> items;
    /** The whole ranking: a user's place in it is shown, also when items is a search's matches. */
    public List<UserObject> ranking;

    public UsersAdapter(Context context, Activity activity, List<UserObject> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_best_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        final UserObject user = items.get(position);
        // The place is found by equals in ranking, not by position: the third user of ranking
        // shows 3 even when he is the first of items, and a user missing from ranking gets index
        // -1 and shows 0.
        holder.rankView.setText(String.valueOf(ranking.indexOf(user) + 1));
        holder.nameView.setText(user.getName());
        holder.pointsView.setText(user.getPoints());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only MainActivity can open the points screen, so under any other activity the
                // tap does nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openUserPoints(user.getId(), user.getName(), user.getPoints());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final TextView rankView, nameView, pointsView;

        UserHolder(View view) {
            super(view);
            rankView = view.findViewById(R.id.txv_user_rank);
            nameView = view.findViewById(R.id.txv_user_name);
            pointsView = view.findViewById(R.id.txv_user_points);
        }
    }
}

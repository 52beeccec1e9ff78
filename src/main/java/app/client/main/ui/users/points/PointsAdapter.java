/*
 * Binds each of a user's prediction records to a row with both team names and logos, the predicted
 * score and the points earned. Each holder's row is inflated once and then rebound per position
 * from items, and glideRequests, handed in by the creator, loads the two logos.
 */
package app.client.main.ui.users.points;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.UserPointsObject;

import java.util.List;

/**
 * Rows of a user's prediction points: the two teams with their logos, the score he predicted and
 * the points it earned.
 */
public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.PointsHolder> {

    private final Context context;
    public List<UserPointsObject> items;
    public GlideRequests glideRequests;

    public PointsAdapter(Context context, List<UserPointsObject> items, GlideRequests glideRequests) {
        this.context = context;
        this.items = items;
        this.glideRequests = glideRequests;
    }

    @Override
    public PointsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointsHolder(LayoutInflater.from(context).inflate(R.layout.item_user_points, parent, false));
    }

    @Override
    public void onBindViewHolder(PointsHolder holder, int position) {
        UserPointsObject item = items.get(position);
        holder.team1View.setText(item.getLive_team1());
        holder.team2View.setText(item.getLive_team2());
        // The predicted score is the first team's goals, a spaced dash, then the second's: team_a
        // 2 and team_b 1 read "2 - 1".
        holder.predictionView.setText(item.getTeam_a() + " - " + item.getTeam_b());
        // String.valueOf turns the points into text before they reach setText.
        holder.pointsView.setText(String.valueOf(item.getPoints()));
        // Each bind starts a new load into the reused view, so a recycled row drops its earlier
        // logo request; the placeholder shows until the logo arrives.
        glideRequests.load(item.getTeam_logo_a()).placeholder(R.drawable.ic_team_placeholder).into(holder.logo1View);
        glideRequests.load(item.getTeam_logo_b()).placeholder(R.drawable.ic_team_placeholder).into(holder.logo2View);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the six views of a row, looked up once when the row is inflated so that binding does
     * no lookups.
     */
    static class PointsHolder extends RecyclerView.ViewHolder {
        final TextView team1View, team2View, predictionView, pointsView;
        final ImageView logo1View, logo2View;

        PointsHolder(View view) {
            super(view);
            team1View = view.findViewById(R.id.txv_team1);
            team2View = view.findViewById(R.id.txv_team2);
            predictionView = view.findViewById(R.id.txv_prediction);
            pointsView = view.findViewById(R.id.txv_points);
            logo1View = view.findViewById(R.id.imgview_team1);
            logo2View = view.findViewById(R.id.imgview_team2);
        }
    }
}

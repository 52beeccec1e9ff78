/*
 * Turns a flat list of LineupBase items into four row layouts, chosen by each item's class. The
 * team switch reads and reports the selected team through the LineupsTeams item's own interface.
 * The pitch gets its lineup from the LineupsFormation item's FormationInterface, while player taps
 * go to the adapter's own FormationInterface. The pitch is rebuilt from nothing on every bind by
 * splitting the formation text into line sizes.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.lineup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.InjuredPlayer;
import com.garvotro.yallashoot.core.model.LineupBase;
import com.garvotro.yallashoot.core.model.LineupCoach;
import com.garvotro.yallashoot.core.model.LineupObject;
import com.garvotro.yallashoot.core.model.LineupsFormation;
import com.garvotro.yallashoot.core.model.LineupsInfo;
import com.garvotro.yallashoot.core.model.LineupsTeams;
import com.garvotro.yallashoot.core.model.LineupsTitle;
import com.garvotro.yallashoot.core.model.SubstitutionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lineups tab's rows: the team switch (LineupsTeams), the pitch with the starting eleven
 * placed by the formation (LineupsFormation), section titles, the coach, bench players,
 * substitutions and injured players. A tap on a player names him to the screen.
 */
public class LineupAdapter extends RecyclerView.Adapter<LineupAdapter.Holder> {

    /**
     * Only the distinctness of these ids matters; an item of any other class falls to VIEW_ROW.
     */
    private static final int VIEW_TEAMS = 1;
    private static final int VIEW_FORMATION = 2;
    private static final int VIEW_TITLE = 8;
    private static final int VIEW_ROW = 0;

    /**
     * Must not be null, since getItemCount reads its size without a check.
     */
    public List<LineupBase> items;
    private final Context context;
    /**
     * Receives taps both from plain player rows and from players on the pitch.
     */
    private final FormationInterface formationInterface;

    public LineupAdapter(Context context, List<LineupBase> items, FormationInterface formationInterface) {
        this.context = context;
        this.items = items;
        this.formationInterface = formationInterface;
    }

    @Override
    public int getItemViewType(int position) {
        LineupBase item = items.get(position);
        // The checks run in this order, so an item matching more than one class takes the first
        // type.
        if (item instanceof LineupsTeams) return VIEW_TEAMS;
        if (item instanceof LineupsFormation) return VIEW_FORMATION;
        if (item instanceof LineupsTitle) return VIEW_TITLE;
        return VIEW_ROW;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type to its layout; VIEW_ROW and any unknown value get the player row
        // layout.
        int layout = viewType == VIEW_TEAMS ? R.layout.item_lineup_teams : viewType == VIEW_FORMATION ? R.layout.item_lineup_formation
                : viewType == VIEW_TITLE ? R.layout.item_lineup_title : R.layout.item_lineup_player;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LineupBase item = items.get(position);
        View view = holder.itemView;
        if (item instanceof LineupsTeams) {
            LineupsTeams teams = (LineupsTeams) item;
            TextView team1 = view.findViewById(R.id.txv_team1);
            TextView team2 = view.findViewById(R.id.txv_team2);
            team1.setText(teams.getNameTeam1());
            team2.setText(teams.getNameTeam2());
            // The selected team is 1 or 2; any other value leaves both names unselected and gray.
            int selected = teams.getLineupAdapterInterface().getSelectedTeam();
            team1.setSelected(selected == 1);
            team2.setSelected(selected == 2);
            team1.setTextColor(ContextCompat.getColor(context, selected == 1 ? R.color.colorAccent : R.color.font_gray));
            team2.setTextColor(ContextCompat.getColor(context, selected == 2 ? R.color.colorAccent : R.color.font_gray));
            // The listeners only report the team number; this row does not change its own
            // highlight on tap.
            team1.setOnClickListener(v -> teams.getLineupAdapterInterface().onTeamSelected(1));
            team2.setOnClickListener(v -> teams.getLineupAdapterInterface().onTeamSelected(2));
        } else if (item instanceof LineupsFormation) {
            // The lineup is fetched at bind time, so rebinding this row redraws the pitch with the
            // current team.
            bindPitch(view, ((LineupsFormation) item).getFormationInterface().getFormationLineup());
        } else if (item instanceof LineupsTitle) {
            ((TextView) view.findViewById(R.id.txv_title)).setText(((LineupsTitle) item).getName());
        } else {
            bindRow(view, item);
        }
    }

    private void bindRow(View view, LineupBase item) {
        TextView name = view.findViewById(R.id.txv_name);
        TextView details = view.findViewById(R.id.txv_details);
        // Clears a listener left by a recycled player row, so coach, substitution and injured rows
        // ignore taps.
        view.setOnClickListener(null);
        if (item instanceof LineupCoach) {
            name.setText(((LineupCoach) item).getName());
            details.setText(R.string.coach);
        } else if (item instanceof LineupsInfo) {
            LineupsInfo player = (LineupsInfo) item;
            // The number, when present, is followed by two spaces and then the name.
            name.setText(number(player.getNumber()) + player.getName());
            details.setText(player.getPos());
            view.setOnClickListener(v -> formationInterface.onFormationPlayerClicked(player));
        } else if (item instanceof SubstitutionInfo) {
            SubstitutionInfo sub = (SubstitutionInfo) item;
            // A left-right arrow joins the two players of the swap, and the details show the
            // minute followed by a backtick.
            name.setText(number(sub.getNumber()) + sub.getName() + " \u2194 " + sub.getOther_player_name());
            details.setText(sub.getElapsed() + "`");
        } else if (item instanceof InjuredPlayer) {
            InjuredPlayer injured = (InjuredPlayer) item;
            name.setText(number(injured.getNumber()) + injured.getName());
            // A null reason shows as empty text.
            details.setText(injured.getReason() == null ? "" : injured.getReason());
        }
    }

    private static String number(String number) {
        // A null or empty number adds nothing, so the name starts flush.
        return number == null || number.isEmpty() ? "" : number + "  ";
    }

    /**
     * The starting eleven on the pitch: the goalkeeper's line first, then one line per number of
     * the formation ("4-3-3"), filled in the lineup's order.
     */
    private void bindPitch(View view, LineupObject lineup) {
        LinearLayout pitch = view.findViewById(R.id.linear_pitch);
        TextView formation = view.findViewById(R.id.txv_formation);
        // Old lines are removed first, since a recycled row still holds the previous pitch.
        pitch.removeAllViews();
        if (lineup == null || lineup.getLineups_info() == null) {
            formation.setText("");
            return;
        }
        // Missing team info or formation leaves the shape empty; only the goalkeeper line is then
        // planned, and it takes every player.
        String shape = lineup.getTeam_info() == null || lineup.getTeam_info().getFormation() == null
                ? "" : lineup.getTeam_info().getFormation();
        formation.setText(shape);
        List<Integer> lines = new ArrayList<>();
        // The first line always holds one player, the goalkeeper, ahead of the formation's
        // numbers.
        lines.add(1);
        // Parts that are not numbers are skipped; an empty shape splits into one empty part, which
        // fails to parse and adds nothing.
        for (String part : shape.split("-")) {
            try {
                lines.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        List<LineupsInfo> players = lineup.getLineups_info();
        int next = 0;
        // Stops once the players run out, so no empty lines are added.
        for (int i = 0; i < lines.size() && next < players.size(); i++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            // The last planned line takes all remaining players, so none are dropped. For 4-3-3
            // the lines are 1, 4, 3, 3: with 11 players the last line gets 11 minus 8 = 3, and
            // with 13 it gets 5.
            int count = i == lines.size() - 1 ? players.size() - next : Math.min(lines.get(i), players.size() - next);
            for (int j = 0; j < count; j++) {
                LineupsInfo player = players.get(next++);
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setText(player.getName());
                name.setTextColor(ContextCompat.getColor(context, R.color.white));
                name.setOnClickListener(v -> formationInterface.onFormationPlayerClicked(player));
                // Width 0 with weight 1 splits the line evenly among its players.
                line.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            // Weight 1 on every line shares the pitch's space equally among the lines.
            pitch.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches no views, so every bind looks its views up again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}

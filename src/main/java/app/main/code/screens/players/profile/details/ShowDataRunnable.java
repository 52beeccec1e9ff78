/*
 * Fills the fragment's view fields from its root view and then asks the fragment to build its
 * spinner. Being a Runnable, the work can be handed over and run later. It reads fragment.rootView
 * only when it runs, so it uses whatever root the fragment holds at that moment.
 */
package app.main.code.screens.players.profile.details;

import android.view.View;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.players.playerProfile.playerDetails.PlayerDetailsFragment;

/**
 * Shows a player's figures tab once its layout is in place: its views are found in the tab's
 * layout (R.layout.fragment_player_details), then the spinner of his league entries is built.
 */
public class ShowDataRunnable implements Runnable {

    private final PlayerDetailsFragment fragment;

    public ShowDataRunnable(PlayerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View root = fragment.rootView;
        // Without a context the fragment is not attached, and without a root there are no views to
        // look up, so a late run leaves the fragment untouched.
        if (fragment.getContext() == null || root == null) {
            return;
        }
        fragment.contentLayout = root.findViewById(R.id.cons_content);
        fragment.spinnerClickArea = root.findViewById(R.id.cons_spinner);
        fragment.playerSpinner = root.findViewById(R.id.spinner_player);
        fragment.singlePlayerLayout = root.findViewById(R.id.linear_single_player);
        fragment.teamImage = root.findViewById(R.id.imgview_dep);
        fragment.depNameText = root.findViewById(R.id.txv_dep_name);
        fragment.topSpacer = root.findViewById(R.id.view_space_top);
        fragment.bottomSpacer = root.findViewById(R.id.view_space_bottom);
        fragment.statsLayout = root.findViewById(R.id.cons_stats);
        fragment.goalsText = root.findViewById(R.id.txv_goals);
        fragment.assetsText = root.findViewById(R.id.txv_assists);
        fragment.firstCard = root.findViewById(R.id.card_first);
        fragment.yellowCardsText = root.findViewById(R.id.txv_yellow_cards);
        fragment.redCardsText = root.findViewById(R.id.txv_red_cards);
        fragment.secondCard = root.findViewById(R.id.card_second);
        fragment.scoredPenaltyText = root.findViewById(R.id.txv_scored_penalty);
        fragment.missedPenaltyText = root.findViewById(R.id.txv_missed_penalty);
        fragment.captainCard = root.findViewById(R.id.card_captain);
        fragment.goalsAgainstText = root.findViewById(R.id.txv_goals_against);
        // setupSpinner runs only when the guard passed, and only after every field above has been
        // assigned from the current root.
        fragment.setupSpinner();
    }
}

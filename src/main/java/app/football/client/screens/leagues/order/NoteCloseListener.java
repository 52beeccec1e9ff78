package app.football.client.screens.leagues.order;

import android.view.View;

import com.garvotro.yallashoot.screens.leagues.leaguesOrder.OrderLeaguesActivity;

/**
 * The close button of the league order page's note (how to reorder): hides the note for good.
 */
public class NoteCloseListener implements View.OnClickListener {

    private final OrderLeaguesActivity fragment;

    public NoteCloseListener(OrderLeaguesActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.noteLayout.setVisibility(View.GONE);
        fragment.viewModel.holder.preferences.editor.putBoolean("displayOrderLeagueNote", false).commit();
    }
}

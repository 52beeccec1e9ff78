/*
 * Dialog fragment that checks the radio button for the stored sort type. On apply, it maps the
 * checked button back to its sort type, saves it and reloads the parent's matches. SORT_TYPES and
 * BUTTONS are parallel arrays: index i ties a sort type to a radio id, so both need the same
 * length and order. Cancel only dismisses.
 */
package app.football.client.screens.matches.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseDialogFragment;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.screens.main.MainFragment;

import javax.inject.Inject;

/**
 * How the day's matches are ordered: by time (1), league (2), importance (3), favourite teams
 * only (4) or followed leagues only (6). The choice is stored as the matches' sort type with
 * "MatchesSortChangedByUser" set, and the home's list is reloaded.
 */
public class MatchOrderDialog extends BaseDialogFragment {

    /**
     * There is no 5 in this array. A stored 5, or any other value not listed, matches no entry, so
     * the dialog opens with no button checked.
     */
    private static final int[] SORT_TYPES = {1, 2, 3, 4, 6};
    private static final int[] BUTTONS = {R.id.radio_sort_time, R.id.radio_sort_league,
            R.id.radio_sort_importance, R.id.radio_sort_favorites, R.id.radio_sort_followed};

    @Inject
    public SharedPreferencesHelper preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_match_order, container, false);
        RadioGroup group = view.findViewById(R.id.radio_group_sort);
        // The stored type is compared against every entry, and the button with the same index is
        // checked. For example, a stored 4 checks the favourites button.
        int current = preferences.getMatchesSortType();
        for (int i = 0; i < SORT_TYPES.length; i++) {
            if (SORT_TYPES[i] == current) {
                group.check(BUTTONS[i]);
            }
        }
        view.findViewById(R.id.btn_order_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_order_apply).setOnClickListener(v -> {
            for (int i = 0; i < BUTTONS.length; i++) {
                // When no button is checked, getCheckedRadioButtonId returns -1. That matches no
                // id, so nothing is written, but the dialog still dismisses and refreshes.
                if (BUTTONS[i] == group.getCheckedRadioButtonId()) {
                    // commit writes synchronously, so the new type is stored before refreshMatches
                    // runs below.
                    preferences.editor.putInt(SharedPreferencesHelper.MATCHES_SORT_TYPE, SORT_TYPES[i])
                            .putBoolean("MatchesSortChangedByUser", true).commit();
                }
            }
            dismiss();
            // The reload only happens when the dialog was shown from a MainFragment. From any
            // other parent, the new order is saved but no list is reloaded.
            if (getParentFragment() instanceof MainFragment) {
                ((MainFragment) getParentFragment()).refreshMatches();
            }
        });
        return view;
    }
}

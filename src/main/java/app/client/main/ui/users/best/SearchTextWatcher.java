/*
 * Filters the users list as the search text changes. Only afterTextChanged acts: it matches the
 * trimmed, lower-cased text against each loaded user's name and passes the matches to
 * BestUserActivity.showUsers.
 */
package app.client.main.ui.users.best;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvotro.yallashoot.core.model.UserObject;
import com.garvotro.yallashoot.screens.users.bestUsers.BestUserActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The users ranking's search box: shows the loaded users whose name contains the text typed (all
 * of them for an empty box).
 */
public class SearchTextWatcher implements TextWatcher {

    private final BestUserActivity fragment;

    public SearchTextWatcher(BestUserActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing is ignored until the users have been loaded.
        if (fragment.users == null) {
            return;
        }
        // Both sides are lower-cased with Locale.ROOT, so "AB" finds "Cab". The matches go into a
        // new list, leaving fragment.users intact for the next search.
        String keyword = s.toString().trim().toLowerCase(Locale.ROOT);
        List<UserObject> found = new ArrayList<>();
        for (UserObject user : fragment.users) {
            if (keyword.isEmpty() || user.getName().toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(user);
            }
        }
        BestUserActivity.showUsers(fragment, found);
    }
}

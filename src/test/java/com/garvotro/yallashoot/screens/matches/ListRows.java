package com.garvotro.yallashoot.screens.matches;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;

import java.util.ArrayList;
import java.util.List;

/** Reads a matches list's rows as laid out on screen (tests run on a tall screen, so all are). */
final class ListRows {

    private ListRows() {
    }

    /** The matches list placed in this screen. */
    static MatchesFragment in(Fragment screen) {
        for (Fragment child : screen.getChildFragmentManager().getFragments()) {
            if (child instanceof MatchesFragment) {
                return (MatchesFragment) child;
            }
        }
        throw new AssertionError("no matches list in " + screen);
    }

    /** One word a row: a match's live id, "#n" a section title, "more7"/"more8" a paging row. */
    static List<String> of(MatchesFragment list) {
        List<String> rows = new ArrayList<>();
        for (View row : views(list)) {
            MatchObject item = list.viewModel.matchesList.get(list.matchesRecyclerView.getChildAdapterPosition(row));
            if (item != null) {
                int type = item.getMatchType();
                rows.add(type == 0 ? String.valueOf(item.getLive_id()) : (type >= 7 ? "more" : "#") + type);
            }
        }
        return rows;
    }

    /** The league / round / importance headers shown above matches, in order. */
    static List<String> headers(MatchesFragment list) {
        List<String> headers = new ArrayList<>();
        for (View row : views(list)) {
            TextView header = row.findViewById(R.id.txv_match_header);
            if (header != null && header.getVisibility() == View.VISIBLE) {
                headers.add(header.getText().toString());
            }
        }
        return headers;
    }

    /** The row shown for this word of {@link #of}. */
    static View row(MatchesFragment list, String word) {
        int i = of(list).indexOf(word);
        if (i < 0) {
            throw new AssertionError(word + " not shown: " + of(list));
        }
        List<View> rows = new ArrayList<>();
        for (View row : views(list)) {
            if (list.viewModel.matchesList.get(list.matchesRecyclerView.getChildAdapterPosition(row)) != null) {
                rows.add(row);
            }
        }
        return rows.get(i);
    }

    private static List<View> views(MatchesFragment list) {
        RecyclerView recycler = list.matchesRecyclerView;
        List<View> views = new ArrayList<>();
        if (recycler.getVisibility() == View.VISIBLE && recycler.getAdapter() != null) {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                views.add(recycler.getChildAt(i));
            }
        }
        return views;
    }
}

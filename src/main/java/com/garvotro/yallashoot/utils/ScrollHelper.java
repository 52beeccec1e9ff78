package com.garvotro.yallashoot.utils;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

/**
 * The matches list's adapter while MatchesFragment shows it ({@link #attach}), let go when the
 * screen is destroyed ({@link #detach}). The header-scroll calls that named this helper elsewhere
 * are ShareHelper's (they share a tab as a picture), so no header is bound to a list here.
 */
public class ScrollHelper {

    private RecyclerView.Adapter<?> adapter;

    @Inject
    public ScrollHelper() {
    }

    /** Holds adapter, the list's content now shown. */
    public void attach(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Lets go of the adapter. */
    public void detach() {
        adapter = null;
    }
}

package com.garvotro.yallashoot.screens.matches.matches;

import com.garvotro.yallashoot.core.model.MatchObject;

import java.util.Comparator;

/**
 * Orders matches by kick-off (the fragment's DateHelper reads it), earliest first, or latest first
 * when reversed.
 */
public class MatchTimeComparator implements Comparator<MatchObject> {

    private final MatchesFragment fragment;
    private final boolean reversed;

    public MatchTimeComparator(MatchesFragment fragment, boolean reversed) {
        this.fragment = fragment;
        this.reversed = reversed;
    }

    @Override
    public int compare(MatchObject first, MatchObject second) {
        int byTime = Long.compare(fragment.favoritesHelper.getMatchTime(first), fragment.favoritesHelper.getMatchTime(second));
        return reversed ? -byTime : byTime;
    }
}

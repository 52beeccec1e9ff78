package com.garvotro.yallashoot.screens.matches.matches;

import com.garvotro.yallashoot.core.model.MatchObject;

import java.util.Comparator;

/**
 * Puts the coming matches of the user's favourite teams first; the others rank equal, so a stable
 * sort keeps their order.
 */
public class ComingMatchComparator implements Comparator<MatchObject> {

    private final MatchesFragment fragment;

    public ComingMatchComparator(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MatchObject first, MatchObject second) {
        return Boolean.compare(isFavorite(second), isFavorite(first));
    }

    private boolean isFavorite(MatchObject match) {
        try {
            return fragment.viewModel.repository.favoritesStore.isFavoriteTeam(Integer.parseInt(match.getTeam_id_a()))
                    || fragment.viewModel.repository.favoritesStore.isFavoriteTeam(Integer.parseInt(match.getTeam_id_b()));
        } catch (Exception e) {
            return false;
        }
    }
}

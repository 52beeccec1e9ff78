package com.garvotro.yallashoot.screens.matches.matches;

import com.garvotro.yallashoot.core.model.MatchObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Orders the leagues the user has not ordered (league id to its matches) by the place the server
 * gives each league (dep_order of its first match), then by league id. A league without a
 * readable place comes after those with one.
 */
public class LeagueEntryComparator implements Comparator<Map.Entry<Integer, List<MatchObject>>> {

    public static final LeagueEntryComparator INSTANCE = new LeagueEntryComparator();

    @Override
    public int compare(Map.Entry<Integer, List<MatchObject>> first, Map.Entry<Integer, List<MatchObject>> second) {
        int byOrder = Integer.compare(order(first.getValue()), order(second.getValue()));
        return byOrder != 0 ? byOrder : Integer.compare(first.getKey(), second.getKey());
    }

    private static int order(List<MatchObject> matches) {
        try {
            return Integer.parseInt(matches.get(0).getDep_order());
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }
}

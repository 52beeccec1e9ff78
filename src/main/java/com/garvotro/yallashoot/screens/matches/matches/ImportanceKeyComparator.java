package com.garvotro.yallashoot.screens.matches.matches;

import java.util.Comparator;

/**
 * Orders the importance groups of the matches list: important matches (key 1) before the others
 * (key 0).
 */
public class ImportanceKeyComparator implements Comparator<Integer> {

    public static final ImportanceKeyComparator INSTANCE = new ImportanceKeyComparator();

    @Override
    public int compare(Integer first, Integer second) {
        return second.compareTo(first);
    }
}

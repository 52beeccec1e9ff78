package com.garvotro.yallashoot.screens.matches.matches;

/**
 * What a matches list's host answers to: the list asks it to reload its matches (a retry or a
 * changed setting), to set up its views, and whether it handles the back key itself.
 */
public interface MatchesListener {

    /** Loads the list's matches again. */
    void refreshMatches();

    /** Sets up the host's views once they exist. */
    void setupViews();

    /** Whether the host consumed the back key. */
    boolean isBackHandled();
}

/*
 * Stand-in for the Slidr library (com.r0adkll:slidr, not served here): the edge a screen is
 * swiped away from. Only what the app calls.
 */
package com.r0adkll.slidr.model;

public enum SlidrPosition {
    /** Swiped from the left edge to the right. */
    LEFT
}

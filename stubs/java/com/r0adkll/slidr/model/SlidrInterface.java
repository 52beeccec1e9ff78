/*
 * Stand-in for the Slidr library (com.r0adkll:slidr, not served here): the handle of a swipeable
 * screen.
 */
package com.r0adkll.slidr.model;

public interface SlidrInterface {

    /** Stops the screen from following swipes. */
    void lock();

    /** Lets the screen follow swipes again. */
    void unlock();
}

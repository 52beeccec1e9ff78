/*
 * Stand-in for the Slidr library (com.r0adkll:slidr, not served here): how a screen is swiped
 * away. Only what the app calls.
 */
package com.r0adkll.slidr.model;

public class SlidrConfig {

    private final SlidrPosition position;

    private SlidrConfig(SlidrPosition position) {
        this.position = position;
    }

    public SlidrPosition getPosition() {
        return position;
    }

    public static class Builder {

        private SlidrPosition position = SlidrPosition.LEFT;

        public Builder position(SlidrPosition position) {
            this.position = position;
            return this;
        }

        public SlidrConfig build() {
            return new SlidrConfig(position);
        }
    }
}

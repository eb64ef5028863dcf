package com.uc.apollo.rebound;

/**
 * Told each time its spring's value changes; the default does nothing.
 */
public class SimpleSpringListener {
    public void onSpringUpdate(Spring spring) {
    }
}

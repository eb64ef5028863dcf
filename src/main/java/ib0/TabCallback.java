package ib0;

/**
 * Told of what happens in a tab.
 */
public interface TabCallback {
}

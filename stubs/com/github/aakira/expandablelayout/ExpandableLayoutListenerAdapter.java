/*
 * Stand-in for the expandable-layout widget's listener (com.github.aakira), which no registry
 * serves: written from this app's callers, with only the calls they make.
 */
package com.github.aakira.expandablelayout;

/**
 * Told as an ExpandableRelativeLayout starts to open or to close.
 */
public abstract class ExpandableLayoutListenerAdapter {
    /**
     * Abstract here, so subclasses must implement it, unlike the library's adapter, which gives
     * empty bodies.
     */
    public abstract void onPreOpen();

    public abstract void onPreClose();
}

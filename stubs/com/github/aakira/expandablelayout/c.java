/*
 * Stand-in for the expandable-layout widget's listener (com.github.aakira), which no registry
 * serves: written from this app's callers, with only the calls they make.
 */
package com.github.aakira.expandablelayout;

/**
 * Told as an ExpandableRelativeLayout starts to open (a) or to close (b).
 */
public abstract class c {
    public abstract void a();

    public abstract void b();
}

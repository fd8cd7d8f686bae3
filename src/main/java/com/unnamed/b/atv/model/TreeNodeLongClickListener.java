/*
 * Long-click callback with no arguments; the result says whether the event was consumed.
 */
package com.unnamed.b.atv.model;

/**
 * Told when a node is long-clicked; returns whether it handled the event.
 */
public interface TreeNodeLongClickListener {
    boolean onLongClick();
}

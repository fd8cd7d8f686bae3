/*
 * Fixed view ids shared by the tree's code-built views, so findViewById can locate each container.
 */
package com.unnamed.b.atv;

/**
 * View ids of the containers that TreeView and NodeView build in code.
 */
public final class ViewIds {
    public static final int node_header = 0x0EE00001;
    public static final int node_items = 0x0EE00002;
    public static final int tree_items = 0x0EE00003;
}

/*
 * Robolectric tests that TreeView keeps the TreeNode model and its child views in step when nodes
 * are inserted, removed, toggled and clicked. Each test starts from a root with children a and b
 * and builds the views once. The shown helper reads the labels from a node's container of child
 * views, so each case can compare the model with what is on screen.
 */
package com.unnamed.tree.atv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TreeViewTest {
    private final TreeNode root = TreeNode.root();
    private final TreeNode a = new TreeNode("a");
    private final TreeNode b = new TreeNode("b");
    private TreeView tree;

    @Before
    public void build() {
        root.addChildren(a, b);
        tree = new TreeView(RuntimeEnvironment.getApplication(), root);
        // Building the view creates the view holders whose child containers the helpers read.
        tree.getView();
    }

    private static ViewGroup items(TreeNode node) {
        // The container that holds the views of the node's children.
        return node.getViewHolder().getNodeItemsView();
    }

    private static List<Object> values(List<TreeNode> nodes) {
        List<Object> values = new ArrayList<>();
        for (TreeNode n : nodes) {
            values.add(n.getValue());
        }
        return values;
    }

    /** The values the node's children container shows, in order. */
    private static List<Object> shown(TreeNode node) {
        List<Object> labels = new ArrayList<>();
        ViewGroup items = items(node);
        for (int i = 0; i < items.getChildCount(); i++) {
            NodeView child = (NodeView) items.getChildAt(i);
            // This depends on the first child of each node container being a TextView that shows
            // the node's value.
            labels.add(((TextView) child.getNodeContainer().getChildAt(0)).getText().toString());
        }
        return labels;
    }

    @Test
    public void insertAddsAViewOnlyUnderAnExpandedParent() {
        // The root is expanded, so index 1 puts c between a and b in both the model and the views.
        tree.insertChildNode(root, new TreeNode("c"), 1);
        assertEquals(Arrays.asList("a", "c", "b"), values(root.getChildren()));
        assertEquals(Arrays.asList("a", "c", "b"), shown(root));

        TreeNode d = new TreeNode("d");
        tree.insertChildNode(a, d, 0);
        assertEquals(a, d.getParent());
        // a is collapsed, so d joins the model but gets no view until a is expanded.
        assertEquals(0, items(a).getChildCount());
        tree.toggleNode(a);
        assertEquals(Arrays.asList("d"), shown(a));
    }

    @Test
    public void removeDropsTheNodeAndItsViewAtItsIndex() {
        // Removing the node also clears its parent link.
        tree.removeNode(a);
        assertNull(a.getParent());
        assertEquals(Arrays.asList("b"), values(root.getChildren()));
        assertEquals(Arrays.asList("b"), shown(root));

        // The root has no parent, and a node of a collapsed parent has no view to remove.
        tree.removeNode(root);
        TreeNode e = new TreeNode("e");
        b.addChild(e);
        tree.removeNode(e);
        assertTrue(b.getChildren().isEmpty());
        // e was under the collapsed b and had no view, so only the model changed.
        assertEquals(Arrays.asList("b"), shown(root));
    }

    @Test
    public void toggleExpandsAndCollapsesKeepingChildStates() {
        TreeNode child = new TreeNode("child");
        a.addChild(child.addChild(new TreeNode("grandchild")));
        tree.toggleNode(a);
        tree.toggleNode(child);
        assertTrue(a.isExpanded());
        assertEquals(View.VISIBLE, items(a).getVisibility());

        // Collapsing hides a's container with GONE but leaves child's own expanded flag as it was.
        tree.toggleNode(a);
        assertFalse(a.isExpanded());
        assertEquals(View.GONE, items(a).getVisibility());
        assertTrue(child.isExpanded());

        // Expanding again rebuilds the children, the expanded child with its own children.
        tree.toggleNode(a);
        assertEquals(Arrays.asList("child"), shown(a));
        assertEquals(Arrays.asList("grandchild"), shown(child));
    }

    @Test
    public void aClickReachesTheListenerBeforeTheAutoToggle() {
        List<Boolean> seen = new ArrayList<>();
        // The listener records whether the node was already expanded when the click arrived.
        tree.setNodeClickListener((node, value, fromUser) -> seen.add(node.isExpanded()));
        ((View) items(root).getChildAt(0)).performClick();
        assertEquals(Arrays.asList(false), seen);
        assertTrue(a.isExpanded());

        tree.disableAutoToggle();
        // With auto-toggle off, the listener sees a still expanded and a stays that way.
        tree.handleNodeClick(a, false);
        assertEquals(Arrays.asList(false, true), seen);
        assertTrue(a.isExpanded());
    }
}

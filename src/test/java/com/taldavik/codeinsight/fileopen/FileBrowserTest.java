/*
 * Runs the file browser against a temporary project folder built before each test. The folder
 * holds two folders whose names differ in case, a nested folder, files with and without known
 * suffixes, a hidden file and a dangling symbolic link. The tests reach the folder by tapping down
 * the list from the root. They check the list's order, icons and favorite stars, the tree of
 * favorites and the device root beside it, and favorites kept in the database across new browser
 * instances. Colours are compared by sampling only the centre pixel of each drawable.
 */
package com.taldavik.codeinsight.fileopen;

import static com.taldavik.codeinsight.AppRunner.childLabels;
import static com.taldavik.codeinsight.AppRunner.listed;
import static com.taldavik.codeinsight.AppRunner.row;
import static com.taldavik.codeinsight.AppRunner.treeNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldavik.codeinsight.AppRunner;
import com.taldavik.codeinsight.R;
import com.taldavik.codeinsight.fileopen.explorer.CacheConfig;
import com.unnamed.b.atv.ViewIds;
import com.unnamed.tree.atv.view.NodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File dir;

    @Before
    public void makeFiles() throws Exception {
        dir = folder.newFolder("project");
        new File(dir, "Beta").mkdir();
        new File(dir, "alpha/sub").mkdirs();
        AppRunner.writeFile(dir, "b.cpp", "int b;");
        AppRunner.writeFile(dir, "A.java", "class A {}");
        AppRunner.writeFile(dir, "notes", "no suffix");
        AppRunner.writeFile(dir, ".hidden", "");
        // The link's target is never created, so the link shows in the folder's entries but cannot
        // be read.
        Files.createSymbolicLink(new File(dir, "broken").toPath(), new File(dir, "missing").toPath());
    }

    @After
    public void tearDown() throws Exception {
        // The cache switch is static, so it is turned back off for the tests that follow.
        CacheConfig.cacheEnabled = false;
        AppRunner.closeDatabase();
    }

    private static FileOpenActivity browse() {
        return Robolectric.buildActivity(FileOpenActivity.class).setup().get();
    }

    private static int centreColour(Drawable drawable) {
        android.graphics.Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Each drawable must be a BitmapDrawable, or the cast throws.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Drawable icon(FileOpenActivity browser, String title, int id) {
        return ((ImageView) row(browser, title).findViewById(id)).getDrawable();
    }

    /** The labels of the tree's first level: favorites, then the device root. */
    private static List<String> treeTop(FileOpenActivity browser) {
        // tree_items holds the tree's first level: one node per favorite, then the root.
        return childLabels((ViewGroup) browser.getWindow().getDecorView().findViewById(ViewIds.tree_items));
    }

    private static ViewGroup items(NodeView node) {
        return (ViewGroup) node.findViewById(ViewIds.node_items);
    }

    @Test
    public void listsFoldersThenFilesWithTheirIconsAndOpensAFolder() {
        FileOpenActivity browser = browse();
        AppRunner.openFolder(browser, dir);
        assertEquals(dir.getPath(), browser.getTitle().toString());
        // Folders come before files, each group sorted ignoring case, with .. first. The hidden
        // file and the broken link are left out.
        assertEquals(Arrays.asList("..", "alpha", "Beta", "A.java", "b.cpp", "notes"), listed(browser));

        assertEquals(Color.rgb(0x5C, 0x6B, 0xC0), centreColour(icon(browser, "b.cpp", R.id.list_item_icon_imageview)));
        assertEquals(Color.rgb(0xEF, 0x6C, 0x00), centreColour(icon(browser, "A.java", R.id.list_item_icon_imageview)));
        int fileIcon = centreColour(browser.getResources().getDrawable(R.drawable.ic_file));
        assertEquals(fileIcon, centreColour(icon(browser, "notes", R.id.list_item_icon_imageview)));
        int folderIcon = centreColour(browser.getResources().getDrawable(R.drawable.ic_dir));
        assertEquals(folderIcon, centreColour(icon(browser, "alpha", R.id.list_item_icon_imageview)));
        // Only folders show a favorite star; files keep the star's space but hide it.
        assertEquals(View.VISIBLE, row(browser, "alpha").findViewById(R.id.list_item_favorite).getVisibility());
        assertEquals(View.INVISIBLE, row(browser, "b.cpp").findViewById(R.id.list_item_favorite).getVisibility());
    }

    @Test
    public void anEntryThatCannotBeReadShowsPermissionDenied() {
        // With the cache space on, the loader lists unreadable entries too.
        CacheConfig.cacheEnabled = true;
        FileOpenActivity browser = browse();
        AppRunner.openFolder(browser, dir);
        // The broken link is listed only because the cache switch is on.
        assertTrue(listed(browser).contains("broken"));

        AppRunner.tapEntry(browser, "broken");
        // Tapping it shows a toast, stays in the folder, and does not finish the browser.
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(dir.getPath(), browser.getTitle().toString());
        assertFalse(browser.isFinishing());
    }

    @Test
    public void theTreeShowsTheDeviceRootAndLoadsAFolderNodeWhenTapped() {
        FileOpenActivity browser = browse();
        AppRunner.waitFor(() -> items(treeNode(browser, "/")).getChildCount() > 0);
        assertEquals(Arrays.asList("/"), treeTop(browser));
        List<String> rootFolders = new ArrayList<>();
        // Builds the expected root children with the filter the tree must apply: readable,
        // non-hidden folders, sorted ignoring case.
        for (File f : new File("/").listFiles()) {
            if (f.isDirectory() && !f.isHidden() && f.canRead()) {
                rootFolders.add(f.getName());
            }
        }
        rootFolders.sort(String::compareToIgnoreCase);
        assertEquals(rootFolders, childLabels(items(treeNode(browser, "/"))));
        assertEquals(View.VISIBLE, items(treeNode(browser, "/")).getVisibility());

        // The temporary folder's parent has to be a direct child of the root, since only the
        // root's children are loaded at this point.
        String tmp = folder.getRoot().getParentFile().getName();
        NodeView tmpNode = treeNode(browser, tmp);
        tmpNode.performClick();
        // Tapping the node lists its folder, so the temporary folder appears and the title becomes
        // its parent's path.
        AppRunner.waitFor(() -> listed(browser).contains(folder.getRoot().getName()));
        assertEquals(folder.getRoot().getParent(), browser.getTitle().toString());

        ImageView arrow = tmpNode.findViewById(R.id.arrow_icon);
        int down = centreColour(browser.getResources().getDrawable(R.drawable.ic_arrow_down));
        int right = centreColour(browser.getResources().getDrawable(R.drawable.ic_arrow_right));
        // The first arrow tap expands the node and loads its subfolders. The second tap collapses
        // it, and settle runs the collapse to its end.
        arrow.performClick();
        AppRunner.idle(500);
        assertTrue(childLabels(items(tmpNode)).contains(folder.getRoot().getName()));
        assertEquals(View.VISIBLE, items(tmpNode).getVisibility());
        assertEquals(down, centreColour(arrow.getDrawable()));

        arrow.performClick();
        AppRunner.settle(browser);
        assertEquals(View.GONE, items(tmpNode).getVisibility());
        assertEquals(right, centreColour(arrow.getDrawable()));
    }

    @Test
    public void aFolderOpenedFromTheListStillLoadsItsTreeNodeWhenTapped() {
        FileOpenActivity browser = browse();
        AppRunner.waitFor(() -> items(treeNode(browser, "/")).getChildCount() > 0);
        AppRunner.openFolder(browser, folder.getRoot().getParentFile());
        NodeView tmpNode = treeNode(browser, folder.getRoot().getParentFile().getName());
        Object listing = AppRunner.fileList(browser).getAdapter();
        tmpNode.performClick();
        // Waits for a new adapter, because the list already showed this folder and its entries
        // alone would not show that the tap was handled.
        AppRunner.waitFor(() -> AppRunner.fileList(browser).getAdapter() != listing);
        tmpNode.findViewById(R.id.arrow_icon).performClick();
        AppRunner.idle(500);
        assertTrue(childLabels(items(tmpNode)).contains(folder.getRoot().getName()));
    }

    @Test
    public void aViewInflatedFromALayoutListsTheDeviceRoot() {
        // Built from an empty attribute set, as layout inflation would build it, the view still
        // loads the root into its list.
        WxFileOpenView view = new WxFileOpenView(browse(), Robolectric.buildAttributeSet().build());
        AppRunner.waitFor(() -> view.listView.getAdapter() != null);
        assertTrue(view.listView.getAdapter().getCount() > 0);
    }

    @Test
    public void aStarredFolderBecomesAStoredTreeNodeUntilTappedAgain() {
        FileOpenActivity browser = browse();
        AppRunner.openFolder(browser, dir);
        int on = centreColour(browser.getResources().getDrawable(R.drawable.favorite_on));
        int off = centreColour(browser.getResources().getDrawable(R.drawable.favorite_off));
        assertEquals(off, centreColour(icon(browser, "alpha", R.id.list_item_favorite)));
        // Starring alpha adds it to the tree, above the root.
        row(browser, "alpha").findViewById(R.id.list_item_favorite).performClick();
        assertEquals(on, centreColour(icon(browser, "alpha", R.id.list_item_favorite)));
        assertEquals(Arrays.asList("alpha", "/"), treeTop(browser));

        // Built again over the same database, the favorite comes back with its subfolders loaded.
        FileOpenActivity again = browse();
        // A fresh browser reads the favorite back from the database.
        assertEquals(Arrays.asList("alpha", "/"), treeTop(again));
        AppRunner.waitFor(() -> items(treeNode(again, "/")).getChildCount() > 0);
        treeNode(again, "alpha").findViewById(R.id.arrow_icon).performClick();
        // The arrow lists alpha's own folder and loads sub as its only child.
        AppRunner.waitFor(() -> listed(again).contains("sub"));
        assertEquals(Arrays.asList("sub"), childLabels(items(treeNode(again, "alpha"))));

        // The arrow listed the favorite's folder; ".." goes back to the folder that holds it.
        AppRunner.tapEntry(again, "..");
        // Waits for the project folder's listing, where alpha's star is still on.
        AppRunner.waitFor(() -> listed(again).contains("b.cpp"));
        assertEquals(on, centreColour(icon(again, "alpha", R.id.list_item_favorite)));
        row(again, "alpha").findViewById(R.id.list_item_favorite).performClick();
        assertEquals(off, centreColour(icon(again, "alpha", R.id.list_item_favorite)));
        assertEquals(Arrays.asList("/"), treeTop(again));
        // Once alpha is unstarred, a new browser has no alpha node.
        assertNull(treeNode(browse(), "alpha"));
    }
}

/*
 * Robolectric tests for the file explorer's rules: how ItemComparator orders items, how
 * FileFormatter writes sizes and counts children, and what ExplorerLoader lists for a folder. The
 * comparator reads its mode from the static CacheConfig.sortMode, so each sort sets that field
 * first. ExplorerLoader hands its list back through a callback, and load waits for it.
 * CacheConfig.cacheEnabled decides whether hidden entries and broken links are listed. Because
 * both CacheConfig fields are static, they are reset around every test.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.taldavik.codeinsight.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ExplorerRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    @After
    public void resetConfig() {
        // Resetting both before and after each test keeps a mode or flag set by one test from
        // reaching the next, whatever order the tests run in.
        CacheConfig.cacheEnabled = false;
        CacheConfig.sortMode = 0;
    }

    private File file(String name, long size, long modified) throws Exception {
        File f = new File(folder.getRoot(), name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // setLength gives the file exactly size bytes without writing any content, so the size
            // sort and the size text see the requested length.
            out.setLength(size);
        }
        // Times are in milliseconds. Mode 1 compares them, and the file made with time 0 is the
        // one the tests treat as having an unknown time.
        f.setLastModified(modified);
        return f;
    }

    private File dir(String name) {
        File d = new File(folder.getRoot(), name);
        // mkdirs also creates missing parents, so dir("parent/a") creates parent as well.
        d.mkdirs();
        return d;
    }

    private static ExplorerItem item(File f, String contentType) {
        // The title is the file name, which the sorts and the assertions read. The content type is
        // the one other field the mode 3 sort depends on here.
        return new ExplorerItem(f, f.getName(), "", "", contentType, "", "", "0");
    }

    private static List<String> sorted(int mode, ExplorerItem... items) {
        // The mode has to be in CacheConfig before sort runs, because the comparator reads it from
        // there. The list is copied so that sorting leaves the varargs array as it was.
        CacheConfig.sortMode = mode;
        List<ExplorerItem> list = new ArrayList<>(Arrays.asList(items));
        list.sort(new ItemComparator(null));
        return titles(list);
    }

    @Test
    public void sortModes() throws Exception {
        ExplorerItem zdir = item(dir("zdir"), "");
        ExplorerItem adir = item(dir("Adir"), "");
        ExplorerItem big = item(file("big", 3000, 2000_000L), "text/x-csrc");
        // The same type as big apart from case, so mode 3 treats the two as one type.
        ExplorerItem small = item(file("small", 10, 3000_000L), "TEXT/X-CSRC");
        ExplorerItem same = item(file("Same", 10, 3000_000L), null);
        ExplorerItem unknown = item(file("unknown", 10, 0L), "");

        // 0: folders first, then by name ignoring case.
        assertEquals(Arrays.asList("Adir", "zdir", "big", "Same", "small"), sorted(0, small, zdir, big, same, adir));
        // 1: newest first, folders not grouped; an unknown time last; equal times by name.
        assertEquals(Arrays.asList("Same", "small", "big", "unknown"), sorted(1, unknown, small, big, same));
        // 2: folders first, larger files first, equal sizes by name.
        assertEquals(Arrays.asList("Adir", "zdir", "big", "Same", "small"), sorted(2, small, big, zdir, same, adir));
        // 3: folders first; one type, ignoring case, or no type at all, goes by name.
        assertEquals(Arrays.asList("zdir", "big", "small"), sorted(3, small, big, zdir));
        // An empty type and a null type are both "no type", so unknown and Same go by name alone.
        assertEquals(Arrays.asList("Same", "unknown"), sorted(3, unknown, same));
        // Other types go in the order of their names.
        ExplorerItem java = item(file("a.java", 10, 1L), "text/x-java");
        // "text/x-csrc" sorts before "text/x-java", so big comes before a.java even though
        // "a.java" would come first by name.
        assertEquals(Arrays.asList("big", "a.java"), sorted(3, java, big));
        // Any other mode: folders first, then by name.
        assertEquals(Arrays.asList("zdir", "big", "Same"), sorted(9, same, big, zdir));
    }

    @Test
    public void sizeTextAndChildCount() throws Exception {
        // A folder gets an empty size text. 512 bytes is half of 1024 and gives "0.5KB"; 1536 *
        // 1024 bytes gives "1.5MB".
        assertEquals("", FileFormatter.formatSize(folder.getRoot()));
        assertEquals("0.5KB", FileFormatter.formatSize(file("half", 512, 1L)));
        assertEquals("1.5KB", FileFormatter.formatSize(file("one", 1536, 1L)));
        assertEquals("1.5MB", FileFormatter.formatSize(file("mega", 1536 * 1024, 1L)));

        dir("parent/a");
        dir("parent/b");
        dir("parent/.hidden");
        Files.write(new File(folder.getRoot(), "parent/file").toPath(), new byte[1]);
        // Of the four entries only a and b are counted: the hidden folder and the plain file are
        // left out.
        assertEquals("2", FileFormatter.countChildren(new File(folder.getRoot(), "parent")));
        // A plain file and a path that does not exist both give "0".
        assertEquals("0", FileFormatter.countChildren(new File(folder.getRoot(), "half")));
        assertEquals("0", FileFormatter.countChildren(new File(folder.getRoot(), "missing")));
    }

    private static List<ExplorerItem> load(File dir) {
        AtomicReference<List<ExplorerItem>> loaded = new AtomicReference<>();
        // The list arrives through the callback, which may run on another thread. The
        // AtomicReference carries it across, and waitFor polls until it has been stored.
        ExplorerLoader.loadDirectory(dir, loaded::set);
        AppRunner.waitFor(() -> loaded.get() != null);
        return loaded.get();
    }

    private static List<String> titles(List<ExplorerItem> items) {
        List<String> titles = new ArrayList<>();
        for (ExplorerItem i : items) {
            titles.add(i.getTitle());
        }
        return titles;
    }

    @Test
    public void listingPutsTheParentFirstAndFiltersHiddenAndUnreadableEntries() throws Exception {
        File root = folder.getRoot();
        dir("b");
        file("a.c", 1, 1L);
        file(".hidden", 1, 1L);
        // A symbolic link to a target that does not exist, which is the broken entry the listing
        // filters out.
        Files.createSymbolicLink(new File(root, "broken").toPath(), new File(root, "missing").toPath());

        List<ExplorerItem> items = load(root);
        // ".." comes first, then the folder b, then the file a.c. The hidden file and the broken
        // link are not listed.
        assertEquals(Arrays.asList("..", "b", "a.c"), titles(items));
        assertEquals(root.getParentFile(), items.get(0).getFile());
        // The parent entry points at the real parent folder and is marked by the content type
        // "prev".
        assertEquals("prev", items.get(0).getContentType());
        assertEquals("drwx", items.get(1).getPermissions());
        // The type comes from the ".c" name, since the file holds only one zero byte.
        assertEquals("text/x-csrc", items.get(2).getContentType());

        CacheConfig.cacheEnabled = true;
        // With the flag set, the hidden file and the broken link are listed too. The order stays
        // folders first, then by name: ".hidden", "a.c", "broken".
        assertEquals(Arrays.asList("..", "b", ".hidden", "a.c", "broken"), titles(load(root)));

        // A folder that can't be listed gives only its parent; the device root has no parent.
        assertEquals(Arrays.asList(".."), titles(load(new File(root, "missing"))));
        // "/" has no parent, so its listing has no ".." entry.
        assertFalse(titles(load(new File("/"))).contains(".."));
    }
}

/*
 * Starts the main activity and checks its first state. It expects three drawer sections, the
 * editor as the content frame's first child, and demo.cpp as the title. The editor must show every
 * line of the demo file unpacked on disk.
 */
package com.taldavik.codeinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @After
    public void tearDown() throws Exception {
        // Dropping the database keeps this test's stored rows out of later tests.
        AppRunner.closeDatabase();
    }

    @Test
    public void startsWithTheDrawerAndTheDemoFile() throws Exception {
        MainActivity activity = AppRunner.startMain();

        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        assertEquals(3, sections.getChildCount());
        FrameLayout content = activity.findViewById(R.id.content_main);
        assertSame(activity.editor, content.getChildAt(0));
        assertEquals("demo.cpp", activity.getTitle().toString());

        List<String> demo = AppRunner.demoLines(activity);
        AppRunner.waitForLines(activity.editor, demo);
        assertEquals(demo.size(), activity.editor.getTotalLines());
    }
}

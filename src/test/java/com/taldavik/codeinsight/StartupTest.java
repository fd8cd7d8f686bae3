package com.taldavik.codeinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @After
    public void tearDown() throws Exception {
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

        File demo = new File(activity.getFilesDir(), "demo.cpp");
        String text = new String(Files.readAllBytes(demo.toPath()), StandardCharsets.UTF_8);
        AppRunner.waitForLines(activity.editor, Arrays.asList(text.split("\n", -1)));
        assertEquals(text.split("\n", -1).length, activity.editor.getTotalLines());
    }
}

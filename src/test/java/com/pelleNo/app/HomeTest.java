/*
 * Starts whichever activity the package's launcher intent names, rather than naming home directly.
 * It then checks the number of buttons in each list and that one button from each list starts the
 * right screen with the right extra.
 */
package com.pelleNo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher intent, and home reaches the book and past-paper screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensHomeThatReachesEveryScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelleNo.app");
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(start, launch).setup().get();

        LinearLayout books = home.findViewById(R.id.books);
        LinearLayout papers = home.findViewById(R.id.past_papers);
        // Ten books and eight subjects, the lengths of home's books and subjects arrays.
        assertEquals(10, books.getChildCount());
        assertEquals(8, papers.getChildCount());

        // Index 3 of books is Bio, and index 1 of subjects, clicked below, is Urdu.
        books.getChildAt(3).performClick();
        Intent chapters = shadowOf(home).getNextStartedActivity();
        assertEquals(Chapter_view.class.getName(), chapters.getComponent().getClassName());
        assertEquals("Bio", chapters.getStringExtra("book"));

        papers.getChildAt(1).performClick();
        Intent pastPapers = shadowOf(home).getNextStartedActivity();
        assertEquals(Past_paper_main.class.getName(), pastPapers.getComponent().getClassName());
        assertEquals("Urdu", pastPapers.getStringExtra("subject_name"));
    }
}

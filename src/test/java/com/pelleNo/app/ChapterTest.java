/*
 * Robolectric tests that open Chapter_view for one book against a local HttpServer. The server is
 * started before every test from stubs/data, on the port in the stub.port system property, and
 * stopped after it. open waits until the RecyclerView has rows. pageOpenedBy takes the next intent
 * the screen started, builds web_view from it and reads the URL its WebView last loaded, so page
 * URLs are checked without a real page load. The cases cover a book's rows and test links, the
 * Urdu font, a server with no files, and no network.
 */
package com.pelleNo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** A book's chapters from the servers' stand-in, and the test pages they open. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

    private HttpServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start(Integer.getInteger("stub.port"), new File("stubs/data"));
    }

    @After
    public void stopStandIn() {
        // Stops without a grace period, so the next test can start a fresh server on the same
        // port.
        server.stop(0);
    }

    /** Lets the main looper and the app's clock run (Picasso batches its results on a delay) until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds. Each round advances the main looper's clock by 10 ms and also
        // sleeps 10 ms of real time so network threads can answer, which gives about 5 s of each
        // before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Checks once more, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    private Chapter_view open(String book) throws InterruptedException {
        Chapter_view screen = Robolectric.buildActivity(Chapter_view.class,
                new Intent().putExtra("book", book)).setup().visible().get();
        waitFor(() -> screen.Chapter_recycle_view.getChildCount() > 0);
        return screen;
    }

    private String pageOpenedBy(Chapter_view screen) {
        // getNextStartedActivity removes the intent it returns, so each click is read only once.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(web_view.class.getName(), intent.getComponent().getClassName());
        web_view page = Robolectric.buildActivity(web_view.class, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void listsTheBooksChaptersAndOpensTheirTests() throws Exception {
        Chapter_view screen = open("Bio");
        assertEquals(View.GONE, screen.clayout_shimmer.getVisibility());
        assertEquals(2, screen.Chapter_recycle_view.getChildCount());
        TextView second = (TextView) screen.Chapter_recycle_view.getChildAt(1);
        assertEquals("Homeostasis", second.getText().toString());
        // Rows of books other than urdu use a typeface other than nastaleeqFont.
        assertNotSame(screen.nastaleeqFont, second.getTypeface());

        second.performClick();
        // The book key Bio appears in lower case in the page path.
        assertEquals("http://api.example/part2/test/bio/Homeostasis.html", pageOpenedBy(screen));

        screen.full_test.performClick();
        // The full test uses the book name with _full added and full as the chapter.
        assertEquals("http://api.example/part2/test/bio_full/full.html", pageOpenedBy(screen));
    }

    @Test
    public void urduRowsUseTheNastaleeqFont() throws Exception {
        Chapter_view screen = open("urdu");
        TextView first = (TextView) screen.Chapter_recycle_view.getChildAt(0);
        assertEquals("Hamd", first.getText().toString());
        assertSame(screen.nastaleeqFont, first.getTypeface());
    }

    @Test
    public void aBookTheServerLacksEndsTheShimmerWithAMessage() throws Exception {
        server.stop(0);
        // Restarts on the same port over a new empty directory, so the chapters request finds
        // nothing.
        server = StandInServer.start(Integer.getInteger("stub.port"), Files.createTempDirectory("empty").toFile());
        Chapter_view screen = Robolectric.buildActivity(Chapter_view.class,
                new Intent().putExtra("book", "math")).setup().visible().get();
        waitFor(() -> screen.clayout_shimmer.getVisibility() == View.GONE);
        // No adapter is set when loading fails, yet the shimmer is still hidden.
        assertNull(screen.Chapter_recycle_view.getAdapter());
        assertEquals("Could not load the chapters. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAConnectionTheDialogsOkClosesTheScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Chapter_view screen = Robolectric.buildActivity(Chapter_view.class,
                new Intent().putExtra("book", "Bio")).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted before checking that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}

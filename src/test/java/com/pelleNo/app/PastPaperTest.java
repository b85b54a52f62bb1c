/*
 * Robolectric tests of Past_paper_main, the per-year panel fragment it adds, and Pastpaper_view.
 * They run against a local HttpServer started and stopped as in ChapterTest and wait using its
 * waitFor. Past_paper_main is opened with a subject, while Pastpaper_view is built straight from
 * the five extras the panel sends, so image loading is tested apart from the panel steps. The
 * cases cover the title, opening and closing a panel, the board, type and part sequence, a served
 * image, a missing one, absent extras, and no network.
 */
package com.pelleNo.app;

import static com.pelleNo.app.ChapterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import standin.StandInServer;

/** A subject's years, the board, type and part panel, and the paper from the servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PastPaperTest {

    private HttpServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start(Integer.getInteger("stub.port"), new File("stubs/data"));
        // A device creates the manifest's providers as the app starts; Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopStandIn() {
        server.stop(0);
    }

    private Past_paper_main open(String subject) {
        return Robolectric.buildActivity(Past_paper_main.class,
                new Intent().putExtra("subject_name", subject)).setup().visible().get();
    }

    /**
     * The keys match the ones the panel puts on its intent in boardTypeAndPartOpenThatPaper.
     */
    private Pastpaper_view paper(String subject, String year, String board, String type, String part) {
        return Robolectric.buildActivity(Pastpaper_view.class, new Intent()
                .putExtra("past_paper_subject", subject).putExtra("past_year", year).putExtra("board", board)
                .putExtra("past_paper_type", type).putExtra("group_type", part)).setup().get();
    }

    @Test
    public void subjectTitleFollowsTheSubject() {
        TextView urdu = open("Urdu").findViewById(R.id.toolbar_Subject);
        // Urdu gets an Urdu-script title, while Biology shows its name as passed.
        assertEquals("اردو", urdu.getText().toString());
        TextView biology = open("Biology").findViewById(R.id.toolbar_Subject);
        assertEquals("Biology", biology.getText().toString());
    }

    @Test
    public void aYearOpensItsPanelAndBackClosesItThenTheScreen() {
        Past_paper_main screen = open("Urdu");
        screen.findViewById(R.id.y15).performClick();
        // Idling lets the fragment transaction commit; before that, findFragmentById would return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = screen.getSupportFragmentManager().findFragmentById(R.id.past_paper_container_15);
        // Button y15 puts the panel in container 15 with year 2015 as its argument.
        assertEquals("2015", panel.getArguments().getString("year"));

        // The first back removes the open panel and keeps the screen; with no panel left, the
        // second back finishes the screen.
        screen.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.past_paper_container_15));
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void boardTypeAndPartOpenThatPaper() {
        Past_paper_main screen = open("Urdu");
        screen.findViewById(R.id.y18).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = screen.getSupportFragmentManager().findFragmentById(R.id.past_paper_container_18).getView();

        // Each step reveals the next one. Type buttons stay hidden until a board is picked, part
        // buttons stay hidden until a type is picked, and picking Objective hides Subjective.
        assertEquals(View.GONE, panel.findViewById(R.id.objective).getVisibility());
        panel.findViewById(R.id.Gujranwala_R).performClick();
        assertEquals(View.GONE, panel.findViewById(R.id.part1).getVisibility());
        panel.findViewById(R.id.objective).performClick();
        assertEquals(View.GONE, panel.findViewById(R.id.subjective).getVisibility());
        panel.findViewById(R.id.part1).performClick();

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Pastpaper_view.class.getName(), intent.getComponent().getClassName());
        assertEquals("Urdu", intent.getStringExtra("past_paper_subject"));
        assertEquals("2018", intent.getStringExtra("past_year"));
        // The Gujranwala_R button sends the full board name, and part1 sends 1.
        assertEquals("Gujranwala Board", intent.getStringExtra("board"));
        assertEquals("Objective", intent.getStringExtra("past_paper_type"));
        assertEquals("1", intent.getStringExtra("group_type"));
    }

    @Test
    public void showsThePapersImageFromTheServer() throws Exception {
        Pastpaper_view screen = paper("English", "2014", "Lahore Board", "Subjective", "2");
        // pastpaper_image may still be null when polling starts, so it is checked first; the wait
        // ends once a bitmap 90 pixels high is shown.
        waitFor(() -> {
            Drawable shown = screen.pastpaper_image == null ? null : screen.pastpaper_image.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getHeight() == 90;
        });
        // Checks the other dimension of the same bitmap.
        assertEquals(64, ((BitmapDrawable) screen.pastpaper_image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aPaperTheServerLacksShowsTheErrorImage() throws Exception {
        Pastpaper_view screen = paper("English", "2016", "Lahore Board", "Objective", "1");
        waitFor(() -> screen.pastpaper_image != null);
        // The server has no file for this paper, so url stays null and the error drawable is
        // shown.
        assertNull(screen.url);
        // Drawables are compared by constant state, because getDrawable returns a different
        // Drawable instance from the one the view holds.
        assertSame(screen.getResources().getDrawable(R.drawable.error).getConstantState(),
                screen.pastpaper_image.getDrawable().getConstantState());
    }

    @Test
    public void aPaperScreenOpenedWithoutASubjectStillOpens() {
        Pastpaper_view screen = Robolectric.buildActivity(Pastpaper_view.class, new Intent()).setup().get();
        // With no extras the toolbar subject shows an empty string, and the screen still opens.
        assertEquals("", ((TextView) screen.findViewById(R.id.toolbar_Subject)).getText().toString());
    }

    @Test
    public void withoutAConnectionTheDialogsOkClosesTheScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the dialog appears at creation, and its OK button finishes the
        // screen once the looper runs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Pastpaper_view screen = paper("English", "2014", "Lahore Board", "Subjective", "1");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}

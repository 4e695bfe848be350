/*
 * Checks the app's start under Robolectric in two cases: LaunchActivity hands off to MainActivity,
 * which shows the letter grid, or a failed database copy keeps the launch screen with an error
 * message. The static MainActivity.copyDbError carries the copy's outcome from DaoServiceFactory
 * to LaunchActivity, so the failing case must set it before LaunchActivity is built, and it is
 * cleared after every test.
 */
package org.soldalio.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.soldalio.dictionary.activity.LaunchActivity;
import org.soldalio.dictionary.activity.MainActivity;
import org.soldalio.dictionary.service.db.DaoServiceFactory;

import webster.dictionary.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * copyDbError is static and so outlives each activity; clearing it keeps one test's failed
     * copy from carrying into the next.
     */
    @After
    public void resetCopyError() {
        MainActivity.copyDbError = false;
    }

    @Test
    public void launchOpensMainActivityWithTheLetterGrid() {
        LaunchActivity launchActivity = Robolectric.setupActivity(LaunchActivity.class);
        // Moves the main looper's clock on 200 ms and runs what falls due by then, so work
        // LaunchActivity posts at start has run before the checks.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // Robolectric records this intent but does not start the activity; MainActivity is built
        // from it by hand below.
        Intent next = shadowOf(launchActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launchActivity.isFinishing());

        // Built from the same intent, so MainActivity gets whatever extras LaunchActivity put in
        // it.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work still pending after setup, so the list has children before getChildAt(0)
        // is read.
        ShadowLooper.idleMainLooper();
        RecyclerView letters = mainActivity.findViewById(R.id.letterRecyclerView);
        // 26 items with the first shown as "A": one per letter of an A to Z grid.
        assertEquals(26, letters.getAdapter().getItemCount());
        assertEquals("A", ((TextView) letters.getChildAt(0).findViewById(R.id.subChapterTextView)).getText().toString());
    }

    @Test
    public void failedCopyKeepsLaunchScreenWithMessage() {
        // A folder where the database file goes makes the copy fail, as a full disk does.
        File dbFile = RuntimeEnvironment.getApplication().getDatabasePath("dictionary.db");
        // delete() must return true, so the database file has to exist already from the
        // application's start; mkdirs then puts a folder where the file was.
        assertTrue(dbFile.delete() && dbFile.mkdirs());
        // Runs init again so it meets the folder; copyDbError is set by that failed run, before
        // any launch screen exists.
        DaoServiceFactory.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(MainActivity.copyDbError);

        // LaunchActivity is built only after the flag is set, as the order of these steps needs.
        LaunchActivity launchActivity = Robolectric.setupActivity(LaunchActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        TextView message = launchActivity.findViewById(R.id.errorMessageTextView);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(launchActivity.getString(R.string.not_enough_free_space_message), message.getText().toString());
        // Not finishing and no started activity: the app stays on the launch screen.
        assertFalse(launchActivity.isFinishing());
        assertEquals(null, shadowOf(launchActivity).getNextStartedActivity());
    }
}

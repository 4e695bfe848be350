/*
 * Base for Robolectric UI tests. startMain builds and resumes MainActivity and drains the main
 * looper. The helpers find views in the topmost fragment, type into the search field, click, read
 * list rows and press the toolbar's navigation button. Each helper idles the looper afterwards, so
 * posted work and main-thread deliveries finish before the assertions run.
 */
package org.soldalio.dictionary;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.soldalio.dictionary.activity.MainActivity;
import org.soldalio.dictionary.adapter.recycler.BaseRecyclerViewAdapter;
import org.soldalio.dictionary.dao.model.Word;

import webster.dictionary.R;

/**
 * Starts MainActivity as the app does and works its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity startMain() {
        // setup drives the activity through create, start, post-create, resume and visible, so the
        // first screen is laid out.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idling runs the work the activity posted to the main looper while starting.
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs the main-looper tasks that are due now. Tasks delayed into the future stay queued.
        ShadowLooper.idleMainLooper();
    }

    /** A view of the screen on top. */
    protected <T extends View> T view(int id) {
        return topFragment().getView().findViewById(id);
    }

    protected Fragment topFragment() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment the manager lists is taken as the top screen. An empty list throws
        // IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }

    protected void search(String text) {
        ((EditText) view(R.id.searchAutoCompleteTextView)).setText(text);
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // positions on screen can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The names of the words that a word list holds. */
    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads the adapter's models rather than its views, so rows off screen count too. The
            // cast assumes every model is a Word.
            names.add(((Word) ((BaseRecyclerViewAdapter<?>) list.getAdapter()).getModel(i)).getName());
        }
        return names;
    }

    /** Searches the word and taps its row, which opens the word screen. */
    protected Fragment openWord(String name) {
        search(name);
        // Taps the first row, so the name must sort first among the words it prefixes.
        click(row(view(R.id.wordRecyclerView), 0));
        return topFragment();
    }

    protected static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every direct ImageButton child, which reaches the navigation button without
            // knowing its id.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
    }
}

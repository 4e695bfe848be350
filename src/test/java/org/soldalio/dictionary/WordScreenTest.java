/*
 * Drives the word screen through the app's own views under Robolectric: each test starts the main
 * screen, opens a word and checks its title, rendered definition, zoom, copy, share, favourite
 * star or reference-link dialogs. The helpers and the activity come from AppTest, and the expected
 * texts come from the dictionary database the app reads. Settings and WordFavorites are singletons
 * read back to confirm the screen stored its state.
 */
package org.soldalio.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.soldalio.dictionary.service.WordFavorites;
import org.soldalio.dictionary.util.Settings;
import org.soldalio.dictionary.view.MarkerSpanTextView;

import webster.dictionary.R;

public class WordScreenTest extends AppTest {

    /**
     * The letter and word ids that WordFavorites.isInFavorites takes for Apple; they must match
     * the ids in the dictionary database.
     */
    private static final long LETTER_A = 1;
    private static final long APPLE = 10;

    /**
     * Reads the description from the fragment on top, the word screen now shown.
     */
    private String description() {
        return text(topFragment().getView(), R.id.descriptionTextView);
    }

    @Test
    public void showsTheTitleAndTheRenderedDefinition() {
        startMain();
        openWord("Apple");
        assertEquals("Apple", ((Toolbar) view(R.id.toolbar)).getTitle().toString());
        // The link to Orchard 1:1-2 appears in the text only as its label.
        assertEquals("noun The round fruit of a tree of the rose family, red, green or yellow. See Orchard 1:1-2.",
                description());
    }

    @Test
    public void aWordThatFailsToLoadKeepsThePassedTitle() {
        // An error that no subscriber takes would end the app.
        List<Throwable> notTaken = new ArrayList<>();
        // Such errors are gathered here instead, so the list can be checked empty rather than the
        // run crashing.
        RxJavaPlugins.setErrorHandler(notTaken::add);
        try {
            startMain();
            search("apple bread");
            // The app's own database file, opened directly; try-with-resources closes it before
            // the app reads again.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("dictionary.db").getPath(),
                    null, SQLiteDatabase.OPEN_READWRITE)) {
                db.execSQL("DROP TABLE WORD");
            }
            ((TextView) view(R.id.searchAutoCompleteTextView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
            // With no word loaded, the toolbar keeps the query it was passed as its title.
            assertEquals("apple bread", ((Toolbar) view(R.id.toolbar)).getTitle().toString());
            assertEquals(Collections.emptyList(), notTaken);
        } finally {
            // Reset in finally so the handler does not stay installed for later tests in the same
            // process.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void zoomStepsThroughTheSizesStopsAtTheEndsAndIsKept() {
        startMain();
        openWord("Apple");
        TextView descriptionView = view(R.id.descriptionTextView);
        // Size before any zoom step, taken as the normal size.
        float normal = descriptionView.getTextSize();

        click(view(R.id.zoomOnWordView));
        float large = descriptionView.getTextSize();
        // A second zoom-in leaves the size as it was: LARGE is the top step, one above normal.
        click(view(R.id.zoomOnWordView));
        assertEquals(Settings.ZoomSize.LARGE, Settings.instance().getWordZoomSize());
        assertEquals(large, descriptionView.getTextSize(), 0);
        assertTrue(large > normal);

        // Three steps down from LARGE: to normal, to SMALL, then a third that stays at SMALL, the
        // bottom end.
        click(view(R.id.zoomOffWordView));
        click(view(R.id.zoomOffWordView));
        click(view(R.id.zoomOffWordView));
        float small = descriptionView.getTextSize();
        assertEquals(Settings.ZoomSize.SMALL, Settings.instance().getWordZoomSize());
        assertTrue(small < normal);

        // Back to the list and into another word: the new screen starts at SMALL, read back from
        // Settings.
        activity.onBackPressed();
        idle();
        openWord("Bread");
        assertEquals(small, ((TextView) view(R.id.descriptionTextView)).getTextSize(), 0);
    }

    @Test
    public void copyPutsTheDefinitionOnTheClipboard() {
        startMain();
        openWord("Apple");
        click(view(R.id.copyWordView));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the same plain text that the description view shows.
        assertEquals(description(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.dictionary_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsAChooserWithThePlainTextDefinition() {
        startMain();
        openWord("Apple");
        click(view(R.id.shareWordView));
        // The chooser is only recorded, not shown; its EXTRA_INTENT is the SEND intent a target
        // would be picked for.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(description(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void starAddsAndRemovesTheFavourite() {
        startMain();
        openWord("Apple");
        ImageView star = view(R.id.favoriteImageView);
        // getCreatedFromResId gives the drawable resource the image came from, so the star's state
        // is checked by resource id.
        assertEquals(R.drawable.ic_star_border_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());

        // Each tap flips both the stored favourite and the icon.
        click(view(R.id.favoriteWordView));
        assertTrue(WordFavorites.instance().isInFavorites(LETTER_A, APPLE));
        assertEquals(R.drawable.ic_star_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());

        click(view(R.id.favoriteWordView));
        assertFalse(WordFavorites.instance().isInFavorites(LETTER_A, APPLE));
        assertEquals(R.drawable.ic_star_border_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    /** Taps the text at the link's label, as a tap puts the caret there. */
    private Dialog tapLink(MarkerSpanTextView descriptionView, String label) {
        // The +1 puts the caret one character inside the label so it falls within the link span,
        // not on its edge: in "See Orchard 1:7" the label starts at 4, so the caret goes to 5.
        int offset = descriptionView.getText().toString().indexOf(label) + 1;
        // No touch event is sent; the view opens the dialog from the caret's move.
        Selection.setSelection((Spannable) descriptionView.getText(), offset);
        // Runs pending work so a dialog opened through posted work is showing before it is
        // fetched.
        idle();
        // The latest dialog shown anywhere, not one tied to this view.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void linkOpensTheDialogWithItsTextRows() {
        startMain();
        openWord("Apple");
        Dialog dialog = tapLink(view(R.id.descriptionTextView), "Orchard 1:1-2");
        assertTrue(dialog.isShowing());
        // The title is the word the link names, as the rword parameter shows in the next test.
        assertEquals("Apple", text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        ViewGroup rows = dialog.findViewById(R.id.textContainer);
        // One row per referenced position: Orchard 1:1-2 gives rows 1 and 2.
        assertEquals(2, rows.getChildCount());
        assertEquals("1. The apple tree stood at the edge of the orchard.", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("2. Its apples were red by the end of summer.", ((TextView) rows.getChildAt(1)).getText().toString());
    }

    @Test
    public void linkWithoutRowsOpensAnEmptyDialog() {
        startMain();
        openWord("Apple");
        MarkerSpanTextView descriptionView = view(R.id.descriptionTextView);
        // A link of its own: chapter Orchard, number 1, positions 7 and 8, word Pear; each &amp;
        // becomes & when the HTML is parsed.
        descriptionView.setText(new SpannableString(Html.fromHtml(
                "See <a href=\"activity-run://AnotherActivityHost?chapter=Orchard&amp;chapter_num=1&amp;positions=7,8&amp;rword=Pear\">Orchard 1:7</a>")));
        Dialog dialog = tapLink(descriptionView, "Orchard 1:7");
        assertTrue(dialog.isShowing());
        assertEquals("Pear", text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        // The dialog still shows, but with no rows for these positions.
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.textContainer)).getChildCount());
    }
}

/*
 * UI tests of favourites: starring a row in the search list, the favourites screen's listing,
 * search, unstarring and opening words, its empty state, and persistence across a reload of
 * WordFavorites. Favourites are keyed by letter id together with word id, so the constants pair
 * each word with its letter. Several tests set favourites directly through WordFavorites instead
 * of the UI.
 */
package org.soldalio.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.soldalio.dictionary.fragment.dictionary.FavoritesFragment;
import org.soldalio.dictionary.fragment.dictionary.WordDictionaryFragment;
import org.soldalio.dictionary.service.WordFavorites;

import webster.dictionary.R;

public class FavoritesTest extends AppTest {

    private static final long LETTER_A = 1;
    /**
     * Word ids from the fixture database, the same ones DictionaryDataTest loads.
     */
    private static final long APPLE = 10;
    private static final long APRICOT = 11;
    private static final long LETTER_B = 2;
    private static final long BREAD = 14;

    private void openFavorites() {
        click(view(R.id.favoritesIconContainer));
        assertTrue(topFragment() instanceof FavoritesFragment);
    }

    /** The star of the first row, as the list shows it now. */
    private ImageView star() {
        return row(view(R.id.wordRecyclerView), 0).findViewById(R.id.favoritesImageView);
    }

    @Test
    public void starInAWordRowTogglesTheFavourite() {
        startMain();
        // Apricot is the only match for "apr", so it sits in row 0.
        search("apr");
        click(star());
        assertTrue(WordFavorites.instance().isInFavorites(LETTER_A, APRICOT));
        // getCreatedFromResId shows which drawable resource the star was built from: the filled
        // star once the word is a favourite.
        assertEquals(R.drawable.ic_star_24dp, shadowOf(star().getDrawable()).getCreatedFromResId());
        click(star());
        assertFalse(WordFavorites.instance().isInFavorites(LETTER_A, APRICOT));
        assertEquals(R.drawable.ic_star_border_24dp, shadowOf(star().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouritesScreenListsSearchesUnstarsAndOpensWords() {
        startMain();
        // Added out of name order and across two letters. The screen must list them sorted by
        // name.
        WordFavorites.instance().selectWord(LETTER_B, BREAD);
        WordFavorites.instance().selectWord(LETTER_A, APRICOT);
        WordFavorites.instance().selectWord(LETTER_A, APPLE);
        openFavorites();
        RecyclerView list = view(R.id.wordsRecyclerView);
        assertEquals(Arrays.asList("Apple", "Apricot", "Bread"), names(list));
        assertEquals(View.GONE, view(R.id.noEntriesView).getVisibility());

        search("ap");
        assertEquals(Arrays.asList("Apple", "Apricot"), names(list));
        // Typed faster than the results come: only the last text's results are listed.
        ((EditText) view(R.id.searchAutoCompleteTextView)).setText("b");
        search("");
        assertEquals(Arrays.asList("Apple", "Apricot", "Bread"), names(list));

        // Rows on the favourites screen show their star container.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.favoritesRelativeLayout).getVisibility());
        click(row(list, 2).findViewById(R.id.favoritesImageView));
        assertFalse(WordFavorites.instance().isInFavorites(LETTER_B, BREAD));

        // Row 1 is Apricot whether or not the unstarred Bread row has been dropped.
        click(row(list, 1));
        assertTrue(topFragment() instanceof WordDictionaryFragment);
        assertEquals("Apricot", ((Toolbar) view(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void noFavouritesOrNoMatchShowsNoEntries() {
        startMain();
        openFavorites();
        // With no favourites the list is empty and the no-entries view shows.
        assertEquals(Collections.emptyList(), names(view(R.id.wordsRecyclerView)));
        assertEquals(View.VISIBLE, view(R.id.noEntriesView).getVisibility());

        // Apple is starred after the screen opened, yet "b" still matches nothing because Apple
        // does not start with it.
        WordFavorites.instance().selectWord(LETTER_A, APPLE);
        search("b");
        assertEquals(Collections.emptyList(), names(view(R.id.wordsRecyclerView)));
        assertEquals(View.VISIBLE, view(R.id.noEntriesView).getVisibility());
    }

    @Test
    public void favouritesAreKeptForTheNextStart() {
        // No activity is started, so WordFavorites works on its own.
        WordFavorites.instance().selectWord(LETTER_A, APPLE);
        WordFavorites.instance().selectWord(LETTER_B, BREAD);
        // Selecting the same word a second time toggles it off, which the assertion on Bread
        // relies on.
        WordFavorites.instance().selectWord(LETTER_B, BREAD);
        // init reloads favourites from storage, so whatever survives must have been saved by
        // selectWord itself.
        WordFavorites.instance().init();
        assertTrue(WordFavorites.instance().isInFavorites(LETTER_A, APPLE));
        assertFalse(WordFavorites.instance().isInFavorites(LETTER_B, BREAD));
    }
}

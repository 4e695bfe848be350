/*
 * UI tests of the main dictionary screen: the letter grid, typing a search, the three ways to
 * clear it, the keyboard search action and opening a word. They rely on the fixture database,
 * where F has no words, B has Basket, Bread and Bridge, and only Apple and Apricot start with
 * "ap".
 */
package org.soldalio.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.soldalio.dictionary.fragment.dictionary.MainDictionaryFragment;
import org.soldalio.dictionary.fragment.dictionary.WordDictionaryFragment;

import webster.dictionary.R;

public class MainScreenTest extends AppTest {

    @Test
    public void letterGridDimsLettersWithoutWordsAndATapListsTheLettersWords() {
        startMain();
        RecyclerView letters = view(R.id.letterRecyclerView);
        // Grid positions follow the alphabet, so position 5 is F.
        View letterA = row(letters, 0);
        View letterF = row(letters, 5);
        assertEquals("A", text(letterA, R.id.subChapterTextView));
        assertEquals("F", text(letterF, R.id.subChapterTextView));
        assertTrue(letterA.isClickable());
        // A letter with no words gets a tile that cannot be clicked, drawn in the dimmed text
        // colour.
        assertFalse(letterF.isClickable());
        assertEquals(ContextCompat.getColor(activity, R.color.content_button_text_last),
                ((TextView) letterF.findViewById(R.id.subChapterTextView)).getCurrentTextColor());

        // A tile that showed a letter without words is bound again to one with words.
        RecyclerView.ViewHolder recycled = letters.getChildViewHolder(letterF);
        // Binding A's position into F's holder checks that binding sets the background colour
        // again rather than keeping the dimmed tile's look.
        letters.getAdapter().onBindViewHolder(recycled, 0);
        assertEquals(ContextCompat.getColor(activity, R.color.letter_item_bg),
                ((ColorDrawable) letterF.findViewById(R.id.backgroundView).getBackground()).getColor());

        // Tapping B puts the letter into the search field, hides the grid and lists B's words in
        // name order.
        click(row(letters, 1));
        assertEquals("B", text(view(R.id.toolbarContainer), R.id.searchAutoCompleteTextView));
        assertEquals(View.GONE, view(R.id.letterContainer).getVisibility());
        assertEquals(Arrays.asList("Basket", "Bread", "Bridge"), names(view(R.id.wordRecyclerView)));
    }

    @Test
    public void typingListsMatchingWordsAndNoMatchShowsNoEntries() {
        startMain();
        search("ap");
        assertEquals(Arrays.asList("Apple", "Apricot"), names(view(R.id.wordRecyclerView)));
        assertEquals(View.GONE, view(R.id.noEntriesView).getVisibility());

        // No word starts with "apz", so the list is empty and the no-entries view shows.
        search("apz");
        assertEquals(Collections.emptyList(), names(view(R.id.wordRecyclerView)));
        assertEquals(View.VISIBLE, view(R.id.noEntriesView).getVisibility());
    }

    @Test
    public void cancelIconMenuIconAndBackClearTheSearch() {
        startMain();
        // One pass for each way out: the cancel icon, the menu icon and back. Each must bring back
        // the letter grid with an empty field.
        for (int way = 0; way < 3; way++) {
            search("ap");
            assertEquals(View.VISIBLE, view(R.id.wordsContainer).getVisibility());
            if (way == 0) {
                click(view(R.id.customSearchCancelView));
            } else if (way == 1) {
                click(view(R.id.menuIconContainer));
            } else {
                // onBackPressed is called directly, so the looper is idled by hand.
                activity.onBackPressed();
                idle();
            }
            assertEquals("", text(view(R.id.toolbarContainer), R.id.searchAutoCompleteTextView));
            assertEquals(View.VISIBLE, view(R.id.letterContainer).getVisibility());
            assertEquals(View.GONE, view(R.id.wordsContainer).getVisibility());
        }
        // The backs spent on clearing the search never reach the exit path, so the activity keeps
        // running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchKeyOpensOnlyAPhrasesWord() {
        startMain();
        TextView searchView = view(R.id.searchAutoCompleteTextView);
        search("ap");
        // The search key on a single-word text stays on the main screen.
        searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(topFragment() instanceof MainDictionaryFragment);

        search("apple  bread");
        // The double space survives, so the phrase word's name is the text exactly as typed.
        assertEquals(Collections.singletonList("apple  bread"), names(view(R.id.wordRecyclerView)));
        searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(topFragment() instanceof WordDictionaryFragment);
        Toolbar toolbar = view(R.id.toolbar);
        assertEquals("apple  bread", toolbar.getTitle().toString());
        // The joined description includes Apple's.
        assertTrue(text(topFragment().getView(), R.id.descriptionTextView).contains("round fruit"));
    }

    @Test
    public void tappingAWordOpensItsScreen() {
        startMain();
        // Bridge is the only match for "bri", so it is row 0.
        search("bri");
        click(row(view(R.id.wordRecyclerView), 0));
        assertTrue(topFragment() instanceof WordDictionaryFragment);
        assertEquals("Bridge", ((Toolbar) view(R.id.toolbar)).getTitle().toString());
    }
}

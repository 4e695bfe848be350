/*
 * Checks the data services against the bundled database under Robolectric, without starting any
 * activity. Letter searches come back in pages with totals, phrase words are built with id 0, ids
 * load a word or nothing, a link loads its text rows, and the letter cache is sorted and
 * searchable by name. The Observables are consumed with blocking calls, so they run on the test
 * thread.
 */
package org.soldalio.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.soldalio.dictionary.dao.model.Letter;
import org.soldalio.dictionary.dao.model.Text;
import org.soldalio.dictionary.dao.model.Word;
import org.soldalio.dictionary.model.dictionary.WordSearchModel;
import org.soldalio.dictionary.service.db.DaoServiceFactory;
import org.soldalio.dictionary.service.db.dictionary.TextDBService;
import org.soldalio.dictionary.service.db.dictionary.WordDataService;
import org.soldalio.dictionary.service.db.dictionary.cache.LetterCache;
import org.soldalio.dictionary.util.UrlUtil;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDataTest {

    /**
     * Id of letter A in the fixture data.
     */
    private static final long LETTER_A = 1;

    @Test
    public void letterSearchComesInPartsWithTheTotal() {
        // toList gathers every emitted part, and blockingGet waits for completion.
        List<WordSearchModel> parts = WordDataService.getAllWordModels(LETTER_A, "a").toList().blockingGet();
        // 12 words under letter A start with "a", so parts of PART_SIZE 10 split them into 10 and
        // 2.
        assertEquals(2, parts.size());
        assertEquals(WordDataService.PART_SIZE, parts.get(0).getWords().size());
        assertEquals(2, parts.get(1).getWords().size());
        // Both parts report the overall 12, not their own sizes.
        assertEquals(12, parts.get(0).getAllCount());
        assertEquals(12, parts.get(1).getAllCount());
        assertEquals("Abandon", parts.get(0).getWords().get(0).getName());
        // Arrow is the last of the 12 in name order, which is index 1 of the second part.
        assertEquals("Arrow", parts.get(1).getWords().get(1).getName());

        // blockingSingle fails unless exactly one part is emitted. The mixed-case prefix shows
        // that the match ignores case.
        WordSearchModel prefix = WordDataService.getAllWordModels(LETTER_A, "aP").blockingSingle();
        assertEquals(2, prefix.getAllCount());
        assertEquals("Apple", prefix.getWords().get(0).getName());
        assertEquals("Apricot", prefix.getWords().get(1).getName());
        // Another letter's words are not found under this one.
        assertEquals(0, WordDataService.getAllWordModels(LETTER_A, "bread").toList().blockingGet().size());
    }

    @Test
    public void phraseIsOneWordWithIdZeroJoiningItsWords() {
        // Two words make a phrase, so the letter filter is skipped and a single part with count 1
        // comes back.
        WordSearchModel part = WordDataService.getAllWordModels(LETTER_A, "apple bread").blockingSingle();
        assertEquals(1, part.getAllCount());
        Word phrase = part.getWords().get(0);
        assertEquals(0, (long) phrase.getId());
        assertEquals("apple bread", phrase.getName());

        // Id 0 rebuilds the phrase from its name. The unmatched middle word is skipped, and BREAD
        // matches Bread despite the case.
        Word loaded = WordDataService.getWordByIdObservable(0, "apple nothing BREAD").blockingSingle();
        assertEquals("apple nothing BREAD", loaded.getName());
        assertTrue(loaded.getDescription().startsWith("<i>noun</i> The round fruit"));
        // Descriptions follow the order of the words, separated by two HTML line breaks.
        assertTrue(loaded.getDescription().contains("<br/><br/><i>noun</i> A food made of flour"));
    }

    @Test
    public void knownIdGivesItsWordAndUnknownIdNothing() {
        // For a nonzero id the name argument is unused, so it may be empty.
        Word apple = WordDataService.getWordByIdObservable(10, "").blockingSingle();
        assertEquals("Apple", apple.getName());
        // A missing id completes empty rather than failing, so the count is 0.
        assertEquals(0, (long) WordDataService.getWordByIdObservable(999, "Lost").count().blockingGet());
    }

    @Test
    public void linkLoadsItsTextRowsAndMissingRowsGiveNone() {
        TextDBService service = DaoServiceFactory.getInstance().getService(TextDBService.class);
        // Only the rows at positions 1 and 3 of chapter Harvest 2 are expected, listed in that
        // order.
        List<Text> texts = service.loadTextModels(UrlUtil.getBibleUrlModel(
                "activity-run://AnotherActivityHost?chapter=Harvest&chapter_num=2&positions=1,3&rword=Seed")).blockingSingle();
        List<String> rows = new ArrayList<>();
        for (Text text : texts) {
            rows.add(text.getPosition() + " " + text.getText());
        }
        assertEquals(Arrays.asList("1 Bread was baked from the new grain.", "3 Seed was put aside for the next spring."), rows);

        // Chapter number 9 has no rows in the fixture, which yields an empty list rather than an
        // error.
        assertEquals(0, service.loadTextModels(UrlUtil.getBibleUrlModel(
                "activity-run://AnotherActivityHost?chapter=Harvest&chapter_num=9&positions=1&rword=Seed")).blockingSingle().size());
    }

    @Test
    public void letterCacheSortsLettersAndFindsThemByFirstCharacter() {
        List<Letter> letters = LetterCache.getInstance().getLetterList();
        // Twenty-six names from A to Z, in order, prove the cache sorts them.
        assertEquals(26, letters.size());
        for (int i = 0; i < letters.size(); i++) {
            assertEquals(String.valueOf((char) ('A' + i)), letters.get(i).getName());
        }
        // A lowercase word maps to letter B's id, 2, and a word starting with a digit maps to 0.
        assertEquals(2, LetterCache.getInstance().getModelIdByLetter("bread"));
        assertEquals(0, LetterCache.getInstance().getModelIdByLetter("1st"));
    }
}

/*
 * Runs the dictionary's home screen: a custom toolbar with a search box above two panels, one for
 * letters and one for words, of which only one is shown at a time. Empty search text shows the
 * letters panel. Any other text shows the words panel and passes the text to WordsViewHolder,
 * together with the letter id that LetterCache finds for it. Tapping a letter writes it in upper
 * case into the search box. While the letters panel is hidden, back presses clear the search text,
 * and that handler is removed before leaving for a word or for the favourites.
 */
package org.soldalio.dictionary.fragment.dictionary;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import org.soldalio.dictionary.dao.model.Word;
import org.soldalio.dictionary.fragment.BaseFragment;
import org.soldalio.dictionary.fragment.dictionary.holder.LettersViewHolder;
import org.soldalio.dictionary.fragment.dictionary.holder.MainDictionaryToolbarHolder;
import org.soldalio.dictionary.fragment.dictionary.holder.WordsViewHolder;
import org.soldalio.dictionary.service.db.dictionary.cache.LetterCache;
import org.soldalio.dictionary.util.ScreenUtil;
import org.soldalio.dictionary.util.Settings;

import webster.dictionary.R;

public class MainDictionaryFragment extends BaseFragment {

    @BindView(R.id.toolbarContainer)
    View toolbarContainer;
    @BindView(R.id.letterContainer)
    View letterContainer;
    @BindView(R.id.wordsContainer)
    View wordsContainer;
    /**
     * The holders are created in initActions and kept for the life of the fragment.
     * prepareCustomToolbar reuses toolbarHolder when the screen is shown again.
     */
    private MainDictionaryToolbarHolder toolbarHolder;
    private LettersViewHolder lettersHolder;
    private WordsViewHolder wordsHolder;

    public MainDictionaryFragment() {
        super();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_main_dictionary;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setToolbarShadowVisibility(false);
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP);
        mToolbar.setVisibility(View.GONE);
    }

    /**
     * Keeps the soft keyboard hidden on entry. Both panel holders must exist before setLetterView,
     * which shows the letters panel and hides the words panel.
     */
    @Override
    protected void initActions() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        prepareCustomToolbar();
        initLettersView();
        initWordsView();

        setLetterView();
    }

    private void prepareCustomToolbar() {
        if (toolbarHolder == null) {
            toolbarHolder = new MainDictionaryToolbarHolder(toolbarContainer);
        }
        toolbarHolder.setListener(new MainDictionaryToolbarHolder.Listener() {
            @Override
            public void onMenuClick() {

            }

            @Override
            public void onFavoritesClick() {
                openFavorites();
            }

            @Override
            public void onSearchChange(String text) {
                if (text.isEmpty()) {
                    setLetterView();
                } else {
                    setWordsView(text);
                }
            }

            // The keyboard's search action opens the first word in the list, but only when
            // isComplexSearch reports true.
            @Override
            public void onEditorActionSearch() {
                if (wordsHolder.isComplexSearch()) {
                    onClickWord(wordsHolder.getModel(0));
                }
            }
        });
        // The delayed second call overwrites any back-pressed listener that is set during those
        // 350 ms.
        updateBackPressedListener();
        toolbarContainer.postDelayed(this::updateBackPressedListener, 350);
    }

    /**
     * Casts the activity to NavigationHandler when the handler is not yet set. The listener
     * consumes a back press only while the letters panel is hidden, by clearing the search text
     * and returning true. Otherwise it returns false.
     */
    private void updateBackPressedListener() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (mNavigationHandler == null) {
            mNavigationHandler = (NavigationHandler) getActivity();
        }
        mNavigationHandler.setBackPressedListener(() -> {
            if (letterContainer.getVisibility() != View.VISIBLE) {
                toolbarHolder.clearSearchText();
                return true;
            }
            return false;
        });
    }

    /**
     * The search-clearing back handler is removed and the keyboard hidden before the favourites
     * screen opens.
     */
    private void openFavorites() {
        clearBackPressedListener();
        mNavigationHandler.openFragment(FavoritesFragment.class, true, null);
    }

    private void clearBackPressedListener() {
        mNavigationHandler.setBackPressedListener(null);
        ScreenUtil.hideKeyboard(getActivity());
    }

    private void initLettersView() {
        lettersHolder = new LettersViewHolder(letterContainer);
        lettersHolder.setListener(letter -> {
            // The letter name goes into the search box in upper case, so "a" becomes "A".
            toolbarHolder.setSearchText(letter.getName().toUpperCase());
        });
    }

    private void initWordsView() {
        wordsHolder = new WordsViewHolder(wordsContainer);
        wordsHolder.setListener(this::onClickWord);
    }

    /**
     * Uses the same bundle keys as FavoritesFragment. The back handler is removed first, and the
     * visit is counted in Settings.
     */
    private void onClickWord(Word word) {
        Bundle bundle = new Bundle();
        bundle.putLong("wordId", word.getId());
        bundle.putString("wordName", word.getName());
        clearBackPressedListener();
        Settings.instance().incWordVisits();
        mNavigationHandler.openFragment(WordDictionaryFragment.class, true, bundle);
    }

    private void setLetterView() {
        lettersHolder.show();
        wordsHolder.hide();
    }

    /**
     * The letter id comes from LetterCache for the full search text and is passed along with that
     * text to the words panel.
     */
    private void setWordsView(String text) {
        long letterId = LetterCache.getInstance().getModelIdByLetter(text);
        lettersHolder.hide();
        wordsHolder.show();

        wordsHolder.onNewSearchText(letterId, text);
    }

    /**
     * Leaving the screen cleared the back handler, so the toolbar listener and the back handler
     * are installed again here. The word list is refreshed only if it was the visible panel.
     */
    @Override
    public void onResumeFromBackStack() {
        super.onResumeFromBackStack();
        prepareCustomToolbar();

        if (wordsContainer.getVisibility() == View.VISIBLE) {
            wordsHolder.update();
        }
    }
}

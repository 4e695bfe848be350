/*
 * Shows the saved favourite words in a list, with a search box in a custom toolbar that filters
 * them. initActions wires the toolbar listener, builds the adapter and starts the first load.
 * Results come from WordFavorites as a stream of WordSearchModel parts, fetched on an IO thread
 * and applied on the main thread by onModelsPart, which grows the adapter. Tapping a row opens
 * WordDictionaryFragment with the word's id and name, and tapping its star calls WordFavorites for
 * that word and redraws the row. The no-entries view starts visible and is hidden only when a part
 * reports a positive total.
 */
package org.soldalio.dictionary.fragment.dictionary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.soldalio.dictionary.adapter.recycler.WordRecyclerViewAdapter;
import org.soldalio.dictionary.dao.model.Word;
import org.soldalio.dictionary.fragment.BaseFragment;
import org.soldalio.dictionary.fragment.dictionary.holder.SearchDictionaryToolbarHolder;
import org.soldalio.dictionary.model.dictionary.WordSearchModel;
import org.soldalio.dictionary.service.WordFavorites;
import org.soldalio.dictionary.util.Settings;

import webster.dictionary.R;

public class FavoritesFragment extends BaseFragment {

    /**
     * These views are filled in by FavoritesFragment_ViewBinding from the inflated layout and set
     * back to null on unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.wordsRecyclerView)
    RecyclerView wordsRecyclerView;
    @BindView(R.id.noEntriesView)
    View noEntriesView;
    @BindView(R.id.toolbarContainer)
    View toolbarContainer;

    /**
     * The adapter is created in initActions. onResumeFromBackStack checks it for null because it
     * may not exist yet.
     */
    private WordRecyclerViewAdapter adapter;
    /**
     * The holder is reused across calls to prepareCustomToolbar so the container is wrapped only
     * once, while its listener is replaced on each call.
     */
    private SearchDictionaryToolbarHolder toolbarHolder;

    public FavoritesFragment() {
        super();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_favorites_list;
    }

    /**
     * Hides the shared activity toolbar and puts the navigation handler in overlap mode, since
     * this screen draws its own toolbar inside toolbarContainer.
     */
    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setToolbarShadowVisibility(false);
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP);
        mToolbar.setVisibility(View.GONE);
    }


    @Override
    protected void initActions() {
        prepareCustomToolbar();
        wordsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // The empty view is shown before any data arrives, and only a part with a positive total
        // hides it.
        showNoEntries();
        // Row taps go to onItemClick and star taps go to updateFavorite. The adapter is told to
        // show the favourite star on its rows.
        adapter = new WordRecyclerViewAdapter(this::onItemClick, this::updateFavorite);
        adapter.setShowFavoritesButton(true);
        wordsRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        loadAllModels();
    }

    /**
     * The menu button acts as back, and every text change runs onSearch. The keyboard's search
     * action does nothing here because results already follow each change.
     */
    private void prepareCustomToolbar() {
        if (toolbarHolder == null) {
            toolbarHolder = new SearchDictionaryToolbarHolder(toolbarContainer);
        }
        toolbarHolder.setListener(new SearchDictionaryToolbarHolder.Listener() {

            @Override
            public void onMenuClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onSearchChange(String text) {
                onSearch(text);
            }

            @Override
            public void onEditorActionSearch() {

            }
        });
        // The second, delayed call overwrites whatever back-pressed listener has been set during
        // those 350 ms.
        updateBackPressedListener();
        toolbarContainer.postDelayed(this::updateBackPressedListener, 350);
    }

    /**
     * Returns without doing anything once the fragment is detached or has no activity, which can
     * be the case when the delayed call runs. The installed listener returns false for every
     * press, the same value MainDictionaryFragment returns when it leaves a back press alone.
     */
    private void updateBackPressedListener() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (mNavigationHandler != null) {
            mNavigationHandler.setBackPressedListener(() -> false);
        }
    }

    /**
     * A position with no loaded model gives null, and the tap is then ignored.
     */
    private void onItemClick(int position) {
        Word model = adapter.getModel(position);
        if (model == null) {
            return;
        }
        onWordClick(model);
    }

    /**
     * Hides the keyboard, counts the visit in Settings, and opens the word screen with the same
     * "wordId" and "wordName" keys that WordDictionaryFragment reads.
     */
    private void onWordClick(Word model) {
        hideKeyBoard();
        Bundle bundle = new Bundle();
        bundle.putLong("wordId", model.getId());
        bundle.putString("wordName", model.getName());
        Settings.instance().incWordVisits();
        mNavigationHandler.openFragment(WordDictionaryFragment.class, true, bundle);
    }

    /**
     * Calls selectWord with the ids the adapter passed and then redraws only that row. The row is
     * not removed, so the word stays in the list until it is loaded again.
     */
    private void updateFavorite(long letterId, long wordId, int position) {
        Word model = adapter.getModel(position);
        if (model == null) {
            return;
        }
        WordFavorites.instance().selectWord(letterId, wordId);
        adapter.notifyItemChanged(position);
    }

    /**
     * Each emitted part goes to onModelsPart. An error shows the empty view, and on completion the
     * empty view is shown if the adapter still has no items. The subscription is registered with
     * addDisposable so that onSearch can cancel it through clearDisposables.
     */
    private void loadAllModels() {
        addDisposable(WordFavorites.instance()
                .getFavoritesModels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModelsPart,
                        error -> showNoEntries(),
                        () -> {
                            if (adapter.getItemCount() < 1) {
                                showNoEntries();
                            }
                        }));
    }

    /**
     * Each part carries the overall total in getAllCount and one batch of words. When the total
     * differs from the adapter's count, the count is reset first so the list can size itself
     * before the rows arrive. New words are appended after the current real items, and only that
     * range is redrawn. For example, with 20 real items and a batch of 10, rows 20 to 29 are
     * notified.
     */
    private void onModelsPart(WordSearchModel model) {
        if (model.getAllCount() > 0) {
            hideNoEntries();
        }
        if (adapter.getItemCount() != model.getAllCount()) {
            adapter.setModelsCount(model.getAllCount());
            adapter.notifyDataSetChanged();
        }
        int size = adapter.getRealItemCount();
        adapter.addModels(model.getWords());
        // A failure while notifying the range is only logged, and the batch's words stay added.
        try {
            adapter.notifyItemRangeChanged(size, model.getWords().size());
        } catch (Exception e) {
            Log.e(e.getMessage(), e.getMessage(), e);
        }
    }

    public void onSearch(String data) {
        // Previous results, and the loads still sending them, are dropped on every change. Empty
        // text reloads the full favourites list instead of searching.
        clearDisposables();
        adapter.clearModels();
        if (data.isEmpty()) {
            loadAllModels();
            return;
        }
        addDisposable(WordFavorites.instance()
                .searchModels(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModelsPart,
                        error -> showNoEntries(),
                        () -> {
                            if (adapter.getItemCount() < 1) {
                                showNoEntries();
                            }
                        }));
    }

    private void showNoEntries() {
        noEntriesView.setVisibility(View.VISIBLE);
    }

    private void hideNoEntries() {
        noEntriesView.setVisibility(View.GONE);
    }

    /**
     * Returning to this screen redraws every row, so favourite state that changed elsewhere shows
     * up. The adapter is still null if initActions has not run.
     */
    @Override
    public void onResumeFromBackStack() {
        super.onResumeFromBackStack();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

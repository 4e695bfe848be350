/*
 * Shows the words for a letter and search text, loading them off the main thread as a stream of
 * parts and adding each part to the adapter, with a no-entries view shown when nothing arrives or
 * loading fails. A new search or hide cancels pending loads through the shared CompositeDisposable
 * and empties the adapter, so parts of an earlier search are not delivered afterwards. Word taps
 * go to an optional listener. Favorite taps are passed to WordFavorites, and only the affected row
 * is redrawn.
 */
package org.soldalio.dictionary.fragment.dictionary.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.soldalio.dictionary.adapter.recycler.WordRecyclerViewAdapter;
import org.soldalio.dictionary.dao.model.Word;
import org.soldalio.dictionary.model.dictionary.WordSearchModel;
import org.soldalio.dictionary.service.WordFavorites;
import org.soldalio.dictionary.service.db.dictionary.WordDataService;

import webster.dictionary.R;

public class WordsViewHolder {

    @BindView(R.id.wordsContainer)
    View wordsContainer;
    @BindView(R.id.wordRecyclerView)
    RecyclerView wordRecyclerView;
    @BindView(R.id.noEntriesView)
    View noEntriesView;

    private Listener listener;

    /**
     * clear() disposes the running loads but leaves the container usable for the next search.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WordRecyclerViewAdapter adapter;

    public WordsViewHolder(View v) {
        ButterKnife.bind(this, v);
        initWordsList();
    }

    private void initWordsList() {
        // words
        wordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts hidden; it is shown only after a load finishes empty or fails.
        hideNoEntries();
        // The lambda reads adapter when the click happens, after this assignment has finished.
        adapter = new WordRecyclerViewAdapter(position -> {
            Word model = adapter.getModel(position);
            if (model == null) {
                return;
            }
            onWordClick(model);
        }, this::updateFavorite);
        wordRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void onWordClick(Word model) {
        if (listener == null) {
            return;
        }
        listener.onWordClick(model);
    }

    /**
     * The letter and word ids come from the adapter callback; position is used only to check that
     * a model is still there and to redraw that row.
     */
    private void updateFavorite(long letterId, long wordId, int position) {
        Word word = adapter.getModel(position);
        if (word == null) {
            return;
        }

        WordFavorites.instance().selectWord(letterId, wordId);
        adapter.notifyItemChanged(position);
    }

    private Context getContext() {
        return wordsContainer.getContext();
    }

    public void show() {
        wordsContainer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        wordsContainer.setVisibility(View.GONE);
        // Hiding also cancels loading and empties the list, so a later show displays nothing until
        // onNewSearchText runs again.
        clearDisposables();
    }

    private void showNoEntries() {
        noEntriesView.setVisibility(View.VISIBLE);
    }

    private void hideNoEntries() {
        noEntriesView.setVisibility(View.GONE);
    }

    public void onNewSearchText(long letterId, String searchText) {
        // Cancels the previous search before starting a new one, so its remaining parts cannot mix
        // into the new results.
        clearDisposables();

        adapter.clearModels();
        // Work runs on the io scheduler and results arrive on the main thread, where the adapter
        // is changed. An error shows the no-entries view, and completion checks whether anything
        // arrived.
        addDisposable(WordDataService.getAllWordModels(letterId, searchText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModelsPart, throwable -> showNoEntries(), this::onFinishLoading));
    }

    private void onFinishLoading() {
        // Runs on completion; if no part added an item, for example a stream with no parts at all,
        // the no-entries view is shown.
        if (adapter != null && adapter.getItemCount() < 1) {
            showNoEntries();
        }
    }

    private void onModelsPart(WordSearchModel part) {

        // A part with a total above zero hides the no-entries view and turns on the favorites
        // buttons; a part with a zero total leaves both unchanged.
        if (part.getAllCount() > 0) {
            hideNoEntries();
            adapter.setShowFavoritesButton(true);
        }

        // The full redraw happens only when the total differs from what the adapter shows. For
        // example, a first part with total 120 resets the count, and a later part with the same
        // total skips this step.
        if (adapter.getItemCount() != part.getAllCount()) {
            adapter.setModelsCount(part.getAllCount());
            adapter.notifyDataSetChanged();
        }

        // Real items added so far; the new part is placed after them, so with 50 loaded and 50
        // more arriving, positions 50 to 99 are refreshed.
        int currentCount = adapter.getRealItemCount();

        adapter.addModels(part.getWords());
        // Any exception from the range notification is logged and swallowed so the rest of the
        // stream keeps loading.
        try {
            adapter.notifyItemRangeChanged(currentCount, part.getWords().size());
        } catch (Exception e) {
            Log.e(e.getMessage(), e.getMessage(), e);
        }
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    private void clearDisposables() {
        // Clears the models and redraws first, then disposes the load, so the list is empty even
        // if a part was already on its way.
        adapter.clearModels();
        adapter.notifyDataSetChanged();
        disposables.clear();
    }

    public void update() {
        adapter.notifyDataSetChanged();
    }

    //region setters and getters

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isComplexSearch() {
        // True only when exactly one real item exists and its id is 0; two items, one item with
        // another id, or no adapter all give false.
        if (adapter == null || adapter.getRealItemCount() != 1) {
            return false;
        }

        Word word = adapter.getModel(0);
        if (word == null) {
            return false;
        }
        return word.getId() == 0;
    }

    public Word getModel(int position) {
        // May return null for a position without a model, as the click and favorite handlers above
        // check.
        return adapter.getModel(position);
    }

    //endregion

    public interface Listener {

        void onWordClick(Word word);
    }

}

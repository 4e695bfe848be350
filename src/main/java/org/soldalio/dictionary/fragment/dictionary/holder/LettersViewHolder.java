/*
 * Shows the cached letter list as a grid inside a container that callers show or hide, and passes
 * a tapped letter to an optional listener. The constructor binds the views with ButterKnife and
 * then builds the grid, so the layout passed in must contain both bound views. Clicks are resolved
 * by position through the adapter and are dropped when that position has no model or no listener
 * is set.
 */
package org.soldalio.dictionary.fragment.dictionary.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.soldalio.dictionary.adapter.recycler.BaseRecyclerViewAdapter;
import org.soldalio.dictionary.adapter.recycler.LetterRecyclerViewAdapter;
import org.soldalio.dictionary.dao.model.Letter;
import org.soldalio.dictionary.service.db.dictionary.cache.LetterCache;
import org.soldalio.dictionary.util.ScreenUtil;

import webster.dictionary.R;

public class LettersViewHolder {

    @BindView(R.id.letterContainer)
    View letterContainer;
    @BindView(R.id.letterRecyclerView)
    RecyclerView letterRecyclerView;

    /**
     * Created in initLetterList and used by the click lambda to turn a position back into a
     * Letter.
     */
    private LetterRecyclerViewAdapter letterAdapter;

    @Nullable
    private Listener listener;

    public LettersViewHolder(View v) {
        ButterKnife.bind(this, v);
        initLetterList();
    }

    private void initLetterList() {
        // letters
        letterRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        // The decoration gets the medium indent in pixels and the same column count as the layout
        // manager, so its spacing and the grid agree on how many items share a row.
        letterRecyclerView.addItemDecoration(new BaseRecyclerViewAdapter.ActionTopSpaceDecoration(getContext().getResources().getDimensionPixelSize(R.dimen
                .indent_medium), getColumnCount()));
        // The click lambda reads letterAdapter only when a click happens, after this assignment
        // has finished, so it can refer to the adapter it is being passed to.
        letterAdapter = new LetterRecyclerViewAdapter(
                LetterCache.getInstance().getLetterList()
                , position -> {
            Letter model = letterAdapter.getModel(position);
            // The listener can be set after construction or cleared with null, so a click with no
            // listener is ignored rather than failing.
            if (model == null || listener == null) {
                return;
            }
            listener.onLetterClick(model);
        });
        letterRecyclerView.setAdapter(letterAdapter);
        letterAdapter.notifyDataSetChanged();
    }

    private Context getContext() {
        // Depends on letterContainer being bound, so it can only be called after ButterKnife.bind
        // in the constructor.
        return letterContainer.getContext();
    }

    private int getColumnCount() {
        return ScreenUtil.getInstance().isTablet() ? 5 : 5;
    }

    public void show() {
        letterContainer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        letterContainer.setVisibility(View.GONE);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onLetterClick(Letter letter);
    }
}

/*
 * Paged word list. The caller sets the total row count with setModelsCount and appends each loaded
 * page with addModels. Every bind first pushes the current favourites-button flag into the
 * WordViewHolder, so a changed flag reaches each row when it is bound again.
 */
package org.soldalio.dictionary.adapter.recycler;

import android.view.View;

import java.util.List;

import org.soldalio.dictionary.adapter.holder.WordViewHolder;
import org.soldalio.dictionary.dao.model.Word;
import org.soldalio.dictionary.fragment.dictionary.listener.OnFavoriteListener;

import webster.dictionary.R;

/**
 * Has as many rows as the count that is set, and binds the words loaded so far to the first of
 * them; the rest stay empty until their words arrive.
 */
public class WordRecyclerViewAdapter extends BaseRecyclerViewAdapter<Word> {

  private final OnFavoriteListener favoriteListener;
  private int modelsCount;
  private boolean showFavoritesButton;

  public WordRecyclerViewAdapter(OnItemClickListener itemClickListener, OnFavoriteListener favoriteListener) {
    super(itemClickListener);
    this.favoriteListener = favoriteListener;
  }

  @Override protected int getItemLayoutId() {
    return R.layout.item_word;
  }

  @Override protected BaseViewHolder createHolder(View view) {
    return new WordViewHolder(view, favoriteListener);
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
    ((WordViewHolder) holder).setShowFavoritesButton(showFavoritesButton);
    super.onBindViewHolder(holder, position);
  }

  @Override public int getItemCount() {
    return modelsCount;
  }

  /**
   * The number of loaded models, as against getItemCount: with a count of 100 and 40 loaded, this
   * gives 40 and getItemCount gives 100.
   */
  public int getRealItemCount() {
    return models.size();
  }

  public void setModelsCount(int modelsCount) {
    // Neither this nor addModels notifies the adapter; the caller does that after changing either.
    this.modelsCount = modelsCount;
  }

  public void addModels(List<Word> words) {
    models.addAll(words);
  }

  public void clearModels() {
    models.clear();
    // The row count is reset as well, so a cleared adapter shows no rows until a new count is set.
    modelsCount = 0;
  }

  public void setShowFavoritesButton(boolean showFavoritesButton) {
    this.showFavoritesButton = showFavoritesButton;
  }
}

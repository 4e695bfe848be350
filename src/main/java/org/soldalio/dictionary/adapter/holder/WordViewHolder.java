/*
 * Shows one word row: its name and a star showing whether the word is a favourite. The click
 * listener is set once in the constructor and reports the stored word's letter id and id with the
 * row's current layout position. setShowFavoritesButton chooses between showing the star area and
 * showing a divider, and takes effect at the next updateView.
 */
package org.soldalio.dictionary.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.soldalio.dictionary.adapter.recycler.BaseRecyclerViewAdapter;
import org.soldalio.dictionary.dao.model.Word;
import org.soldalio.dictionary.fragment.dictionary.listener.OnFavoriteListener;
import org.soldalio.dictionary.service.WordFavorites;
import org.soldalio.dictionary.util.ColorUtil;

import webster.dictionary.R;

public class WordViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder implements BackgroundHolder {

  @BindView(R.id.favoritesImageView) ImageView favoritesImageView;
  @BindView(R.id.nameTextView) TextView nameTextView;
  @BindView(R.id.favoritesRelativeLayout) View favoritesRelativeLayout;
  @BindView(R.id.divider) View divider;

  /**
   * Read on every updateView. True shows the star area and hides the divider; false does the
   * reverse.
   */
  private boolean showFavoritesButton;

  /**
   * Word from the last updateView. It is null before the first bind or after null data, and the
   * click handler reads it.
   */
  private Word word;

  public WordViewHolder(View viewGroup, final OnFavoriteListener listener) {
    super(viewGroup);
    prepareMode();
    favoritesImageView.setOnClickListener(v -> {
      // Clicks before any word is bound, or after a null one, are ignored.
      if (listener != null && word != null) {
        listener.onFavoriteClick(word.getLetterId(), word.getId(), getLayoutPosition());
      }
    });
  }

  public void setShowFavoritesButton(boolean showFavoritesButton) {
    this.showFavoritesButton = showFavoritesButton;
  }

  private void prepareMode() {
    ColorUtil.getInstance().setTextColor(nameTextView, R.color.content_button_text);
    divider.setBackgroundResource(R.color.content_button_text);
  }

  @Override public void updateView(Object data) {
    word = (Word) data;

    // Reset first, so a recycled row never keeps the previous word's name or filled star, even
    // when the new data is null.
    nameTextView.setText("");
    favoritesImageView.setImageResource(R.drawable.ic_star_border_24dp);

    if (word == null) {
      return;
    }

    if (isFavorites()) {
      favoritesImageView.setImageResource(R.drawable.ic_star_24dp);
    }

    ColorUtil.getInstance().setIconColorState(favoritesImageView, R.color.content_button_text);

    divider.setVisibility(showFavoritesButton ? View.GONE : View.VISIBLE);
    favoritesRelativeLayout.setVisibility(showFavoritesButton ? View.VISIBLE : View.GONE);

    nameTextView.setText(word.getName());
  }


  @Override public void updateBackground(int res) {
    itemView.setBackgroundResource(res);
  }

  private boolean isFavorites() {
    // Checked again on each bind, so a rebind after the favourites change shows the current star.
    return WordFavorites.instance().isInFavorites(word.getLetterId(), word.getId());
  }
}

/*
 * Shows a fixed list of letters on the item_letter layout, each row bound through a
 * LetterViewHolder.
 */
package org.soldalio.dictionary.adapter.recycler;

import android.view.View;

import java.util.List;

import org.soldalio.dictionary.adapter.holder.LetterViewHolder;
import org.soldalio.dictionary.dao.model.Letter;

import webster.dictionary.R;

public class LetterRecyclerViewAdapter extends BaseRecyclerViewAdapter<Letter> {

  public LetterRecyclerViewAdapter(List<Letter> letters, OnItemClickListener itemClickListener) {
    super(itemClickListener);
    // The elements are copied into models, so later changes to the passed list do not reach the
    // adapter.
    models.addAll(letters);
  }

  @Override protected int getItemLayoutId() {
    return R.layout.item_letter;
  }

  @Override protected BaseViewHolder createHolder(View view) {
    return new LetterViewHolder(view);
  }
}

/*
 * Connects WordsViewHolder to its layout by finding the container, the recycler view and the
 * no-entries view by id and storing them in the holder. Unbind nulls these three fields again and
 * throws if it is called a second time.
 */
package org.soldalio.dictionary.fragment.dictionary.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import webster.dictionary.R;

public class WordsViewHolder_ViewBinding implements Unbinder {
  private WordsViewHolder target;

  @UiThread
  public WordsViewHolder_ViewBinding(WordsViewHolder target, View source) {
    this.target = target;

    // A missing id fails straight away with an exception naming the field, so the holder's
    // constructor never works with a null view.
    target.wordsContainer = Utils.findRequiredView(source, R.id.wordsContainer, "field 'wordsContainer'");
    // The recycler view lookup also checks that the found view is a RecyclerView before assigning
    // it.
    target.wordRecyclerView = Utils.findRequiredViewAsType(source, R.id.wordRecyclerView, "field 'wordRecyclerView'", RecyclerView.class);
    target.noEntriesView = Utils.findRequiredView(source, R.id.noEntriesView, "field 'noEntriesView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsViewHolder target = this.target;
    // The first unbind clears target, so any later call fails here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordsContainer = null;
    target.wordRecyclerView = null;
    target.noEntriesView = null;
  }
}

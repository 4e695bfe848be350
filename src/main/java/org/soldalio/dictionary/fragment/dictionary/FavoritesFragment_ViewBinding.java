/*
 * Binds FavoritesFragment's three annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package org.soldalio.dictionary.fragment.dictionary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import webster.dictionary.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from the layout, and the quoted field name
    // identifies the field in that error.
    target.toolbarContainer = Utils.findRequiredView(source, R.id.toolbarContainer, "field 'toolbarContainer'");
    target.noEntriesView = Utils.findRequiredView(source, R.id.noEntriesView, "field 'noEntriesView'");
    target.wordsRecyclerView = Utils.findRequiredViewAsType(source, R.id.wordsRecyclerView, "field 'wordsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // Unbinding can happen only once. A second call throws because target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarContainer = null;
    target.noEntriesView = null;
    target.wordsRecyclerView = null;
  }
}

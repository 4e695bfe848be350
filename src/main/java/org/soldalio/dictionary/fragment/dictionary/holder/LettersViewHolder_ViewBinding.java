/*
 * Connects LettersViewHolder to its layout by looking up the container and recycler view by id and
 * storing them in the holder's fields. Unbind nulls those fields again and may only be called once
 * per binding.
 */
package org.soldalio.dictionary.fragment.dictionary.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import webster.dictionary.R;

public class LettersViewHolder_ViewBinding implements Unbinder {
  private LettersViewHolder target;

  @UiThread
  public LettersViewHolder_ViewBinding(LettersViewHolder target, View source) {
    this.target = target;

    // A missing id fails at once with an exception naming the field, instead of leaving a null
    // that would only fail later.
    target.letterContainer = Utils.findRequiredView(source, R.id.letterContainer, "field 'letterContainer'");
    target.letterRecyclerView = Utils.findRequiredViewAsType(source, R.id.letterRecyclerView, "field 'letterRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LettersViewHolder target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterContainer = null;
    target.letterRecyclerView = null;
  }
}

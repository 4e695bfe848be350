/*
 * Finds the word row's name text, star image, favourites area and divider, and assigns each to its
 * WordViewHolder field. The two typed lookups also check the view's class. A missing id throws
 * with the field's name. unbind does nothing, so the references stay in place.
 */
package org.soldalio.dictionary.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import webster.dictionary.R;

public class WordViewHolder_ViewBinding implements Unbinder {

  private WordViewHolder target;

  @UiThread
  public WordViewHolder_ViewBinding(WordViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.favoritesImageView = Utils.findRequiredViewAsType(source, R.id.favoritesImageView, "field 'favoritesImageView'", ImageView.class);
    target.favoritesRelativeLayout = Utils.findRequiredView(source, R.id.favoritesRelativeLayout, "field 'favoritesRelativeLayout'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}

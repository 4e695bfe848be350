/*
 * Binds the two views of a letter row into LetterViewHolder's fields. If the row layout lacks
 * either id, construction fails with a message naming the field. unbind does nothing, so the
 * fields keep their views.
 */
package org.soldalio.dictionary.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import webster.dictionary.R;

public class LetterViewHolder_ViewBinding implements Unbinder {

  private LetterViewHolder target;

  @UiThread
  public LetterViewHolder_ViewBinding(LetterViewHolder target, View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    target.subChapterTextView = Utils.findRequiredViewAsType(source, R.id.subChapterTextView, "field 'subChapterTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}

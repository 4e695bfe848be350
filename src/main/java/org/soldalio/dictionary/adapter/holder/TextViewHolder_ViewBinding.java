/*
 * Looks up the row's content TextView and stores it in TextViewHolder. It throws with the field
 * name if the id is missing or the view is not a TextView. unbind leaves the field set.
 */
package org.soldalio.dictionary.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import webster.dictionary.R;

public class TextViewHolder_ViewBinding implements Unbinder {

  private TextViewHolder target;

  @UiThread
  public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
    this.target = target;

    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}

/*
 * Binds MainDictionaryFragment's toolbar, letters and words container fields from the inflated
 * layout, and sets them back to null on unbind.
 */
package org.soldalio.dictionary.fragment.dictionary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import webster.dictionary.R;

public class MainDictionaryFragment_ViewBinding implements Unbinder {
  private MainDictionaryFragment target;

  @UiThread
  public MainDictionaryFragment_ViewBinding(MainDictionaryFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout has no view with that id.
    target.toolbarContainer = Utils.findRequiredView(source, R.id.toolbarContainer, "field 'toolbarContainer'");
    target.letterContainer = Utils.findRequiredView(source, R.id.letterContainer, "field 'letterContainer'");
    target.wordsContainer = Utils.findRequiredView(source, R.id.wordsContainer, "field 'wordsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDictionaryFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarContainer = null;
    target.letterContainer = null;
    target.wordsContainer = null;
  }
}

/*
 * Binds WordDictionaryFragment's toolbar, its description view, the five action views and the
 * favourite icon from the inflated layout. Fields more specific than View have their type checked.
 * All of them are set back to null on unbind.
 */
package org.soldalio.dictionary.fragment.dictionary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.R;

import org.soldalio.dictionary.view.MarkerSpanTextView;

public class WordDictionaryFragment_ViewBinding implements Unbinder {
  private WordDictionaryFragment target;

  @UiThread
  public WordDictionaryFragment_ViewBinding(WordDictionaryFragment target, View source) {
    this.target = target;

    // The toolbar id comes from the R class imported at the top of the file, while every other id
    // is taken by its full name from webster.dictionary.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is not of the given class, here MarkerSpanTextView.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, webster.dictionary.R.id.descriptionTextView, "field 'descriptionTextView'", MarkerSpanTextView.class);
    target.favoriteView = Utils.findRequiredView(source, webster.dictionary.R.id.favoriteWordView, "field 'favoriteView'");
    target.copyView = Utils.findRequiredView(source, webster.dictionary.R.id.copyWordView, "field 'copyView'");
    target.shareView = Utils.findRequiredView(source, webster.dictionary.R.id.shareWordView, "field 'shareView'");
    target.zoomOnView = Utils.findRequiredView(source, webster.dictionary.R.id.zoomOnWordView, "field 'zoomOnView'");
    target.zoomOffView = Utils.findRequiredView(source, webster.dictionary.R.id.zoomOffWordView, "field 'zoomOffView'");
    target.favoriteImageView = Utils.findRequiredViewAsType(source, webster.dictionary.R.id.favoriteImageView, "field 'favoriteImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDictionaryFragment target = this.target;
    // Unbinding twice throws, since target is set to null before the fields are cleared. After
    // this, all of the fragment's view fields stay null until a new binding is made.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.descriptionTextView = null;
    target.favoriteView = null;
    target.copyView = null;
    target.shareView = null;
    target.zoomOnView = null;
    target.zoomOffView = null;
    target.favoriteImageView = null;
  }
}

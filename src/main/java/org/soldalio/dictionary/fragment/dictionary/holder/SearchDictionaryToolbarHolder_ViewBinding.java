/*
 * Connects SearchDictionaryToolbarHolder to its layout by finding each of its seven views by id
 * and writing them into the holder's fields. Subclass bindings call this constructor first and
 * call unbind last, so the shared fields are set before theirs and cleared after them. Unbind
 * nulls every field and refuses a second call.
 */
package org.soldalio.dictionary.fragment.dictionary.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import webster.dictionary.R;

public class SearchDictionaryToolbarHolder_ViewBinding implements Unbinder {
  private SearchDictionaryToolbarHolder target;

  @UiThread
  public SearchDictionaryToolbarHolder_ViewBinding(SearchDictionaryToolbarHolder target,
      View source) {
    this.target = target;

    // Each lookup fails immediately with an exception naming the field if its id is missing, so
    // the holder never starts with a null view.
    target.toolbarContainer = Utils.findRequiredView(source, R.id.toolbarContainer, "field 'toolbarContainer'");
    target.menuIconContainer = Utils.findRequiredView(source, R.id.menuIconContainer, "field 'menuIconContainer'");
    // The typed lookups also check that the found view is of the requested class before assigning
    // it to the field.
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.searchAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.searchAutoCompleteTextView, "field 'searchAutoCompleteTextView'", AutoCompleteTextView.class);
    target.customSearchCancelView = Utils.findRequiredViewAsType(source, R.id.customSearchCancelView, "field 'customSearchCancelView'", ImageView.class);
    target.customSearchIconView = Utils.findRequiredViewAsType(source, R.id.customSearchIconView, "field 'customSearchIconView'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDictionaryToolbarHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of acting on a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views once the layout is released.
    target.toolbarContainer = null;
    target.menuIconContainer = null;
    target.menuIcon = null;
    target.searchAutoCompleteTextView = null;
    target.customSearchCancelView = null;
    target.customSearchIconView = null;
    target.divider = null;
  }
}

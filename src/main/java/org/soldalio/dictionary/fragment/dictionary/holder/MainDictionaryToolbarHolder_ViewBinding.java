/*
 * Binds the favorites views for MainDictionaryToolbarHolder on top of the base toolbar bindings,
 * looking each up by id in the source view. The constructor calls the base binding first so the
 * shared toolbar fields are set. Unbind nulls this class's two fields before handing over to the
 * base unbind, which clears the rest.
 */
package org.soldalio.dictionary.fragment.dictionary.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import webster.dictionary.R;

public class MainDictionaryToolbarHolder_ViewBinding extends SearchDictionaryToolbarHolder_ViewBinding {
  private MainDictionaryToolbarHolder target;

  @UiThread
  public MainDictionaryToolbarHolder_ViewBinding(MainDictionaryToolbarHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id.
    target.favoritesIconContainer = Utils.findRequiredView(source, R.id.favoritesIconContainer, "field 'favoritesIconContainer'");
    target.favoritesIcon = Utils.findRequiredViewAsType(source, R.id.favoritesIcon, "field 'favoritesIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainDictionaryToolbarHolder target = this.target;
    // A repeated unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesIconContainer = null;
    target.favoritesIcon = null;

    // Called last so the base class clears the shared toolbar fields and its own target.
    super.unbind();
  }
}

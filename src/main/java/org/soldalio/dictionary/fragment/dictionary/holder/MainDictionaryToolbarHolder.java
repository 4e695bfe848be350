/*
 * Extends the search toolbar with a favorites button and switches the menu icon and text size
 * depending on whether the search is empty. Empty text gets the app icon and the hint text size,
 * and any other text gets a back arrow and the normal search size. It keeps its own reference to
 * the extended Listener for favorites clicks and also hands that listener to the base class for
 * menu, search-action and text callbacks. Its onSearchChange override forwards to the listener
 * itself without calling the base version, so each change reaches the listener once.
 */
package org.soldalio.dictionary.fragment.dictionary.holder;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import org.soldalio.dictionary.util.ColorUtil;

import webster.dictionary.R;

public class MainDictionaryToolbarHolder extends SearchDictionaryToolbarHolder {

    @BindView(R.id.favoritesIconContainer)
    View favoritesIconContainer;
    @BindView(R.id.favoritesIcon)
    ImageView favoritesIcon;

    /**
     * Pixel size read in prepareCustomToolbar and applied by updateMenuIcon whenever the search is
     * empty.
     */
    private float searchHintTextSize;

    @Nullable
    private Listener listener;

    /**
     * All setup runs from the base constructor through the prepareCustomToolbar override, before
     * this constructor body runs.
     */
    public MainDictionaryToolbarHolder(View v) {
        super(v);
    }

    @Override
    protected void prepareCustomToolbar() {
        // Base setup runs first so searchTextSize, the shared views and the text subscription are
        // ready before this class adds its parts.
        super.prepareCustomToolbar();

        searchHintTextSize = getDimenPixelSize(R.dimen.dictionary_search_hint_text_size);

        ColorUtil.getInstance().setIconColorState(favoritesIcon);

        favoritesIconContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavoritesClick();
            }
        });

        // The base setup ends by setting the back arrow and the full text size, so this call puts
        // the toolbar back into its empty-search state after that.
        updateMenuIcon("");
    }

    @Override
    protected void onSearchChange(String searchText) {
        updateMenuIcon(searchText);
        if (listener != null) {
            listener.onSearchChange(searchText);
        }
    }

    /**
     * Receives text already trimmed by the base text subscription, so whitespace-only input counts
     * as empty.
     */
    private void updateMenuIcon(String searchText) {
        if (searchText.length() == 0) {
            menuIcon.setImageResource(R.mipmap.ic_launcher);
            searchAutoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchHintTextSize);
        } else {
            menuIcon.setImageResource(R.drawable.ic_arrow_back_white_24dp);
            searchAutoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchTextSize);
        }

    }

    public interface Listener extends SearchDictionaryToolbarHolder.Listener {

        void onFavoritesClick();
    }

    //region getters and setters
    public void setListener(MainDictionaryToolbarHolder.Listener listener) {
        // Stored in both classes: the base class needs it for its own callbacks, and this class
        // needs the narrower type to call onFavoritesClick.
        super.setListener(listener);
        this.listener = listener;
    }

    //endregion
}

/*
 * Drives a search toolbar made of a text field, a clear button, a menu or back button and the
 * keyboard search action, and reports each of them to an optional Listener. The constructor binds
 * the views with ButterKnife and then calls prepareCustomToolbar, which subclasses override to add
 * views and state after calling super. Text changes are trimmed, compared with the last value seen
 * and passed to the overridable onSearchChange hook. The menu button clears any search text first
 * and reports a menu click only when the text is already empty.
 */
package org.soldalio.dictionary.fragment.dictionary.holder;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;

import org.soldalio.dictionary.util.ColorUtil;

import webster.dictionary.R;

public class SearchDictionaryToolbarHolder {

    @BindView(R.id.toolbarContainer)
    View toolbarContainer;
    @BindView(R.id.menuIconContainer)
    View menuIconContainer;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.searchAutoCompleteTextView)
    AutoCompleteTextView searchAutoCompleteTextView;

    @BindView(R.id.customSearchCancelView)
    ImageView customSearchCancelView;
    @BindView(R.id.customSearchIconView)
    ImageView customSearchIconView;
    @BindView(R.id.divider)
    View divider;

    /**
     * Protected so a subclass can switch back to this size after changing it.
     */
    protected float searchTextSize;

    /**
     * Starts as null, so the first text emission always passes the duplicate filter.
     */
    private String lastSearch;

    @Nullable
    private Listener listener;


    public SearchDictionaryToolbarHolder(View v) {
        ButterKnife.bind(this, v);
        // Runs during construction, so an override executes before the subclass constructor body
        // and before subclass field initializers, which would overwrite any values the override
        // had stored.
        prepareCustomToolbar();
    }

    protected void prepareCustomToolbar() {

        searchTextSize = getDimenPixelSize(R.dimen.dictionary_search_text_size);

        toolbarContainer.setBackgroundResource(getToolBarBackgroundResource());
        ColorUtil.getInstance().setIconColorState(customSearchCancelView);
        ColorUtil.getInstance().setIconColorState(customSearchIconView);
        ColorUtil.getInstance().setIconColorStateBg(divider);


        // RxTextView emits the current text as soon as it subscribes, so onSearchChange fires once
        // during setup. Values are compared after trimming, so typing "cat " after "cat" produces
        // "cat" again and is dropped.
        RxTextView.textChanges(searchAutoCompleteTextView)
                .map(Object::toString)
                .map(String::trim)
                .filter(s -> !s.equals(lastSearch))
                .subscribe(searchText -> {
                    lastSearch = searchText;
                    onSearchChange(searchText);
                });
        // clear text
        customSearchCancelView.setOnClickListener(v -> {
            clearSearchText();
        });
        // menu
        menuIconContainer.setOnClickListener(v -> {
            // With text present, the first press only clears it and a second press on the
            // now-empty field reports the menu click.
            if (!getSearchText().isEmpty()) {
                clearSearchText();
                return;
            }

            if (listener == null) {
                return;
            }

            listener.onMenuClick();
        });

        // search click
        searchAutoCompleteTextView.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; any other action returns false so the
            // field handles it normally.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onEditorActionSearch();
                return true;
            }
            return false;
        });

        // Default state is the back arrow at full text size; subclasses can replace it after
        // calling super.
        menuIcon.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        searchAutoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchTextSize);
    }

    private void onEditorActionSearch() {
        if (listener == null) {
            return;
        }
        listener.onEditorActionSearch();
    }

    public String getSearchText() {
        // Trimmed, so a field holding only spaces reads as empty.
        return searchAutoCompleteTextView.getText().toString().trim();
    }

    public void clearSearchText() {
        // Compares the untrimmed text, so the cancel button still clears spaces-only text, while
        // the menu button treats such text as empty and reports a menu click instead.
        if (searchAutoCompleteTextView.getText().toString().isEmpty()) {
            return;
        }

        // Setting the text triggers the text-change stream, which calls onSearchChange("") if the
        // previous value was not already empty.
        setSearchText("");
    }

    public void setSearchText(String text) {
        searchAutoCompleteTextView.setText(text);
        // Moves the cursor to the end of the new text.
        searchAutoCompleteTextView.setSelection(searchAutoCompleteTextView.getText().length());
    }

    protected int getDimenPixelSize(int id) {
        // Reads through the bound toolbar container, so it is only usable after binding.
        return toolbarContainer.getContext().getResources().getDimensionPixelSize(id);
    }

    protected int getToolBarBackgroundResource() {
        return R.drawable.toolbar_background;
    }

    /**
     * Subclasses that override this replace the forwarding and must notify the listener
     * themselves.
     */
    protected void onSearchChange(String searchText) {
        if (listener != null) {
            listener.onSearchChange(searchText);
        }
    }

    public interface Listener {
        void onMenuClick();

        void onEditorActionSearch();

        void onSearchChange(String searchText);
    }

    //region setters and getters

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    //endregion

}

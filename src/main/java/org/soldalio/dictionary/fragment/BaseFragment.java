/*
 * Base for the app's screens. onCreateView inflates getLayoutResourceId and binds the ButterKnife
 * views; onViewCreated then calls initActions. onDestroyView ends subscriptions before unbinding
 * the views. The host sets the NavigationHandler and the toolbar on each fragment, and the helpers
 * that use them need those set first.
 */
package org.soldalio.dictionary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.soldalio.dictionary.util.ScreenUtil;

import webster.dictionary.R;

/**
 * A screen of the navigator activity: it inflates its layout, binds its views and starts its
 * actions. Its subscriptions end with its view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set from outside through setNavigationHandler; onClose uses it, so it must be set before a
     * screen closes itself.
     */
    protected NavigationHandler mNavigationHandler;
    protected Toolbar mToolbar;

    private Unbinder unbinder;
    /**
     * Made once per fragment and reused when the view is rebuilt; clear, unlike dispose, leaves it
     * accepting new subscriptions afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutResourceId();

    protected abstract void initActions();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; bound fields are not
        // valid again until the next onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so initActions can use the bound view fields.
        initActions();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions end before the views unbind, so no callback reaches an unbound view.
        disposables.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    public void setNavigationHandler(NavigationHandler navigationHandler) {
        mNavigationHandler = navigationHandler;
    }

    /**
     * Takes the activity's toolbar; a screen that has its own hides it.
     */
    public void initToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    /**
     * Rebuilds the toolbar's menu for the screen that is now on top.
     */
    public void updateToolbarState() {
        if (getActivity() != null) {
            // getActivity is null while the fragment is detached; the menu is then left alone.
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    protected void setToolbarShadowVisibility(boolean visible) {
        // Needs mToolbar from initToolbar. Elevation 0 removes the shadow; otherwise the
        // toolbar_elevation dimension, in pixels, is applied.
        ViewCompat.setElevation(mToolbar, visible ? mToolbar.getResources().getDimension(R.dimen.toolbar_elevation) : 0);
    }

    /**
     * Readies a screen's own toolbar: its title is white, like the loaded word's.
     */
    protected void prepareToolbar(Toolbar toolbar) {
        toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.getContext(), R.color.white));
    }

    protected void addDisposable(Disposable disposable) {
        // Anything added here is disposed in onDestroyView, or earlier by clearDisposables.
        disposables.add(disposable);
    }

    protected void clearDisposables() {
        // Ends the current subscriptions but keeps the container open for new ones.
        disposables.clear();
    }

    protected void hideKeyBoard() {
        ScreenUtil.hideKeyboard(getActivity());
    }

    /**
     * Closes this screen and shows the one below.
     */
    public void onClose() {
        // Leaves it to the handler to remove this fragment; it fails if no handler was set.
        mNavigationHandler.closeFragment(this);
    }

    /**
     * Called when the screen above this one closes and this one shows again.
     */
    public void onResumeFromBackStack() {
    }

    /**
     * The host side of navigation: fragments call it to open a screen by class, with optional
     * back-stack entry and arguments, and to close themselves. They also use it to set the toolbar
     * mode, bind a toolbar of their own and register a back-press listener.
     */
    public interface NavigationHandler {

        void openFragment(Class<? extends BaseFragment> fragmentClass, boolean addToBackStack, Bundle args);

        void closeFragment(BaseFragment fragment);

        void setToolbarMode(ToolbarMode toolbarMode);

        void bindCustomToolbar(Toolbar toolbar);

        void setBackPressedListener(BackPressedListener backPressedListener);

        enum ToolbarMode {
            /** Content starts below the toolbar. */
            OVER,
            /** Content starts at the top, under the toolbar. */
            OVERLAP
        }

        interface BackPressedListener {
            /**
             * @return true when the back press was handled and goes no further
             */
            boolean skipBackPressed();
        }
    }
}

/*
 * Hosts a stack of BaseFragment screens in one container. Each new screen is added on top and the
 * one below is hidden rather than removed. Every fragment gets this activity as its navigation
 * handler and the shared toolbar to set up. A back press goes first to an optional listener. With
 * one back-stack entry or fewer it finishes the activity; otherwise onClose is called on the top
 * fragment, and closeFragment shows the fragment below before the pop. Each back-stack entry is
 * named with the same tag used to add its fragment, and every lookup here depends on that.
 */
package org.soldalio.dictionary.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import java.util.List;

import org.soldalio.dictionary.fragment.BaseFragment;

import webster.dictionary.R;

public abstract class BaseFragmentNavigatorActivity extends AppCompatActivity
    implements BaseFragment.NavigationHandler {
  /**
   * Log tag taken from the runtime subclass, so each concrete activity logs under its own name.
   */
  protected String mTAG = this.getClass().getSimpleName();

  protected Toolbar mToolbar;
  protected ViewGroup mContentContainer;
  /**
   * Set through setBackPressedListener. When it is non-null and skipBackPressed returns true,
   * onBackPressed does nothing more.
   */
  protected BaseFragment.NavigationHandler.BackPressedListener backPressedListener;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must contain views with the ids container and toolbar, because mapViews looks
    // them up right after.
    setContentView(getContentViewId());
    mapViews();
    initActions();

    // A null bundle means a fresh start. Otherwise the fragment manager has already recreated the
    // fragments, and they need to be wired up again instead of getting a new default fragment.
    if (savedInstanceState == null) {
      openDefaultFragment();
    } else {
      restoreFragments();
    }
  }

  protected void mapViews() {
    mContentContainer = findViewById(R.id.container);
    mToolbar = findViewById(R.id.toolbar);

    mContentContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
  }

  protected void initActions() {
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    // The toolbar's back arrow hides the soft keyboard, then runs the same logic as the system
    // back key.
    mToolbar.setNavigationOnClickListener(v -> {
      hideKeyboard();
      onBackPressed();
    });
  }

  protected int getContentViewId() {
    return R.layout.activity_main;
  }

  protected void restoreFragments() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    List<Fragment> fragments = fragmentManager.getFragments();
    // Each recreated BaseFragment is given this activity as its handler and the toolbar again, the
    // same wiring doOpenFragment does at open time.
    for (Fragment fragment : fragments) {
      if (fragment instanceof BaseFragment) {
        BaseFragment baseFragment = (BaseFragment) fragment;
        baseFragment.setNavigationHandler(this);
        baseFragment.initToolbar(mToolbar);
        baseFragment.updateToolbarState();
      }
    }

    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // Hides every back-stack fragment except the last. For example, with 3 entries it hides
    // entries 0 and 1 and leaves entry 2 visible, which matches what opening screens one by one
    // leaves behind.
    for (int i = 0; i < fragmentManager.getBackStackEntryCount() - 1; i++) {
      Fragment fragment = fragmentManager.findFragmentByTag(getSupportFragmentManager().getBackStackEntryAt(i).getName());
      fragmentTransaction.hide(fragment);
    }
    // commitAllowingStateLoss lets this commit run even after state has been saved, though the
    // change may then be lost on a later restore.
    fragmentTransaction.commitAllowingStateLoss();
  }

  @Override public void openFragment(Class<? extends BaseFragment> fragmentClass, boolean addToBackStack, Bundle args) {
    doOpenFragment(fragmentClass, addToBackStack, args);
  }

  protected void doOpenFragment(Class<? extends BaseFragment> fragmentClass, boolean addToBackStack, Bundle args) {
    doOpenFragment(fragmentClass, addToBackStack, args, true);
  }

  /**
   * Creates the fragment through its public no-argument constructor, wires it up and adds it over
   * the current content. With addToBackStack it is also recorded on the back stack under its tag.
   * Any failure, such as a class with no accessible no-argument constructor, is only logged, and
   * nothing opens.
   */
  protected void doOpenFragment(Class<? extends BaseFragment> fragmentClass, boolean addToBackStack, Bundle args,
      boolean hideLast) {
    try {
      BaseFragment baseFragment = fragmentClass.newInstance();
      baseFragment.setHasOptionsMenu(true);
      baseFragment.setArguments(args);
      baseFragment.setNavigationHandler(this);
      baseFragment.initToolbar(mToolbar);
      baseFragment.updateToolbarState();

      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

      // The tag doubles as the back-stack entry name, which is how onBackPressed,
      // hideLastFragment, updateFromBackPressed and restoreFragments find the fragment again.
      String tag = getTag(baseFragment);
      fragmentTransaction.add(R.id.container, baseFragment, tag);
      if (addToBackStack) {
        fragmentTransaction.addToBackStack(tag);
      }
      fragmentTransaction.commitAllowingStateLoss();

      // Hiding goes through a posted task rather than this transaction. That task hides the entry
      // second from the top of the back stack, which is the previous screen once the new one is on
      // the stack.
      if (hideLast) {
        hideLastFragment(0);
      }
    } catch (Exception e) {
      Log.e(mTAG, Log.getStackTraceString(e));
    }
  }

  /**
   * Pops every entry inclusively, then opens the given fragment on the back stack. A back press
   * from it, with one entry left, then finishes the activity.
   */
  public void openRootFragment(Class<? extends BaseFragment> fragmentClass, Bundle args) {
    try {
      FragmentManager fragmentManager = getSupportFragmentManager();
      for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
        FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(i);
        fragmentManager.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }
    } catch (Exception e) {
      Log.e(e.getMessage(), e.getMessage(), e);
    }

    openFragment(fragmentClass, true, args);
  }

  @Override
  public void closeFragment(BaseFragment fragment) {
    try {
      updateFromBackPressed();
      hideKeyboard();
    } catch (Exception e) {
      Log.e(e.getMessage(), e.getMessage(), e);
    }
    super.onBackPressed();
  }

  @Override
  public void setToolbarMode(ToolbarMode toolbarMode) {
    // The container's layout params are cast to RelativeLayout params, so its parent must be a
    // RelativeLayout.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentContainer.getLayoutParams();
    switch (toolbarMode) {
      // OVER moves content below the toolbar by the theme's actionBarSize, which resolves to 0 if
      // the attribute is missing. OVERLAP lets content start under the toolbar.
      case OVER:
        TypedArray styledAttributes =
            obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        layoutParams.topMargin = styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();
        break;
      case OVERLAP:
        layoutParams.topMargin = 0;
        break;
    }
    mContentContainer.invalidate();
  }

  @Override
  public void bindCustomToolbar(Toolbar toolbar) {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(v -> {
      hideKeyboard();
      onBackPressed();
    });
  }

  protected String getTag(Fragment fragment) {
    // Simple class name plus the identity hash, for example WordFragment_123456, so two instances
    // of the same class normally get different tags.
    return fragment.getClass().getSimpleName() + "_" + fragment.hashCode();
  }

  @Override public void setBackPressedListener(BackPressedListener backPressedListener) {
    this.backPressedListener = backPressedListener;
  }

  protected abstract void openDefaultFragment();

  @Override
  public void onBackPressed() {
    // A listener that returns true consumes the press entirely.
    if (backPressedListener != null && backPressedListener.skipBackPressed()) {
      return;
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    // With one entry or none, back leaves the activity instead of popping to an empty container.
    if (fragmentManager.getBackStackEntryCount() <= 1) {
      finish();
      return;
    }

    Fragment fragment = fragmentManager.findFragmentByTag(
        fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName()
    );
    // Only the top fragment is asked to close. If the top fragment is not a BaseFragment, back
    // does nothing.
    if (fragment instanceof BaseFragment) {
      BaseFragment baseFragment = (BaseFragment) fragment;
      baseFragment.onClose();
    }
  }

  protected void hideLastFragment(long delay) {
    // delay is in milliseconds. The task does nothing if the activity is finishing by the time it
    // runs.
    new Handler().postDelayed(() -> {
      if (isFinishing()) {
        return;
      }
      try {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hides the fragment just below the top. For example, with 3 entries it hides entry 1;
        // with one entry or none nothing is hidden.
        if (fragmentManager.getBackStackEntryCount() > 1) {
          Fragment preLastFragment = fragmentManager.findFragmentByTag(
              getSupportFragmentManager().getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName()
          );
          fragmentTransaction.hide(preLastFragment);
          fragmentTransaction.commitAllowingStateLoss();
        }
      } catch (Exception e) {
        Log.e(e.getMessage(), e.getMessage(), e);
      }
    }, delay);
  }

  /**
   * Readies the fragment below the top to be seen again: it is notified, given the toolbar and
   * shown. Does nothing with fewer than two entries.
   */
  protected void updateFromBackPressed() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    if (fragmentManager.getBackStackEntryCount() > 1) {
      Fragment fragment = fragmentManager.findFragmentByTag(
          fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName()
      );

      if (fragment instanceof BaseFragment) {
        BaseFragment baseFragment = (BaseFragment) fragment;
        baseFragment.onResumeFromBackStack();
        baseFragment.initToolbar(mToolbar);
        baseFragment.updateToolbarState();
      }
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.show(fragment);
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Passes every result to all attached fragments, so each one also receives results it did not
    // request.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment != null) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  protected void hideKeyboard() {
    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    // With no focused view there is no window token to hide the keyboard from.
    if (getCurrentFocus() == null) {
      return;
    }
    IBinder binder = getCurrentFocus().getWindowToken();
    if (binder != null) {
      inputManager.hideSoftInputFromWindow(binder, 0);
    }
  }
}

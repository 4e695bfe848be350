/*
 * Handles the back button for the fragment navigator. A registered listener may consume the press
 * first. With one back-stack entry and a non-base fragment open, the stack is cleared and the
 * default fragment reopened. Otherwise, with one entry left, the press leaves only when repeated
 * within three seconds of the exit toast.
 */
package org.soldalio.dictionary.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import org.soldalio.dictionary.activity.base.BaseFragmentNavigatorActivity;
import org.soldalio.dictionary.fragment.BaseFragment;

import webster.dictionary.R;

public abstract class LeftMenuActivity extends BaseFragmentNavigatorActivity {

    /**
     * Time of the last press that showed the exit toast; 0 means the first press always shows it.
     */
    private long tapBackTime = 0;

    @Override
    public void onBackPressed() {
        if (backPressedListener != null && backPressedListener.skipBackPressed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 1
                && getOpenFragment() != null
                && !isBaseFragment()) {
            clearBackStack();
            openDefaultFragment();
            return;
        }
        if (fragmentManager.getBackStackEntryCount() == 1
                && !exit()) {
            return;
        }
        super.onBackPressed();
    }

    protected abstract Class<? extends BaseFragment> getBaseFragmentClass();

    protected boolean isBaseFragment() {
        Fragment fragment = getOpenFragment();
        return fragment == null || fragment.getClass() == getBaseFragmentClass();
    }

    private void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry backEntry = getSupportFragmentManager().getBackStackEntryAt(i);
            fragmentManager.popBackStack(backEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private Fragment getOpenFragment() {
        // Walks the fragment list from the end and returns the last non-null entry, which is taken
        // as the open fragment.
        for (int i = getSupportFragmentManager().getFragments().size() - 1; i >= 0; i--) {
            if (getSupportFragmentManager().getFragments().get(i) != null) {
                return getSupportFragmentManager().getFragments().get(i);
            }
        }
        return null;
    }

    private boolean exit() {
        long currentTime = System.currentTimeMillis();
        long backTimeOut = 3 * 1000;
        // Example: the toast is shown at t=10 000 ms. A press at 12 000 ms gives 9 000, which is
        // not above 10 000, so the activity exits. A press at 14 000 ms gives 11 000 > 10 000,
        // which shows the toast again and restarts the window.
        if (currentTime - backTimeOut > tapBackTime) {
            tapBackTime = currentTime;
            Toast.makeText(this, R.string.dialog_exit_message, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

}

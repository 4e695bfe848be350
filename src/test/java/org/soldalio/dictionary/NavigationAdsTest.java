/*
 * UI tests of the fragment stack, the exit message on back, recreation, the banner ad under
 * network changes and retry, the consent flag sent with ad requests, the full-screen ad cadence
 * and saving settings. Network state is driven through the shadow ConnectivityManager, and ad
 * request internals are read by reflection. Delays are tested by advancing the shadow main
 * looper's clock, except in the exit test, which sleeps.
 */
package org.soldalio.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.soldalio.dictionary.activity.MainActivity;
import org.soldalio.dictionary.ad.AdHolderCreator;
import org.soldalio.dictionary.fragment.BaseFragment;
import org.soldalio.dictionary.fragment.dictionary.FavoritesFragment;
import org.soldalio.dictionary.util.Settings;

import webster.dictionary.R;

public class NavigationAdsTest extends AppTest {

    /**
     * The application's ConnectivityManager, whose shadow lets tests drop and restore the active
     * network.
     */
    private final ConnectivityManager connectivityManager = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void screensStackAndBackOrTheArrowShowsTheOneBelow() {
        startMain();
        Fragment main = topFragment();
        // Opening favourites hides the main screen rather than removing it.
        click(view(R.id.favoritesIconContainer));
        Fragment favorites = topFragment();
        assertTrue(favorites instanceof FavoritesFragment);
        assertTrue(main.isHidden());

        activity.onBackPressed();
        idle();
        // Back removes the top screen and shows the one beneath.
        assertFalse(favorites.isAdded());
        assertFalse(main.isHidden());

        // openWord searches on the main screen and pushes the word screen over it.
        Fragment word = openWord("Apple");
        assertTrue(main.isHidden());
        // The toolbar arrow closes the word screen just as back does.
        clickNavigation(view(R.id.toolbar));
        assertFalse(word.isAdded());
        assertSame(main, topFragment());
        assertFalse(main.isHidden());
    }

    @Test
    public void backOnTheLastScreenLeavesOnlyWithinThreeSecondsOfTheMessage() throws InterruptedException {
        startMain();
        // The first back on the last screen only shows the exit toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.dialog_exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The window is timed by the wall clock.
        Thread.sleep(3100);
        // Reset so the next assertion sees only a toast shown after the wait.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.dialog_exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second back within the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedActivityKeepsItsScreensWithOnlyTheTopShown() {
        startMain();
        openWord("Apple");
        // recreate destroys the activity and rebuilds it from its saved state, so the field is
        // pointed at the new instance.
        controller.recreate();
        activity = controller.get();
        idle();
        // The restored main fragment comes first in the list and must stay hidden under the word
        // screen.
        Fragment main = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment word = topFragment();
        assertTrue(main.isHidden());
        assertFalse(word.isHidden());
        assertTrue(text(word.getView(), R.id.descriptionTextView).contains("round fruit"));

        ((BaseFragment) word).onClose();
        idle();
        assertSame(main, topFragment());
        assertFalse(main.isHidden());
    }

    @Test
    public void bannerShowsOnceLoadedAndStaysHiddenOffline() {
        startMain();
        ViewGroup adContainer = activity.findViewById(R.id.adContainer);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        // An ad view with a height means the banner loaded in the test environment.
        assertTrue(adContainer.getChildAt(0).getHeight() > 0);

        // With no active network, the next start adds no ad view and hides the container.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        startMain();
        adContainer = activity.findViewById(R.id.adContainer);
        assertEquals(View.GONE, adContainer.getVisibility());
        assertEquals(0, adContainer.getChildCount());
    }

    @Test
    public void failedLoadHidesTheBannerAndTriesAgainAfterAMinute() {
        // Kept so the network can be restored later.
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // The network drops while the first ad loads.
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(connectivityManager).setActiveNetworkInfo(null));
        startMain();
        ViewGroup adContainer = activity.findViewById(R.id.adContainer);
        assertEquals(View.GONE, adContainer.getVisibility());

        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        // At 59 seconds the retry has not yet run.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(View.GONE, adContainer.getVisibility());
        // The 60th second reaches the one-minute delay, the retry loads and the banner shows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
    }

    private String npaExtra() {
        // Reads the holder's private adRequest, then its per-adapter network extras, by
        // reflection. Renaming those fields breaks this helper.
        Object adRequest = ReflectionHelpers.getField(AdHolderCreator.getAdHolder(activity), "adRequest");
        Map<Class<?>, Bundle> extras = ReflectionHelpers.getField(adRequest, "networkExtras");
        return extras.get(AdMobAdapter.class).getString("npa");
    }

    @Test
    public void consentAnswerAsksForNonPersonalizedAds() {
        // The flag is 0 before the app starts.
        assertEquals(0, Settings.instance().getNonPersonalizedAds());
        startMain();
        // After start the flag is 1, and the request carries it as the string "1".
        assertEquals(1, Settings.instance().getNonPersonalizedAds());
        assertEquals("1", npaExtra());
    }

    @Test
    public void fullScreenAdShowsOnEveryFifthWordVisit() {
        startMain();
        // The loop adds 3 visits, so opening Apple is the 4th and shows no ad.
        for (int visit = 1; visit < Settings.FULL_SCREEN_ADS_VISITS - 1; visit++) {
            Settings.instance().incWordVisits();
        }
        openWord("Apple");
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        idle();
        // Bread is the 5th visit, and 5 % 5 == 0, so a dialog shows.
        openWord("Bread");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsAreSavedOnPauseAndRestoredOnCreate() {
        startMain();
        openWord("Apple");
        // A single tap on the zoom control is expected to leave the size at LARGE.
        click(view(R.id.zoomOnWordView));
        // Opening Apple counted one visit, and these four more make 5.
        for (int visit = 1; visit < Settings.FULL_SCREEN_ADS_VISITS; visit++) {
            Settings.instance().incWordVisits();
        }
        // Pausing is expected to save the settings.
        controller.pause();

        // As a new process starts: the values in memory are not the saved ones.
        Settings settings = Settings.instance();
        settings.setWordZoomSize(Settings.ZoomSize.NORMAL);
        settings.setNonPersonalizedAds(0);
        // Makes the in-memory count 6, so a true result after create can only come from the
        // restored 5.
        settings.incWordVisits();
        // Creating a new activity must restore the saved values over these in-memory changes.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(Settings.ZoomSize.LARGE, settings.getWordZoomSize());
        assertEquals(1, settings.getNonPersonalizedAds());
        assertTrue(settings.isShowFullScreenAds());
    }
}

/*
 * Checks when gpadmobfactory's interstitial helpers show a full-screen ad. InterstitialAd.show
 * opens a Dialog, so the count of shown dialogs is the count of ads shown. That count grows
 * through a test, which is why later asserts expect 2 or 3. Loads finish only when the main looper
 * runs, so a helper called before idling can still stop or skip the pending ad.
 */
package com.jalvonex.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Runs pending load answers, and any show they trigger, before counting.
	 */
	private static int adsShown() {
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void stopCpKeepsThePendingAdFromShowing() {
		gpadmobfactory.setFullWindows(activity);
		// Called before the load answers, so the ad is never shown and the field is cleared.
		gpadmobfactory.stopCp();
		assertEquals(0, adsShown());
		assertNull(gpadmobfactory.interstitial);
	}

	@Test
	public void onDestroyDropsTheBannerAndThePendingAd() {
		new gpadmobfactory().showBanner(activity);
		final boolean[] heard = {false};
		gpadmobfactory.adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				heard[0] = true;
			}
		});
		gpadmobfactory.setFullWindows(activity);

		gpadmobfactory.onDestroy(activity);
		assertNull(gpadmobfactory.adView);
		assertEquals(0, adsShown());
		assertFalse(heard[0]);
	}

	@Test
	public void initAdmobReArmsTheSkipOfShowFullWindowsNotFirst() {
		gpadmobfactory.InitAdmob(activity);
		gpadmobfactory.loadFullWindows(activity);
		ShadowLooper.idleMainLooper();
		// The first call after InitAdmob is skipped; the second shows the loaded ad.
		gpadmobfactory.showFullWindowsNotFirst();
		assertEquals(0, adsShown());
		gpadmobfactory.showFullWindowsNotFirst();
		assertEquals(1, adsShown());

		gpadmobfactory.loadFullWindows(activity);
		ShadowLooper.idleMainLooper();
		// A null context leaves the skip spent, so the next call shows the ad.
		gpadmobfactory.InitAdmob(null);
		gpadmobfactory.showFullWindowsNotFirst();
		assertEquals(2, adsShown());
	}

	@Test
	public void showOnLoadHelpersShowTheAdOnceItLoads() {
		gpadmobfactory.setFullWindows(activity);
		// Nothing shows inside the call, since the load answers on a later looper turn.
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		assertEquals(1, adsShown());
		gpadmobfactory.setFullWindowsNoLB(activity);
		assertEquals(2, adsShown());
		gpadmobfactory.setFullWindowsAct(activity);
		assertEquals(3, adsShown());
	}

	@Test
	public void setFullWindowsNotShowPreloadsAndLoadsAgainAfterClose() {
		gpadmobfactory.setFullWindowsNotShow(activity);
		assertEquals(0, adsShown());
		// Loaded but not shown; show() then clears the loaded flag.
		assertTrue(gpadmobfactory.interstitial.isLoaded());

		gpadmobfactory.showFullWindows();
		assertEquals(1, adsShown());
		assertFalse(gpadmobfactory.interstitial.isLoaded());
		// Closing the dialog calls onAdClosed, after which a new load is expected to succeed.
		ShadowDialog.getLatestDialog().dismiss();
		ShadowLooper.idleMainLooper();
		assertTrue(gpadmobfactory.interstitial.isLoaded());
	}

	@Test
	public void setFullWindowsTimesShowsOnEveryThirdCall() {
		// This is the preferences file and key where setFullWindowsTimes keeps its count, and -1
		// tells a missing key apart. The count goes 1, 2, then resets to 0 on the third call,
		// which shows the ad.
		SharedPreferences counts = activity.getSharedPreferences("showAdmobCp", Context.MODE_PRIVATE);
		gpadmobfactory.setFullWindowsTimes(activity);
		assertEquals(1, counts.getInt("showAdmobCpTimes", -1));
		gpadmobfactory.setFullWindowsTimes(activity);
		assertEquals(2, counts.getInt("showAdmobCpTimes", -1));
		assertEquals(0, adsShown());

		gpadmobfactory.setFullWindowsTimes(activity);
		assertEquals(0, counts.getInt("showAdmobCpTimes", -1));
		assertEquals(1, adsShown());
	}

	@Test
	public void showFullWindowsExitShowsTheAppsExitAd() {
		// With no exit ad the call shows nothing and throws nothing.
		gpadmobfactory.interstitial_exit = null;
		gpadmobfactory.showFullWindowsExit();
		assertEquals(0, adsShown());

		gpadmobfactory.interstitial_exit = new InterstitialAd(activity);
		gpadmobfactory.interstitial_exit.loadAd(gpadmobfactory.getAdRequest());
		ShadowLooper.idleMainLooper();
		gpadmobfactory.showFullWindowsExit();
		assertEquals(1, adsShown());
	}
}

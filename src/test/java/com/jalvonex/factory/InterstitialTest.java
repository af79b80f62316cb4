package com.jalvonex.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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

	private static int adsShown() {
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void stopCpKeepsThePendingAdFromShowing() {
		gpadmobfactory.setFullWindows(activity);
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
}

/*
 * Checks, under Robolectric, where gpadmobfactory puts its banner and when the host layout becomes
 * visible. AdRequest.send answers each banner load on a later turn of the main looper, so the
 * tests idle that looper to deliver the answer. Some tests pause, resume, destroy or close the
 * banner first, to see the answer held back or dropped.
 */
package com.jalvonex.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * The activity's content frame, where showBanner and showBannerAct add their wrapper.
	 */
	private final ViewGroup content = activity.findViewById(android.R.id.content);
	private final RelativeLayout layout = new RelativeLayout(activity);

	@Test
	public void showBannerAddsAnAdViewAtTheTopOfTheContent() {
		new gpadmobfactory().showBanner(activity);

		assertEquals(1, content.getChildCount());
		LinearLayout wrapper = (LinearLayout) content.getChildAt(0);
		assertTrue(wrapper.getChildAt(0) instanceof AdView);
		// The wrapper's params come from the FrameLayout content view, and TOP pins it to the top
		// edge.
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).gravity);

		// An Application context adds nothing, while showBannerAct adds a second wrapper beside
		// the first.
		new gpadmobfactory().showBanner(RuntimeEnvironment.getApplication());
		assertEquals(1, content.getChildCount());
		new gpadmobfactory().showBannerAct(activity);
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void showBannerInLayoutShowsTheLayoutOnlyOnceTheAdLoads() {
		new gpadmobfactory().showBannerInLayout(activity, layout);
		assertEquals(View.GONE, layout.getVisibility());
		// Delivers the load answer, which with the default active network is a success.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, layout.getVisibility());

		// With no active network the answer is a failure and the layout stays hidden.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		RelativeLayout offline = new RelativeLayout(activity);
		new gpadmobfactory().showBannerInLayout(activity, offline);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, offline.getVisibility());
	}

	@Test
	public void showBannerAgainUsesTheStoredContext() {
		gpadmobfactory ads = new gpadmobfactory();
		// No context is stored yet, so this call adds nothing; after showBannerInLayout it reuses
		// that activity.
		ads.showBanner();
		assertEquals(0, content.getChildCount());

		ads.showBannerInLayout(activity, layout);
		ads.showBanner();
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void lifecycleHelpersReachTheBannerInTheLayout() {
		new gpadmobfactory().showBannerInLayout(activity, layout);
		// Pausing before the answer parks it in AdView.waiting, so the layout stays hidden until
		// resume hands it on.
		gpadmobfactory.adviewOnPause();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, layout.getVisibility());
		gpadmobfactory.adviewOnResume();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, layout.getVisibility());

		RelativeLayout destroyed = new RelativeLayout(activity);
		new gpadmobfactory().showBannerInLayout(activity, destroyed);
		// A destroyed AdView drops the answer in finishLoad, so this layout is never shown.
		gpadmobfactory.adviewOndestroy();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, destroyed.getVisibility());
	}

	@Test
	public void closeAdmobDestroysAndDropsTheBanner() {
		new gpadmobfactory().showBanner(activity);
		AdView banner = gpadmobfactory.adView;
		final boolean[] heard = {false};
		banner.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				heard[0] = true;
			}
		});

		// Closing before the looper runs means the listener hears nothing and the static field is
		// cleared.
		gpadmobfactory.closeAdmob();
		ShadowLooper.idleMainLooper();
		assertNull(gpadmobfactory.adView);
		assertFalse(heard[0]);
	}
}

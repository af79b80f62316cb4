package com.jalvonex.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ViewGroup content = activity.findViewById(android.R.id.content);

	@Test
	public void showBannerAddsAnAdViewAtTheTopOfTheContent() {
		new gpadmobfactory().showBanner(activity);

		assertEquals(1, content.getChildCount());
		LinearLayout wrapper = (LinearLayout) content.getChildAt(0);
		assertTrue(wrapper.getChildAt(0) instanceof AdView);
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).gravity);

		new gpadmobfactory().showBanner(RuntimeEnvironment.getApplication());
		assertEquals(1, content.getChildCount());
	}
}

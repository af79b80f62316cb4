/*
 * Checks the rate dialog, the double-press exit and finishGame. showRate and showRateAct keep a
 * call count in the rateflag preferences under dialograte, and a test can preset it to reach the
 * dialog in one call. finishGame ends in System.exit, so its test installs a SecurityManager that
 * turns the exit into an exception.
 */
package com.jalvonex.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final SharedPreferences rate = activity.getSharedPreferences("rateflag", Context.MODE_PRIVATE);

	/**
	 * Clicks a button of the newest alert dialog, then idles the looper so that any work it posts
	 * runs before the asserts.
	 */
	private void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showRateAsksOnTheThirdCallAndNeverAgainAfterOk() {
		// The first two calls only count; the third shows the dialog.
		gpadmobfactory.showRate(activity);
		gpadmobfactory.showRate(activity);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		gpadmobfactory.showRate(activity);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		press(AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
		// OK stores 5, after which showRate shows no further dialog, so the count stays 1.
		assertEquals(5, rate.getInt("dialograte", -1));
		gpadmobfactory.showRate(activity);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void showRateLaterAndShareStartCountingAgain() {
		// Presetting 2 makes the next call the third, so the dialog shows at once.
		rate.edit().putInt("dialograte", 2).commit();
		gpadmobfactory.showRate(activity);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, rate.getInt("dialograte", -1));

		rate.edit().putInt("dialograte", 2).commit();
		gpadmobfactory.showRate(activity);
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(0, rate.getInt("dialograte", -1));
		// Share, like Later, resets the count, and it wraps a send intent in a chooser.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND,
				chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());
	}

	@Test
	public void showRateActAsksAgainOnTheEighthCallAfterOk() {
		rate.edit().putInt("dialograte", 2).commit();
		gpadmobfactory.showRateAct(activity);
		press(AlertDialog.BUTTON_POSITIVE);
		// showRateAct stores -5 on OK instead, so the dialog returns on the eighth call rather
		// than never.
		assertEquals(-5, rate.getInt("dialograte", 0));

		for (int call = 1; call < 8; call++)
			gpadmobfactory.showRateAct(activity);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		gpadmobfactory.showRateAct(activity);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void exitFinishesOnASecondPressWithinTwoSeconds() {
		gpadmobfactory.exit(activity, "Press again to exit");
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		gpadmobfactory.exit(activity, "Press again to exit");
		assertTrue(activity.isFinishing());

		// Moves the main looper clock past the two-second window, so the next press counts as a
		// first one again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		gpadmobfactory.exit(next, "Once more");
		assertEquals("Once more", ShadowToast.getTextOfLatestToast());
		assertFalse(next.isFinishing());
	}

	@Test
	public void finishGameFinishesAndExitsOnlyAfterSetStrFinish() {
		// With strFinish at 0, finishGame neither finishes nor exits.
		gpadmobfactory.strFinish = "0";
		gpadmobfactory.finishGame(activity);
		assertFalse(activity.isFinishing());

		gpadmobfactory.setStrFinish();
		final int[] status = {-1};
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything so that the old manager can be set back, and checkExit
		// records the code and throws, which keeps System.exit from stopping the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			gpadmobfactory.finishGame(activity);
			fail("System.exit was not called");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals(0, status[0]);
		// Because the exit throws, finish() must run before System.exit for this to hold.
		assertTrue(activity.isFinishing());
	}
}

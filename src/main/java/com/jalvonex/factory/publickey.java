/*
 * Supplies fixed settings to gpadmobfactory through static getters that return constants: app and
 * ad unit IDs, the banner gravity and size, a date string and the test-request switch.
 */
package com.jalvonex.factory;

import android.view.Gravity;

import com.google.android.gms.ads.AdSize;

public class publickey {
	public static String getAdsKey() {
		return "YOUR_ADMOB_APP_ID";
	}

	public static String getCpKey() {
		return "YOUR_INTERSTITIAL_AD_UNIT_ID";
	}

	public static String getBannerKey() {
		return "YOUR_BANNER_AD_UNIT_ID";
	}

	public static String getRewaKey() {
		return "YOUR_REWARDED_AD_UNIT_ID";
	}

	public static String getLBKey() {
		return "YOUR_LB_KEY";
	}

	/**
	 * strLocation is fixed at "t", so the first branch matches and the result is Gravity.TOP; the
	 * other branches map the remaining codes to gravities.
	 */
	public static int getbannerlocation() {
		String strLocation = "t";
		int rtInt = Gravity.TOP;
		if (strLocation == "t")
			rtInt = Gravity.TOP;
		else if (strLocation == "b")
			rtInt = Gravity.BOTTOM;
		else if (strLocation == "l")
			rtInt = Gravity.LEFT;
		else if (strLocation == "r")
			rtInt = Gravity.RIGHT;
		else if (strLocation == "tc")
			rtInt = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		else if (strLocation == "bc")
			rtInt = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		return rtInt;
	}

	/**
	 * The two literals never match, so AdSize.BANNER is returned.
	 */
	public static AdSize getAdSize() {
		if ("b".equals("sb")) {
			return AdSize.SMART_BANNER;
		} else {
			return AdSize.BANNER;
		}
	}

	public static String getStartDate() {
		return "2014-09-26 18:00:00";
	}

	/**
	 * gpadmobfactory.getAdRequest adds a test device only when this returns "1".
	 */
	public static String getTestBool() {
		return "0";
	}
}

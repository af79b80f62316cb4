/*
 * Stand-in for Google's Mobile Ads SDK, which no registry we reach serves: only what
 * com.jalvonex.factory calls. The real SDK replaces it in an app.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	private static String applicationId;

	/** Keeps the application id that the ads are served for. */
	public static void initialize(Context context, String applicationId) {
		// Only stores the id; the real call starts the SDK.
		MobileAds.applicationId = applicationId;
	}
}

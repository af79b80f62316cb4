/*
 * Stand-in for Google's Mobile Ads SDK, which no registry we reach serves: only what
 * com.jalvonex.factory calls. The real SDK replaces it in an app.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}

	/** Tells a listener, where there is one, how a load ended. */
	static void report(AdListener listener, boolean loaded) {
		if (listener == null)
			return;
		// Every failure reports a network error here; the real SDK also reports other codes, such
		// as no fill.
		if (loaded)
			listener.onAdLoaded();
		else
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
	}
}

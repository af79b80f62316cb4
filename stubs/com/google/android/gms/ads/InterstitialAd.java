/*
 * Stand-in for Google's Mobile Ads SDK, which no registry we reach serves: only what
 * com.jalvonex.factory calls. The real SDK replaces it in an app. A shown ad is a plain
 * full-screen dialog.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Loads without an ad unit id here; the real InterstitialAd throws IllegalStateException.
	 */
	public void loadAd(AdRequest adRequest) {
		loading = true;
		adRequest.send(context, new AdRequest.Answer() {
			@Override
			public void onAnswer(boolean result) {
				loading = false;
				loaded = result;
				AdListener.report(adListener, result);
			}
		});
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(context);
		ad.setBackgroundColor(Color.rgb(255, 193, 7));
		dialog.setContentView(ad);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (adListener != null)
					adListener.onAdClosed();
			}
		});
		dialog.show();
	}
}

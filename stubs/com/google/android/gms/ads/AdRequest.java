/*
 * Stand-in for Google's Mobile Ads SDK, which no registry we reach serves: only what
 * com.jalvonex.factory calls. The real SDK replaces it in an app.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdRequest {
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	private final List<String> testDevices;

	private AdRequest(List<String> testDevices) {
		this.testDevices = Collections.unmodifiableList(new ArrayList<String>(testDevices));
	}

	/**
	 * Sends the request on a later turn of the main looper, never inside the caller, and answers
	 * whether an ad came back: it does when the context has an active network connection.
	 */
	void send(final Context context, final Answer answer) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ConnectivityManager manager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
				// Any connected network yields an ad here; the real SDK can still answer with no
				// fill.
				answer.onAnswer(network != null && network.isConnected());
			}
		});
	}

	interface Answer {
		void onAnswer(boolean loaded);
	}

	public static class Builder {
		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevices);
		}
	}
}

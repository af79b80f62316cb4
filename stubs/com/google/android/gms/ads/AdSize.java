/*
 * Stand-in for Google's Mobile Ads SDK, which no registry we reach serves: only what
 * com.jalvonex.factory calls. The real SDK replaces it in an app.
 */
package com.google.android.gms.ads;

public class AdSize {
	/** A width of FULL_WIDTH takes the whole width that the view is given. */
	static final int FULL_WIDTH = -1;

	public static final AdSize BANNER = new AdSize(320, 50);
	/**
	 * Height fixed at 50 dp here; the real SMART_BANNER height depends on the screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

	/** In dp. */
	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

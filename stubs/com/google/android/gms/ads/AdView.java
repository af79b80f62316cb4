/*
 * Stand-in for Google's Mobile Ads SDK, which no registry we reach serves: only what
 * com.jalvonex.factory calls. The real SDK replaces it in an app. A loaded banner draws a
 * plain solid block in place of the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize = AdSize.BANNER;
	private AdListener adListener;
	private boolean paused;
	private boolean destroyed;
	private boolean loaded;
	/** A result that arrived while paused, handed on by resume(). */
	private Boolean waiting;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * No check that an ad unit id and size are set; the real AdView throws IllegalStateException.
	 */
	public void loadAd(AdRequest adRequest) {
		adRequest.send(getContext(), new AdRequest.Answer() {
			@Override
			public void onAnswer(boolean result) {
				finishLoad(result);
			}
		});
	}

	private void finishLoad(boolean result) {
		if (destroyed)
			return;
		if (paused) {
			waiting = result;
			return;
		}
		loaded = result;
		invalidate();
		AdListener.report(adListener, result);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		if (waiting != null) {
			boolean result = waiting;
			waiting = null;
			finishLoad(result);
		}
	}

	public void destroy() {
		destroyed = true;
		waiting = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width == AdSize.FULL_WIDTH ? MeasureSpec.getSize(widthMeasureSpec)
				: Math.round(adSize.width * density);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (loaded)
			canvas.drawColor(Color.rgb(255, 193, 7));
	}
}

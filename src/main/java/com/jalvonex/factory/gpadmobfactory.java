/*
 * Wraps AdMob banner and interstitial ads, a rating prompt and exit helpers behind calls an
 * activity makes. InitAdmob starts the SDK and rearms the first-show skip. Each banner method
 * builds a new AdView in the static adView field, so adviewOnPause, adviewOnResume and the destroy
 * helpers act on the most recent banner only. Interstitial methods share the static interstitial
 * field the same way: the setFullWindows variants show as soon as the ad loads, while
 * loadFullWindows and setFullWindowsNotShow load for a later showFullWindows call. Counters in
 * SharedPreferences space out the rating dialog and the timed interstitials, and every ad request
 * comes from getAdRequest.
 */
package com.jalvonex.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class gpadmobfactory {
	public static AdView adView = null;
	private static Context _cpcontext = null;
	/**
	 * The only per-instance state besides the layout; showBanner() reuses it, so it needs an
	 * earlier showBanner(Context) or showBannerInLayout on the same object.
	 */
	private Context _bncontext = null;
	private RelativeLayout _banner_layout;
	public static InterstitialAd interstitial;
	public static InterstitialAd interstitial_exit;
	/**
	 * Starts true and InitAdmob sets it true again; showFullWindowsNotFirst clears it on its first
	 * call instead of showing anything.
	 */
	private static boolean isFirst = true;
	/**
	 * Set by exit on the first press and cleared by mHandler 2000 ms later.
	 */
	private static boolean isExit;

	/**
	 * A null context returns before the SDK is started and leaves isFirst unchanged.
	 */
	public static void InitAdmob(Context paramContext) {
		if (paramContext == null)
			return;

		MobileAds.initialize(paramContext, publickey.getAdsKey());
		isFirst = true;
	}

	/**
	 * Remembers the context for showBanner(), then builds a banner, loads it and lays it over the
	 * activity in a wrapping LinearLayout at the gravity from publickey. A non-Activity context
	 * fails the cast with ClassCastException, which the catch logs, so no banner appears, though
	 * the context is already saved.
	 */
	public void showBanner(Context paramContext) {
		if (paramContext == null)
			return;

		try {
			this._bncontext = paramContext;
			Activity paramActivity =(Activity) paramContext;
			adView = new AdView(paramActivity);
			// 广告ID
			adView.setAdUnitId(publickey.getBannerKey());
			// 广告尺寸
			adView.setAdSize(publickey.getAdSize());
			LinearLayout layout = new LinearLayout(paramActivity);
			layout.addView(adView);

			AdRequest adRequest = getAdRequest();

			// 加载广告
			adView.loadAd(adRequest);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			// 控制广告条宽度
			FrameLayout.LayoutParams.WRAP_CONTENT,
			// 控制广告条高度
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = publickey.getbannerlocation();
			// addContentView adds the layout on top of the existing content without removing
			// anything, so each call adds one more banner container.
			paramActivity.addContentView(layout, params);

		} catch (Exception e) {
			Log.e(
					"showBanner(Context paramContext)",
					"Exception: showBanner(Context paramContext)", e);
		}

	}

	
	/**
	 * Rebuilds the banner from the context saved by showBanner(Context) or showBannerInLayout; if
	 * neither ran on this instance it returns with nothing shown.
	 */
	public void showBanner() {
		
		if (_bncontext == null)
			return;

		try {			
			Activity paramActivity = (Activity) _bncontext;
			adView = new AdView(paramActivity);
			// 广告ID
			adView.setAdUnitId(publickey.getBannerKey());
			adView.setAdSize(publickey.getAdSize());
			LinearLayout layout = new LinearLayout(paramActivity);
			layout.addView(adView);

			AdRequest adRequest = getAdRequest();
			// 加载广告
			adView.loadAd(adRequest);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			// 控制广告条宽度
			FrameLayout.LayoutParams.WRAP_CONTENT,
			// 控制广告条高度
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = publickey.getbannerlocation();
			paramActivity.addContentView(layout, params);

		} catch (Exception e) {

			Log.e(
					"showBanner()",
					"Exception: showBanner()", e);
		}

	}
	

	
	/**
	 * Same steps as showBanner(Context), but it takes an Activity directly, so there is no cast
	 * and no context is saved for showBanner().
	 */
	public void showBannerAct(Activity paramActivity) {
		if (paramActivity == null)
			return;
		
		try {
			adView = new AdView(paramActivity);
			// 广告ID
			adView.setAdUnitId(publickey.getBannerKey());
			adView.setAdSize(publickey.getAdSize());
			LinearLayout layout = new LinearLayout(paramActivity);
			layout.addView(adView);
			AdRequest adRequest = getAdRequest();

			// 加载广告
			adView.loadAd(adRequest);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			// 控制广告条宽度
			FrameLayout.LayoutParams.WRAP_CONTENT,
			// 控制广告条高度
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = publickey.getbannerlocation();
			paramActivity.addContentView(layout, params);

		} catch (Exception e) {
			Log.e(
					"showBanner(Context paramContext)",
					"Exception: showBanner(Context paramContext)", e);
		}

	}

	/**
	 * Puts the banner inside the caller's RelativeLayout instead of the content view and keeps
	 * both the context and the layout on this instance.
	 */
	public void showBannerInLayout(Context paramContext,RelativeLayout banner_layout) {
		if (paramContext == null)
			return;
		if (banner_layout == null)
			return;
		try {
			this._bncontext = paramContext;
			this._banner_layout = banner_layout;
			Activity paramActivity = (Activity) paramContext;
			// The static field, so adviewOnPause, adviewOnResume and the destroy helpers reach this
			// banner too.
			adView = new AdView(paramActivity);
			adView.setAdUnitId(publickey.getBannerKey());
			adView.setAdSize(publickey.getAdSize());
			_banner_layout.addView(adView);
			// Hidden until the listener below reports a load, so an empty slot takes no space; a
			// failed load hides it again.
			_banner_layout.setVisibility(View.GONE);

			AdRequest adRequest = getAdRequest();
			// 加载广告
			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					_banner_layout.setVisibility(View.VISIBLE);

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					_banner_layout.setVisibility(View.GONE);
				}
			});

		} catch (Exception e) {
			Log
					.e("showBannerInLayout(Context paramContext)",
							"Exception: showBannerInLayout(Context paramContext)",
							e);
		}

	}

	/**
	 * A null adView means no banner was built yet or onDestroy or closeAdmob cleared it.
	 */
	public static void adviewOnPause() {
		if (adView != null)
			adView.pause();
	}

	public static void adviewOnResume() {
		if (adView != null)
			adView.resume();
	}

	/**
	 * Unlike onDestroy and closeAdmob, this keeps the reference, so adView still points at the
	 * destroyed view afterwards.
	 */
	public static void adviewOndestroy() {
		if (adView != null)
			adView.destroy();
	}

	/**
	 * Replaces the static interstitial with a new one and shows it as soon as it loads. A failed
	 * load does nothing and is not retried.
	 */
	public static void setFullWindows(Context paramContext) {
		if (paramContext == null)
			return;
		try {
			_cpcontext = paramContext;
			Activity paramActivity = (Activity) paramContext;
			interstitial = new InterstitialAd(paramActivity);
			interstitial.setAdUnitId(publickey.getCpKey());
			AdRequest adRequest = getAdRequest();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					interstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

			});

		} catch (Exception e) {
			Log.e("setFullWindows(Context paramContext)",
					"Exception: setFullWindows(Context paramContext)", e);
		}

	}

	/**
	 * Loads an interstitial without showing it, for a later showFullWindows. Each close starts a
	 * fresh load, so the next showFullWindows has an ad ready again.
	 */
	public static void setFullWindowsNotShow(Context paramContext) {
		if (paramContext == null)
			return;
		try {
			_cpcontext = paramContext;
			Activity paramActivity = (Activity) paramContext;
			interstitial = new InterstitialAd(paramActivity);
			interstitial.setAdUnitId(publickey.getCpKey());
			AdRequest adRequest = getAdRequest();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					interstitial.loadAd(getAdRequest());
				}

			});

		} catch (Exception e) {
			Log.e("setFullWindows(Context paramContext)",
					"Exception: setFullWindows(Context paramContext)", e);
		}

	}

	/**
	 * Same behavior as setFullWindows.
	 */
	public static void setFullWindowsNoLB(Context paramContext) {
		if (paramContext == null)
			return;
		try {
			_cpcontext = paramContext;
			Activity paramActivity = (Activity) paramContext;
			interstitial = new InterstitialAd(paramActivity);
			interstitial.setAdUnitId(publickey.getCpKey());
			AdRequest adRequest = getAdRequest();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					interstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

			});

		} catch (Exception e) {
			Log.e("setFullWindows(Context paramContext)",
					"Exception: setFullWindows(Context paramContext)", e);
		}

	}

	/**
	 * Like setFullWindows, but it takes an Activity, so there is no cast and _cpcontext is not
	 * updated.
	 */
	public static void setFullWindowsAct(Activity paramActivity) {
		if (paramActivity == null)
			return;
		try {
			interstitial = new InterstitialAd(paramActivity);
			interstitial.setAdUnitId(publickey.getCpKey());
			AdRequest adRequest = getAdRequest();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					interstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

			});

		} catch (Exception e) {
			Log.e("setFullWindowsAct(Context paramContext)",
					"Exception: setFullWindowsAct(Context paramContext)", e);
		}

	}

	/**
	 * Shows an interstitial on every third call, counted across app runs in the showAdmobCpTimes
	 * preference.
	 */
	public static void setFullWindowsTimes(Context paramContext) {
		if (paramContext == null)
			return;
		_cpcontext = paramContext;

		try {

			SharedPreferences settings = paramContext.getSharedPreferences(
					"showAdmobCp", Context.MODE_PRIVATE);

			int showTimes = settings.getInt("showAdmobCpTimes", 0);

			// Stored values 0 and 1 are bumped to 1 and 2 with no ad. A stored 2 or more takes the
			// else branch. Example: successive calls see 0, 1 and 2, so the third call loads and
			// shows, then the count goes back to 0.
			if (showTimes < 2) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("showAdmobCpTimes", showTimes + 1);
				editor.commit();
			} else {

				Activity paramActivity = (Activity) paramContext;
				interstitial = new InterstitialAd(paramActivity);
				interstitial.setAdUnitId(publickey.getCpKey());
				AdRequest adRequest = getAdRequest();
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						interstitial.show();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
					}

				});
				// The counter resets as soon as the load starts, so a failed load still uses up
				// the turn.
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("showAdmobCpTimes", 0);
				editor.commit();
			}

		} catch (Exception e) {
			Log.e("setFullWindowsTimes(Context paramContext)",
					"Exception: setFullWindowsTimes(Context paramContext)", e);
		}
	}

	/**
	 * Loads with no listener, so nothing shows until showFullWindows; there is no null check on
	 * the activity here.
	 */
	public static void loadFullWindows(Activity paramActivity) {
		interstitial = new InterstitialAd(paramActivity);
		interstitial.setAdUnitId(publickey.getCpKey());
		AdRequest adRequest = getAdRequest();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Shows only an ad that has finished loading; otherwise the call does nothing and nothing is
	 * queued.
	 */
	public static void showFullWindows() {
		if (interstitial != null && interstitial.isLoaded())
			interstitial.show();
	}

	/**
	 * Swallows the first call after class load or InitAdmob, then behaves like showFullWindows.
	 */
	public static void showFullWindowsNotFirst() {
		if (isFirst) {
			isFirst = false;
			return;
		}
		if (interstitial != null && interstitial.isLoaded())
			interstitial.show();
	}

	/**
	 * Shows interstitial_exit only once it has loaded; any exception from the call is logged
	 * rather than thrown.
	 */
	public static void showFullWindowsExit() {
		try {
			if (interstitial_exit != null && interstitial_exit.isLoaded())
				interstitial_exit.show();
		} catch (Exception e) {
			Log.e("showFullWindowsExit()", "Exception: showFullWindowsExit()", e);
		}
	}

	/**
	 * Destroys and forgets the banner, then detaches the interstitial listener, ignoring any
	 * error.
	 */
	public static void onDestroy(Activity paramActivity) {
		try {
			if (adView != null) {
				adView.destroy();
				adView = null;
			}
			// A pending interstitial shows nothing once it loads. A null interstitial ends up in the
			// empty catch.
			interstitial.setAdListener(null);
		} catch (Exception e) {

		}
	}

	/**
	 * Nulls adView after destroying it, so later pause or resume calls do nothing; the
	 * interstitial is left alone.
	 */
	public static void closeAdmob() {

		try {
			if (adView != null) {
				adView.destroy();
				adView = null;
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Acts only while a load is in progress; an interstitial that has already loaded stays in
	 * place and can still be shown.
	 */
	public static void stopCp() {
		try {
			if (interstitial != null && interstitial.isLoading()) {
				// The pending interstitial shows nothing once it loads.
				interstitial.setAdListener(null);
				// With the field null, showFullWindows and showFullWindowsNotFirst find nothing to
				// show.
				interstitial = null;
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Treats the dialograte preference as a countdown: 0 and 1 are incremented, 2 opens the
	 * dialog, and negative values go up by one per call. Example: after Later or Share reset it to
	 * 0, calls see 0, 1 and 2, so the third call shows the dialog again.
	 */
	public static void showRate(Context paramContext) {
		if (paramContext == null)
			return;
		final Context context = paramContext;
		final SharedPreferences settings = paramContext.getSharedPreferences(
				"rateflag", Context.MODE_PRIVATE);

		int rateCount = settings.getInt("dialograte", 0);

		// Values above 2 pass both inner branches and change nothing, which is how the 5 written
		// by OK stops the dialog.
		if (rateCount > -1) {
			if (rateCount == 2) {

				AlertDialog alertDialog = new AlertDialog.Builder(context)
						.setTitle("Rate 5\ufffd\ufffd")
						.setMessage(
								"If you like this app, please give it 5 star rating on the Google Play. It will help us a lot to develop the app!")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										
										
										
										// 去评论
										Uri uri = Uri.parse("market://details?id="+context.getPackageName());
	
	
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										
	
										try {
											// If no activity can open the store link,
											// ActivityNotFoundException is ignored and the count
											// is still set below.
											context.startActivity(intent);
	
										} catch (ActivityNotFoundException e) {
										}
										
										SharedPreferences.Editor editor = settings.edit();
										// 5 is above 2 and not negative, so later calls neither
										// count nor show.
										editor.putInt("dialograte", 5);
										editor.commit();

									}

								}).setNegativeButton("Later", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								SharedPreferences.Editor editor = settings.edit();
								editor.putInt("dialograte", 0);
								editor.commit();
								
							}
						})
						.setNeutralButton("Share",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										
										
										SharedPreferences.Editor editor = settings.edit();
										editor.putInt("dialograte", 0);
										editor.commit();
										// 分享到
										Intent intent = new Intent(
												Intent.ACTION_SEND);
										intent.setType("text/plain");
	
										intent.putExtra(Intent.EXTRA_SUBJECT,"Share");
	
										intent.putExtra(Intent.EXTRA_TEXT,"I would like to share this APP with you...");
	
										// The flag goes on the inner send intent; the chooser
										// wraps it.
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
										context.startActivity(Intent.createChooser(intent, "Share List"));															
									}
								}).create();
				alertDialog.show();
			} else if (rateCount < 2) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("dialograte", rateCount + 1);
				editor.commit();
			}
		} else if (rateCount < 0) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("dialograte", rateCount + 1);
			editor.commit();
		}

	}

	/**
	 * Uses the same countdown on the same rateflag preference as showRate, so the two share one
	 * counter, but OK here writes -5 instead of 5.
	 */
	public static void showRateAct(Activity paramActivity) {
		if (paramActivity == null)
			return;
		final Activity context = paramActivity;
		final SharedPreferences settings = paramActivity.getSharedPreferences(
				"rateflag", Context.MODE_PRIVATE);

		int rateCount = settings.getInt("dialograte", 0);

		if (rateCount > -1) {
			if (rateCount == 2) {

				AlertDialog alertDialog = new AlertDialog.Builder(context)
						.setTitle("Rate 5\ufffd\ufffd")
						.setMessage(
								"If you like this app, please give it 5 star rating on the Google Play. It will help us a lot to develop the app!")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										

										// 去评论
										Uri uri = Uri.parse("market://details?id="+context.getPackageName());


										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										

										try {
											context.startActivity(intent);

										} catch (ActivityNotFoundException e) {
										}								
										SharedPreferences.Editor editor = settings.edit();
										// -5 restarts the countdown from below: five calls bring
										// it to 0 and two more to 2, so the dialog returns on the
										// eighth call after OK.
										editor.putInt("dialograte", -5);
										editor.commit();

									}

								})
						.setNegativeButton("Later",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										SharedPreferences.Editor editor = settings.edit();
										editor.putInt("dialograte", 0);
										editor.commit();
									}
								})
						.setNeutralButton("Share",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										SharedPreferences.Editor editor = settings.edit();
										editor.putInt("dialograte", 0);
										editor.commit();
										// 分享到
										Intent intent = new Intent(
												Intent.ACTION_SEND);
										intent.setType("text/plain");

										intent.putExtra(Intent.EXTRA_SUBJECT,
												"Share");

										intent.putExtra(Intent.EXTRA_TEXT,
												"I would like to share this APP with you...");

										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

										context.startActivity(Intent
												.createChooser(intent,
														"Share List"));
									}
								}).create();
				alertDialog.show();
			} else if (rateCount < 2) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("dialograte", rateCount + 1);
				editor.commit();
			}
		} else if (rateCount < 0) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("dialograte", rateCount + 1);
			editor.commit();
		}

	}

	/**
	 * Any message clears isExit; exit posts one 2000 ms after the first press to close the
	 * double-press window.
	 */
	static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;

		}
	};

	/**
	 * Needs an Activity context. The first call shows txtExit as a toast and opens a 2-second
	 * window; a second call inside that window finishes the activity, while a later one starts the
	 * window over.
	 */
	public static void exit(Context paramContext, String txtExit) {
		
		Activity paramActivity = (Activity) paramContext;
		
		if (isExit == false) {
			isExit = true;
			Toast.makeText(paramActivity, txtExit, Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			paramActivity.finish();

		}

	}

	/**
	 * finishGame acts only after setStrFinish has set this to "1".
	 */
	public static String strFinish = "0";

	/**
	 * Does nothing until setStrFinish has been called; after that it finishes the activity and
	 * ends the whole process.
	 */
	public static void finishGame(Activity paramActivity) {

		if (strFinish == "1") {
			paramActivity.finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}

	}

	public static void setStrFinish() {
		strFinish = "1";
	}

	/**
	 * Builds a plain request. When publickey.getTestBool() gives "1", that request is replaced by
	 * one that registers a test device. Since getTestBool returns "0", the plain request is used.
	 */
	public static AdRequest getAdRequest() {
		AdRequest adRequest = new AdRequest.Builder().build();
		if (publickey.getTestBool() == "1") {
			adRequest = new AdRequest.Builder()
					.addTestDevice("09DF59C21112B8973ADAF7F6738F08FC")
					.addTestDevice("09DF59C21112B8973ADAF7F6738F08FC").build();
		}
		return adRequest;
	}

}

/*
 * Runnable that stores three untyped values at construction and does nothing with them until run.
 * At that point it casts them to the parameter types of the case picked by kind and passes them
 * on, always using first as the receiver or holder. The caller must pair the kind with values of
 * matching types, or run throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.inmobi.media.l1_2;
import com.inmobi.media.va_2;
import com.ironsource.dc;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.webview.WebView;

import app.billing.ManageSubscriptionClick;
import app.ownerscope.ViewRefs;
import app.ui3.ViewClickUtils;
import functions.Consumer2;
import functions.Supplier;

/**
 * Runnable with three captured values that dispatches on its kind:
 * 0 calls [l1_2.a], 1 calls [va_2.a], 2 calls [UnityAds.b],
 * 3 sets the subscription click action on a text view, 4 calls [dc.Q],
 * any other kind calls [WebView.b].
 */
public final class DeferredActionRunnable implements Runnable {
	/**
	 * 0 to 4 pick their own case; any other value, negative included, runs the web-view branch.
	 */
	public final int kind;

	/**
	 * Cast in every branch to that case's receiver type, for example l1_2 for kind 0 or ViewRefs
	 * for kind 3.
	 */
	public final Object first;

	public final Object second;

	public final Object third;

	public DeferredActionRunnable(
		Object first,
		Object second,
		Object third,
		int kind
	) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void run() {
		switch (this.kind) {
		case 0:
			// The casts happen before the call, so a mismatched second or third value fails here
			// before l1_2.a runs.
			final Supplier supplier = (Supplier) this.second;
			final Consumer2 consumer = (Consumer2) this.third;
			l1_2.a((l1_2) this.first, supplier, consumer);
			break;
		case 1:
			va_2.a((va_2) this.first,
				(String) this.second, (String) this.third);
			break;

		case 2:
			final Throwable th = (Throwable) this.third;
			UnityAds.b((IUnityAdsLoadListener) this.first,
				(String) this.second, th);
			break;

		case 3:
			// The text view is read from the ViewRefs holder when the task runs, not when it is
			// built, so it binds whatever view the holder has at that moment.
			final TextView textView = (TextView) ((ViewRefs) this.first).textView;
			// A new ManageSubscriptionClick is built from the captured activity and purchase on
			// each run and set as that view's click action.
			ViewClickUtils.setClickAction(new ManageSubscriptionClick((Activity) this.second, (Purchase) this.third),
				textView);
			break;

		case 4:
			final AdapterNativeAdViewBinder adapterNativeAdViewBinder = (AdapterNativeAdViewBinder) this.third;
			dc.Q((dc) this.first, (AdapterNativeAdData) this.second,
				adapterNativeAdViewBinder);
			break;

		default:
			ValueCallback valueCallback = (ValueCallback) this.third;
			WebView.b(
				(WebView) this.first,
				(String) this.second, valueCallback);
			break;
		}
	}
}

/*
 * Supplier that holds one untyped value and does nothing until invoke. At that point it casts the
 * value to the type the kind needs and returns a result. The cases that only cause side effects
 * return Unit.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.inmobi.media.Ec;
import com.inmobi.media.L0_2;
import com.inmobi.media.fd;
import com.inmobi.media.ue;
import com.inmobi.media.y2_2;

import java.io.File;
import java.util.regex.Pattern;

import animation.ViewAnimationListener;
import app.billing.SubscriptionDialog;
import core.LazyValue;
import core.Unit;
import core.ValuePair;
import functions.Supplier;
import http.ContentType;
import imaging.BitmapDefaults;
import network.CachedResponse;
import resources.ResourceInfo;

/**
 * No-argument function bound to a captured value: kinds 0 to 5 delegate
 * to inmobi helpers, 6 fades the captured image view in, 7 returns the
 * captured context's cache directory, 8 dismisses the captured dialog,
 * 9 parses the response's Content-Type header, any other kind returns
 * the second value of a lazily computed pair.
 */
public final class ValueSupplier implements Supplier {
	public final int kind;

	public final Object target;

	public ValueSupplier(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		// Stays null in case 9 when the header is missing, and the default case returns null when
		// the lazy pair is null.
		Object r = null;
		switch (this.kind) {
		case 0: {
			r = com.inmobi.media.A0_2.b((com.inmobi.media.A0_2) this.target);
			break;
		}
		case 1: {
			r = Ec.a((Ec) this.target);
			break;
		}
		case 2: {
			r = L0_2.a((L0_2) this.target);
			break;
		}
		case 3: {
			r = fd.a((fd) this.target);
			break;
		}
		case 4: {
			r = ue.b((ue) this.target);
			break;
		}
		case 5: {
			r = y2_2.a((y2_2) this.target);
			break;
		}
		case 6: {
			final ImageView imageView = (ImageView) this.target;
			// Throws NullPointerException when SubscriptionDialog.instance is null, before any
			// animation starts.
			SubscriptionDialog.instance.getClass();
			// Animates to full opacity after a 3000 ms delay over 500 ms, with a
			// ViewAnimationListener built from the view and kind 1.
			imageView.animate().alpha(1f).setStartDelay(3000).setDuration(500)
				.setListener(new ViewAnimationListener(imageView, 1)).start();
			r = Unit.INSTANCE;
			break;
		}
		case 7: {
			Context context = (Context) this.target;
			Bitmap.Config config = BitmapDefaults.defaultConfig;
			File cacheDir = context.getCacheDir();
			// A null cache directory ends the call with IllegalStateException instead of returning
			// null.
			if (cacheDir == null) {
				throw new IllegalStateException(
					"cacheDir == null");
			}
			// The result of mkdirs is ignored, so the directory is returned whether or not it had
			// to be created.
			cacheDir.mkdirs();
			r = cacheDir;
			break;
		}
		case 8: {
			((Dialog) this.target).dismiss();
			r = Unit.INSTANCE;
			break;
		}
		case 9:
			String header = ((CachedResponse) this.target).headers.get("Content-Type");
			r = null;
			if (header != null) {
				Pattern compile = ContentType.typePattern;
				r = ContentType.Parser.parse(header);
			}
			break;
		// Reached by kinds 10 and above and by negative kinds.
		default: {
			// Only the pair's second element is returned, cast to String, so a non-String value
			// there throws ClassCastException.
			ValuePair value = (ValuePair) ((LazyValue) ((ResourceInfo) this.target).lazyEntry).getValue();
			r = value != null ? (String) value.second : null;
		}
		}
		return r;
	}
}

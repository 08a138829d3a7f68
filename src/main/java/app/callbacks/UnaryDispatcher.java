package app.callbacks;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Ff;
import com.inmobi.media.Hc;
import com.inmobi.media.ci;
import com.inmobi.media.gk;
import com.inmobi.media.va_2;

import functions.Consumer2;

/**
 * One-argument function that passes its argument together with a
 * captured value to a captured receiver: kind 0 calls [Hc.a], any other
 * kind calls [va_2.a].
 */
public final class UnaryDispatcher implements Consumer2 {
	public final int kind;

	public final Object first;

	public final Object second;

	public UnaryDispatcher(
		int kind,
		Object first,
		Object second
	) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke(Object field1) {
		// The invoke argument fills the last parameter: an InMobiNative for kind 0, a ci
		// otherwise.
		switch (this.kind) {
		case 0:
			return Hc.a((Hc) this.first,
				(gk) this.second,
				(InMobiNative) field1);

		default:
			return va_2.a((va_2) this.first, (Ff) this.second,
				(ci) field1);
		}
	}
}

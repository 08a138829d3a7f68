package app.callbacks;

import android.content.Intent;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;
import com.inmobi.media.tk;
import com.inmobi.media.w3_2;
import com.inmobi.media.x5_2;

/**
 * Runnable without captured state: kind 0 calls [tk.b], kind 1 calls
 * [w3_2.a], kind 2 calls [x5_2.H], any other kind starts the ruler
 * activity from the main activity.
 */
public final class RunnableDispatcher implements java.lang.Runnable {
	public final int kind;

	public RunnableDispatcher(
		int kind
	) {
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (this.kind) {
		case 0:
			tk.b();
			break;
		case 1:
			w3_2.a();
			break;
		case 2:
			x5_2.H();
			break;
		default:
			// The pending flag clears before launching, so a later request can start the ruler
			// again.
			MainActivity.launchPending = false;
			// Uses the static main activity instance, which must exist when this runs.
			Intent startRulerIntent = new Intent(MainActivity.instance,
				rulerActivity2.class);
			MainActivity.instance.startActivity(startRulerIntent);
			break;
		}
	}
}

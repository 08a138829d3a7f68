package app.callbacks;

import android.content.Intent;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

/**
 * Runnable without captured state: kinds 0-2 were InMobi SDK code that R8 had merged into this
 * class (not in the build; they do nothing), any other kind starts the ruler activity from the
 * main activity.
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
		case 1:
		case 2:
			break;
		default:
			// The pending flag clears before launching, so a later request can start the ruler
			// again.
			MainActivity.pendingRulerLaunch = false;
			// Uses the static main activity instance, which must exist when this runs.
			Intent startRulerIntent = new Intent(MainActivity.instance,
				rulerActivity2.class);
			MainActivity.instance.startActivity(startRulerIntent);
			break;
		}
	}
}

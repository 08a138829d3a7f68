/*
 * Relays analytics messages and, in other roles, ad-loading callbacks through two untyped slots,
 * holder and listener. The type each slot must have depends on the method. For analytics, the
 * binder fills listener with the measurement handler and holder with the timed listener.
 * onMessageReceived then picks one of them for each event, based on its origin.
 */
package app.analytics;

import app.eventlog.EventSink;
import app.eventlog.TimedListener;
import app.measure.MeasurementVisualizer;

import ui.runtime.State;
import ui.subcompose.MeasurePolicy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.internal.V_2;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.gc;
import com.google.android.gms.internal.ads.zzcdo;
import com.google.android.gms.internal.ads.zzcvk;
import com.google.android.gms.internal.ads.zzcvz;
import com.google.android.gms.internal.ads.zzdax;
import com.google.android.gms.internal.ads.zzdlg;
import com.google.android.gms.internal.ads.zzdlh;
import com.google.android.gms.internal.ads.zzejj;
import com.google.android.gms.internal.ads.zzfhr;
import com.google.android.gms.internal.ads.zzfir;
import com.google.android.gms.internal.ads.zzfji;
import com.google.android.gms.internal.ads.zzgyj;

import java.util.Locale;

public final class AnalyticsMessageRelay implements zzgyj, zzdlh {
    /**
     * Untyped slot that each method casts to the type its role needs; a use that does not match
     * fails the cast.
     */
    public Object holder;
    public Object listener;

    public AnalyticsMessageRelay() {
    }

    /**
     * Works only when listener holds a State whose value is a MeasurePolicy.
     */
    public MeasurePolicy getLogger() {
        return (MeasurePolicy) ((State) this.listener).getValue();
    }

    @Override // com.google.android.gms.internal.ads.zzdlh
    public void d(boolean enabled, Context context, zzdax adData) throws zzdlg {
        try {
            // A failure in either call surfaces as a zzdlg that wraps the original cause. The
            // inner catch first turns any Throwable into a zzfir.
            zzfji zzfjiVar = (zzfji) ((zzejj) this.holder).b;
            zzfjiVar.b(enabled);
            try {
                zzfjiVar.a.I1(new ObjectWrapper(context));
            } catch (Throwable th) {
                throw new zzfir(th);
            }
        } catch (zzfir e) {
            throw new zzdlg(e.getCause());
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgyj
    public void zza(Throwable th) {
        zzcvz loader = (zzcvz) this.listener;
        loader.getClass();
        // Posts a V_2 task for the loader on zzcdo.f before passing the failure on to the holder.
        zzcdo.f.execute(new V_2(loader, 3));
        ((gc) this.holder).zza(th);
    }

    @Override
    public zzfhr zzb() {
        return (zzfhr) this.listener;
    }

    public void onMessageReceived(int i, Bundle bundle) {
        Locale locale = Locale.US;
        String str = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
        // The whole message is logged only when the Crashlytics tag allows level 2, which is
        // Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
        String string = bundle.getString("name");
        // Messages without a name are dropped.
        if (string == null) {
            return;
        }
        Bundle bundle2 = bundle.getBundle("params");
        // A missing params bundle is replaced by an empty one, so the origin check and the sink
        // always get a non-null bundle.
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        // Events whose _o param is "clx" go to the timed listener in holder. All others, including
        // those with no _o, go to the handler in listener. If that slot is still null, the event
        // is skipped.
        EventSink eventSink = "clx".equals(bundle2.getString("_o")) ? (TimedListener) this.holder : (MeasurementVisualizer) this.listener;
        if (eventSink != null) {
            eventSink.onEvent(bundle2, string);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgyj
    public void zzb(Object obj) {
        // The result must be a zzcvk. The same loader task is posted before the result is passed
        // on.
        zzcvk zzcvkVar = (zzcvk) obj;
        zzcvz loader = (zzcvz) this.listener;
        loader.getClass();
        zzcdo.f.execute(new V_2(loader, 3));
        ((gc) this.holder).zzb(zzcvkVar);
    }
}

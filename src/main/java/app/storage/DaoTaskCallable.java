/*
 * Bundles three unrelated tasks behind one Callable, chosen by the mode field. Mode 0 inserts a
 * measurement entity through the DAO's insert adapter inside a Room transaction and returns the
 * Unit singleton. Mode 1 calls zzc on the zzu held by a zzfpi for a target string, and attaches
 * one Base64 entry only when a flag is on and the target passes one of two checks. Any other mode
 * asks a provider for a string from a Context and reports one of two codes when it cannot. payload
 * and extra change type with mode, so the casts in call() succeed only when the constructor
 * arguments match the mode.
 */
package app.storage;

import android.content.Context;
import android.util.Base64;

import androidx.room.RoomDatabase;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.internal.ads.J3_2;
import com.google.android.gms.internal.ads.N3_2;
import com.google.android.gms.internal.ads.Yf;
import com.google.android.gms.internal.ads.ue;
import com.google.android.gms.internal.ads.zzbgk;
import com.google.android.gms.internal.ads.zzfpi;
import com.google.android.gms.internal.ads.zzgnc;
import com.google.android.gms.internal.ads.zzhyu;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import com.alreno.lanberix.data.repository.local.measurement.AppDatabase_Impl;
import core.Unit;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class DaoTaskCallable implements Callable {
    // selects which task call() runs
    public final int mode;
    /**
     * Main argument: the entity to insert in mode 0, a zzfpi in mode 1, a Yf otherwise.
     */
    public final Object payload;
    /**
     * Secondary argument: the MeasurementDao_Impl in mode 0, the target String in mode 1, a
     * Context otherwise.
     */
    public final Object extra;

    /**
     * Generic constructor; the caller must pass payload and extra of the types the mode expects,
     * or call() fails with a ClassCastException.
     */
    public DaoTaskCallable(int mode, Object payload, Object extra) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Constructor for the insert task; it fixes mode to 0, with the DAO in extra and the entity in
     * payload.
     */
    public DaoTaskCallable(MeasurementDao_Impl dao, StaticMultitypeMeasurementEntity entity) {
        mode = 0;
        this.extra = dao;
        this.payload = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                MeasurementDao_Impl dao = (MeasurementDao_Impl) this.extra;
                RoomDatabase database = (AppDatabase_Impl) dao.database;
                // The insert commits only if setTransactionSuccessful is reached; if insert
                // throws, endTransaction in the finally block rolls it back and the exception
                // propagates.
                database.beginTransaction();
                try {
                    ((MeasurementInsertAdapter) dao.insertAdapter).insert((StaticMultitypeMeasurementEntity) this.payload);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Must run on every path, including the return above, to close the transaction
                    // begun before the try.
                    database.endTransaction();
                }
            case 1:
                zzfpi source = (zzfpi) this.payload;
                // getClass() acts as a null check: a null payload fails here with
                // NullPointerException before any flag is read.
                source.getClass();
                J3_2 enabledFlag = zzbgk.fa;
                // When the flag is false the map branch is skipped and zzc receives a null map.
                boolean enabled = (Boolean) zzbd.zzc().a(enabledFlag);
                String encoded = null;
                String target = (String) this.extra;
                zzu client = source.d;
                zzt result;
                // The flag must be on and at least one of zzi or zzj must accept the target; zzj
                // is not called when zzi returns true.
                if (enabled && (com.google.android.gms.ads.internal.zzt.zzc().zzi(target)
                        || com.google.android.gms.ads.internal.zzt.zzc().zzj(target))) {
                    zzhyu holder = source.g.c;
                    if (holder != null) {
                        // Flags 10 are URL_SAFE (8) plus NO_WRAP (2): the output uses '-' and '_'
                        // and has no line breaks, but keeps its padding; for example, 3 bytes give
                        // 4 characters.
                        encoded = Base64.encodeToString(holder.g(), 10);
                    }
                    // Created even when holder is null, so in that case zzc gets an empty map
                    // rather than null.
                    HashMap map = new HashMap<>();
                    if (encoded != null) {
                        N3_2 keyFlag = zzbgk.ga;
                        // The entry's key comes from a flag value, and at most one entry is ever
                        // added.
                        map.put((String) zzbd.zzc().a(keyFlag), encoded);
                    }
                    result = client.zzc(target, map);
                } else {
                    result = client.zzc(target, null);
                }
                return result;
            default:
                // Default result returned when either failure code is reported, so this path never
                // returns null.
                String value = "";
                ue provider = ((Yf) this.payload).a.b();
                zzgnc reporter = ((Yf) this.payload).d;
                if (provider == null) {
                    // With no provider, code 15004 is reported and the default is returned without
                    // consulting the Context.
                    reporter.b(15004);
                } else {
                    String computed = provider.a((Context) this.extra);
                    if (computed != null) {
                        value = computed;
                    } else {
                        // The provider exists but gave null, so the other code, 15006, is
                        // reported, which keeps this case apart from a missing provider.
                        reporter.b(15006);
                    }
                }
                return value;
        }
    }
}

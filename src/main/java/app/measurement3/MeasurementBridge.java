/*
 * Adapts the zzky interface onto the single zzdv held in service. Most calls either post a new
 * task object to service.e and return at once, or pass their arguments straight to service.d,
 * service.c or service.a and return what comes back. The String and long getters instead put a
 * fresh zzdi into the posted task, then read a value out of it through h0 and y0. Only the long
 * getter has a fallback for when that value is null.
 */
package app.measurement3;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.B_2;
import com.google.android.gms.internal.measurement.C_2;
import com.google.android.gms.internal.measurement.D_2;
import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.H_2;
import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzdv;
import com.google.android.gms.measurement.internal.zzky;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements zzky {
    public final zzdv service;

    public MeasurementBridge(zzdv service2) {
        service = service2;
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final void c(String str) {
        service.e(new B_2(service, str));
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final void e(String str, Bundle bundle, String str2) {
        // The task receives str, then str2, then bundle, although the bundle is the second
        // parameter here.
        service.e(new v_2(service, str, str2, bundle));
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final void f(String str, Bundle bundle, String str2) {
        // Same argument order as e, but this builds N_2 with an extra true flag, where e builds
        // v_2 with no flag.
        service.e(new N_2(service, str, str2, bundle, true));
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final Map<String, Object> g(String str, String str2, boolean z) {
        return service.d(str, str2, z);
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final List<Bundle> l(String str, String str2) {
        return service.c(str, str2);
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final void m(Bundle bundle) {
        service.e(new w_2(service, bundle));
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final int zza(String str) {
        return service.a(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final long zza() {
        zzdv zzdvVar = service;
        zzdi zzdiVar = new zzdi();
        zzdvVar.e(new E_2(zzdvVar, zzdiVar));
        // y0 with Long.class yields a Long or null; on null the method makes a value locally
        // instead of failing.
        Long valueOf = (Long) zzdi.y0(Long.class, zzdiVar.h0(500L));
        if (valueOf != null) {
            return valueOf.longValue();
        }
        // Fallback: raise the counter f on service by one and add it to a random long seeded with
        // nanoTime XOR b.currentTimeMillis(). For example, with f at 0 the counter becomes 1 and
        // the result is nextLong() + 1. The sum wraps around if nextLong() is close to
        // Long.MAX_VALUE.
        int i = zzdvVar.f + 1;
        zzdvVar.f = i;
        return new Random(System.nanoTime() ^ zzdvVar.b.currentTimeMillis()).nextLong() + i;
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final void zzc(String str) {
        service.e(new D_2(service, str));
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final String zzf() {
        zzdv zzdvVar = service;
        zzdi zzdiVar = new zzdi();
        zzdvVar.e(new F_2(zzdvVar, zzdiVar));
        // Unlike zzg, zzh and zzi, this passes 50 rather than 500 to h0; the String cast lets a
        // null result through.
        return (String) zzdi.y0(String.class, zzdiVar.h0(50L));
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final String zzg() {
        zzdv zzdvVar = service;
        zzdi zzdiVar = new zzdi();
        zzdvVar.e(new G_2(zzdvVar, zzdiVar));
        return (String) zzdi.y0(String.class, zzdiVar.h0(500L));
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final String zzh() {
        zzdv zzdvVar = service;
        zzdi zzdiVar = new zzdi();
        zzdvVar.e(new H_2(zzdvVar, zzdiVar));
        return (String) zzdi.y0(String.class, zzdiVar.h0(500L));
    }

    @Override // com.google.android.gms.measurement.internal.zzky
    public final String zzi() {
        zzdv zzdvVar = service;
        zzdi zzdiVar = new zzdi();
        zzdvVar.e(new C_2(zzdvVar, zzdiVar));
        return (String) zzdi.y0(String.class, zzdiVar.h0(500L));
    }
}

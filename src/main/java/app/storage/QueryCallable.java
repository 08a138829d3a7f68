/*
 * Bundles three tasks behind one Callable selected by mode. Mode 0 runs a Room query and maps the
 * first row, if any, to a StaticMultitypeMeasurementEntity, returning null for an empty result.
 * Mode 1 waits on a Future obtained from the payload, with a timeout in seconds read from a flag.
 * Any other mode decodes a class name and a method name with a byte key, loads the class through a
 * given loader and returns the public Method with the stored parameter types. payload and extra
 * change type with mode, as the casts show.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.Af;
import com.google.android.gms.internal.ads.K3_2;
import com.google.android.gms.internal.ads.zzbgk;
import com.google.android.gms.internal.ads.zzbza;
import com.google.android.gms.internal.ads.zzect;
import com.google.android.gms.internal.ads.zzeeg;
import com.google.android.gms.internal.ads.zzget;
import com.google.android.gms.internal.ads.zzgeu;
import com.google.android.gms.internal.ads.zzgez;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import com.alreno.lanberix.data.repository.local.measurement.AppDatabase_Impl;
import dbutil.CursorColumns;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class QueryCallable implements Callable {
    // selects which task call() runs
    public final int mode;
    /**
     * Mode-dependent input: a RoomSQLiteQuery in mode 0, a zzect in mode 1, an Af otherwise.
     */
    public final Object payload;
    /**
     * Mode-dependent companion: the MeasurementDao_Impl in mode 0, a zzbza in mode 1, a zzgez
     * otherwise.
     */
    public final Object extra;

    public QueryCallable(int mode, Object payload, Object extra) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Constructor for the single-row lookup; fixes mode to 0.
     */
    public QueryCallable(MeasurementDao_Impl dao, RoomSQLiteQuery query) {
        mode = 0;
        this.extra = dao;
        this.payload = query;
    }

    /**
     * The checked exceptions come only from the mode 1 wait: an interrupted, failed or timed-out
     * Future.get.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws InterruptedException, ExecutionException, TimeoutException {
        switch (this.mode) {
            case 0:
                Cursor rawQuery = ((AppDatabase_Impl) ((MeasurementDao_Impl) this.extra).database).query((RoomSQLiteQuery) this.payload, null);
                try {
                    int indexForColumnName = CursorColumns.indexOf(rawQuery, "id");
                    int indexForColumnName2 = CursorColumns.indexOf(rawQuery, "name");
                    int indexForColumnName3 = CursorColumns.indexOf(rawQuery, "date");
                    int indexForColumnName4 = CursorColumns.indexOf(rawQuery, "size");
                    int indexForColumnName5 = CursorColumns.indexOf(rawQuery, "projecttype");
                    int indexForColumnName6 = CursorColumns.indexOf(rawQuery, "pathtoimage");
                    int indexForColumnName7 = CursorColumns.indexOf(rawQuery, "pathtoimagethumbnail");
                    int indexForColumnName8 = CursorColumns.indexOf(rawQuery, "project");
                    int indexForColumnName9 = CursorColumns.indexOf(rawQuery, "json");
                    // Only the first row is read, and any further rows are ignored; moveToFirst is
                    // false for an empty cursor, which leads to the null return.
                    if (rawQuery.moveToFirst()) {
                        StaticMultitypeMeasurementEntity staticMultitypeMeasurementEntity = new StaticMultitypeMeasurementEntity(rawQuery.isNull(indexForColumnName) ? null : Integer.valueOf(rawQuery.getInt(indexForColumnName)), rawQuery.isNull(indexForColumnName2) ? null : rawQuery.getString(indexForColumnName2), rawQuery.isNull(indexForColumnName3) ? null : rawQuery.getString(indexForColumnName3), rawQuery.isNull(indexForColumnName4) ? null : rawQuery.getString(indexForColumnName4), rawQuery.isNull(indexForColumnName5) ? null : Integer.valueOf(rawQuery.getInt(indexForColumnName5)), rawQuery.isNull(indexForColumnName6) ? null : rawQuery.getString(indexForColumnName6), rawQuery.isNull(indexForColumnName7) ? null : rawQuery.getString(indexForColumnName7), rawQuery.isNull(indexForColumnName8) ? null : rawQuery.getBlob(indexForColumnName8), rawQuery.isNull(indexForColumnName9) ? null : rawQuery.getString(indexForColumnName9));
                        // Cleanup is repeated on each exit (found, empty and thrown), since there
                        // is no finally block; any new exit must do the same.
                        rawQuery.close();
                        ((RoomSQLiteQuery) this.payload).release();
                        return staticMultitypeMeasurementEntity;
                    }
                    rawQuery.close();
                    ((RoomSQLiteQuery) this.payload).release();
                    return null;
                } catch (Throwable th) {
                    rawQuery.close();
                    ((RoomSQLiteQuery) this.payload).release();
                    throw th;
                }
            case 1:
                // Calls c on the payload's d field with the zzbza to get the Future, whose result
                // is then cast to zzeeg.
                Future future = ((zzect) this.payload).d.c((zzbza) this.extra);
                K3_2 timeoutFlag = zzbgk.x6;
                // The timeout comes from a flag as an Integer of seconds; with 5, get throws
                // TimeoutException if no result comes within 5 seconds, and ExecutionException
                // wraps a failure of the task itself.
                return (zzeeg) future.get(((Integer) zzbd.zzc().a(timeoutFlag)).intValue(), TimeUnit.SECONDS);
            default:
                ClassLoader classLoader = ((Af) this.payload).l;
                zzgeu decoder = ((Af) this.payload).d;
                // Key bytes passed to both decode calls along with each encoded string.
                byte[] bytes = ((Af) this.payload).k;
                zzgez reference = (zzgez) this.extra;
                String encodedClassName = reference.a;
                String encodedMethodName = reference.b;
                Class[] parameterTypes = reference.c;
                try {
                    // Only a null check on the decoder: the decode calls below are static and do
                    // not use this instance.
                    decoder.getClass();
                    byte[] classNameBytes = zzgeu.a(encodedClassName, bytes);
                    // The decoded bytes are read as UTF-8 to form the class name given to the
                    // payload's class loader.
                    Class<?> loadedClass = classLoader.loadClass(new String(classNameBytes, "UTF-8"));
                    byte[] methodNameBytes = zzgeu.a(encodedMethodName, bytes);
                    // getMethod finds only public methods, inherited ones included, whose
                    // parameter types match exactly.
                    return loadedClass.getMethod(new String(methodNameBytes, "UTF-8"), parameterTypes);
                } catch (zzget | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException e) {
                    // All five failure kinds, including a null at any step, become one unchecked
                    // IllegalStateException that keeps the cause.
                    throw new IllegalStateException(e);
                }
        }
    }
}

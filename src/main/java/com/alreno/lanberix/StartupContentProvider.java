/*
 * Uses a content provider only as a startup hook: Android creates providers at process start,
 * before Application.onCreate, and onCreate runs AppSetup.setup and then
 * StartupInitializer.initialize with the provider's context. Every data method returns null or 0,
 * so queries, inserts, updates and deletes do nothing.
 */
package com.alreno.lanberix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appsetup.AppSetup;
import startup.StartupInitializer;

public final class StartupContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // The context can be null, in which case setup is skipped but onCreate still reports
        // success.
        Context ctx = getContext();
        if (ctx != null) {
            AppSetup.setup(ctx);
            StartupInitializer.initialize(ctx);
        }
        return true;
    }

    @Nullable @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] proj, @Nullable String sel,
                        @Nullable String[] args, @Nullable String sortOrder) { return null; }

    @Nullable @Override
    public String getType(@NonNull Uri uri) { return null; }

    @Nullable @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) { return null; }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String sel, @Nullable String[] args) { return 0; }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String sel, @Nullable String[] args) { return 0; }
}

/*
 * Copies the content behind a Uri into app storage and returns the new file's path, or null when
 * the copy throws. saveToFilesDir and copyToCache first query the resolver for the display name
 * and keep only its last path segment. They then stream the bytes from openInputStream into a
 * FileOutputStream, and both need the activity field set beforehand. getDataColumnPath is a static
 * lookup of the _data column and does not use that field.
 */
package app.ui3;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alreno.lanberix.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

public final class FileUtils {
    public MainActivity activity;

    /**
     * Keeps only the last path segment, e.g. "a/b/c.jpg" becomes "c.jpg", so the copy lands
     * directly in the chosen directory; null stays null.
     */
    private static String baseName(String name) {
        return name == null ? null : new File(name).getName();
    }

    public static String getDataColumnPath(MainActivity mainActivity, Uri uri, String str, String[] strArr) {
        Cursor cursor = null;
        try {
            cursor = mainActivity.getContentResolver().query(uri, new String[]{"_data"}, str, strArr, null);
            // Returns the first matching row only. getColumnIndexOrThrow throws if there is no
            // _data column, and the finally block still closes the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final String saveToFilesDir(Uri uri, String str) {
        MainActivity mainActivity = this.activity;
        Cursor query = mainActivity.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
        int columnIndex = query.getColumnIndex("_display_name");
        int columnIndex2 = query.getColumnIndex("_size");
        // The moveToFirst result is not checked, so with no rows the getString that follows
        // throws.
        query.moveToFirst();
        String string = baseName(query.getString(columnIndex));
        Long.toString(query.getLong(columnIndex2));
        // str must not be null. A non-empty str gives files/<str>/<uuid>/<name>, e.g. str "img"
        // and name "a.jpg" give files/img/<uuid>/a.jpg, and the random UUID folder keeps copies of
        // the same name apart. An empty str writes files/<name> and replaces any earlier file with
        // that name.
        if (!str.equals("")) {
            String uuid = UUID.randomUUID().toString();
            File file = new File(mainActivity.getFilesDir() + File.separator + str + File.separator + uuid);
            if (!file.exists()) {
                // mkdirs creates both the str and uuid levels in one call.
                file.mkdirs();
            }
            File file2 = new File(mainActivity.getFilesDir() + File.separator + str + File.separator + uuid + File.separator + string);
            try {
                InputStream openInputStream = mainActivity.getContentResolver().openInputStream(uri);
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = openInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                openInputStream.close();
                fileOutputStream.close();
            } catch (Exception e) {
                Log.e("FileUtils", "Copy failed", e);
                return null;
            }
            return file2.getPath();
        }
        File file3 = new File(mainActivity.getFilesDir() + File.separator + string);
        try {
            InputStream openInputStream2 = mainActivity.getContentResolver().openInputStream(uri);
            FileOutputStream fileOutputStream2 = new FileOutputStream(file3);
            byte[] bArr2 = new byte[1024];
            while (true) {
                int read2 = openInputStream2.read(bArr2);
                if (read2 == -1) {
                    break;
                }
                fileOutputStream2.write(bArr2, 0, read2);
            }
            openInputStream2.close();
            fileOutputStream2.close();
        } catch (Exception e2) {
            Log.e("FileUtils", "Copy failed", e2);
            return null;
        }
        return file3.getPath();
    }

    public final String copyToCache(Uri uri) {
        MainActivity mainActivity = this.activity;
        // A null projection returns every column; getColumnIndex gives -1 for any missing one.
        Cursor query = mainActivity.getContentResolver().query(uri, null, null, null, null);
        int columnIndex = query.getColumnIndex("_display_name");
        int columnIndex2 = query.getColumnIndex("_size");
        query.moveToFirst();
        String string = query.getString(columnIndex);
        Long.toString(query.getLong(columnIndex2));
        // The cached file keeps the display name, so a later copy of a file with the same name
        // replaces it.
        File file = new File(mainActivity.getCacheDir(), baseName(string));
        try {
            InputStream openInputStream = mainActivity.getContentResolver().openInputStream(uri);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // A zero-length buffer would make read() return 0 forever
            byte[] bArr = new byte[Math.max(Math.min(openInputStream.available(), 1048576), 1024)];
            // The buffer is available() clamped to the range 1024 to 1048576 bytes: 0 gives 1024,
            // 200000 stays 200000, and 5000000 gives 1048576.
            while (true) {
                int read = openInputStream.read(bArr);
                if (read != -1) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    Log.e("FileUtils", "Size " + file.length());
                    openInputStream.close();
                    fileOutputStream.close();
                    Log.e("FileUtils", "Path " + file.getPath());
                    Log.e("FileUtils", "Size " + file.length());
                    return file.getPath();
                }
            }
        } catch (Exception e) {
            Log.e("FileUtils", "Copy failed", e);
            return null;
        }
    }
}

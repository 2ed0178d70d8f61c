/*
 * Turns a uri into a local file path for code that needs a File. A uri with no scheme or the file
 * scheme gives its own path. A content uri first asks its provider for the media data column, and
 * that path is used only if the file exists on disk; otherwise the content is streamed into the
 * cache directory. Any other scheme falls back to the uri's path.
 */
package com.torrelia.framwork.utiles;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The file behind a picked uri: a file uri's path, a media item's file, or else a copy in the app's cache. */
public final class FileUriUtils {
    private FileUriUtils() {
    }

    /**
     * Returns null for a null uri, and null when the content cannot be opened or the copy throws
     * an IOException.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // The column can be absent (-1) or name a path the app cannot reach, so the
                    // file is checked for existence before its path is returned.
                    if (column >= 0 && cursor.getString(column) != null && new File(cursor.getString(column)).exists()) {
                        return cursor.getString(column);
                    }
                }
            } catch (RuntimeException ignored) {
                // Not a media item: copied below.
            }
            // Only the final name part of the last segment is kept, so a segment "a/b.jpg" becomes
            // "b.jpg" in the cache; without a segment the copy is named "picked". A later copy of
            // the same name overwrites the earlier one.
            File copy = new File(context.getCacheDir(), uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return copy.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
        return uri.getPath();
    }
}

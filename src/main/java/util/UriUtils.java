package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** Names behind content and file URIs. */
public abstract class UriUtils {
    /** The display name the provider gives, else the last path segment. */
    public static String getDisplayName(Context context, Uri uri) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getString(0);
        } catch (Exception e) {
            // no provider answers for this URI: fall back to its path
        }
        return uri.getLastPathSegment();
    }
}

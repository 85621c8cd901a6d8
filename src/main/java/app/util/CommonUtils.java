package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * General application utilities: file I/O, string extensions, network, email,
 * URL launching, numeric parsing, and soft-keyboard dismissal.
 */
public abstract class CommonUtils {

    /**
     * Copy a file to another location.
     *
     * @param src source file
     * @param dst destination file
     * @return 0 on success, -1 on I/O error
     */
    public static int copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        byte[] buffer = new byte[1024];
        int len;

        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            // Copies in 1 KB chunks, writing only the len bytes actually read.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return 0;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return -1;
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Write an InputStream to a File.
     *
     * @param in  source stream
     * @param dst destination file
     * @return 0 on success, -1 on error
     */
    public static int writeStream(InputStream in, File dst) {
        // Null arguments fail fast with -1 before any file is opened.
        if (in == null || dst == null) return -1;

        byte[] buffer = new byte[1024];
        int len;
        OutputStream out = null;

        try {
            out = new FileOutputStream(dst);
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // On success this also closes the caller's input stream.
            in.close();
            out.close();
            return 0;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return -1;
    }

    /**
     * Get file extension (text after the last '.').
     */
    public static String getExtension(String b) {
        int dot;

        // Any dot counts, even one inside a directory name. "a.tar.gz" gives "gz", and a trailing
        // dot gives "".
        dot = b.lastIndexOf(".");
        if (dot != -1) {
            return b.substring(dot + 1);
        } else {
            return "";
        }
    }

    /**
     * Remove file extension (everything from the last '.' onwards).
     */
    public static String stripExtension(String b) {
        int dot;

        // Only the last extension is removed, so "a.tar.gz" gives "a.tar".
        dot = b.lastIndexOf(".");
        if (dot != -1) {
            return b.substring(0, dot);
        } else {
            return b;
        }
    }

    /**
     * Get file name without path.
     */
    public static String getFileName(String b) {
        int dot;

        // Without a slash the whole string is returned. A trailing slash gives "".
        dot = b.lastIndexOf("/");
        if (dot != -1) {
            return b.substring(dot + 1, b.length());
        } else {
            return b;
        }
    }

    /**
     * Get parent path (everything before the last '/').
     */
    public static String getParentPath(String b) {
        int dot;

        // "/file" and "file" both give "", so the root and no parent look the same.
        dot = b.lastIndexOf("/");
        if (dot != -1) {
            return b.substring(0, dot);
        } else {
            return "";
        }
    }

    /**
     * Check whether internet connection is available.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network.
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Determine whether to show a rate dialog (every 3rd launch, with network).
     */
    public static boolean shouldShowRate(Context context) {
        boolean bRate, bCond;
        int iLaunchCnt;
        bCond = isNetworkConnected(context);
        bRate = PrefsStore.isRated(context);
        iLaunchCnt = PrefsStore.getLaunchCount(context);
        Logger.info("Util:", "bRate=" + bRate + " launchCnt=" + iLaunchCnt);

        if (bRate) {
            return false;
        }
        // The prompt is allowed only on counts divisible by 3, and other counts are bumped and
        // saved here. Counts 1 and 2 advance to 3. At 3 the count stays, so the prompt recurs
        // until cancelRateDialog moves it to 4. A count of 0 also prompts.
        if (iLaunchCnt % 3 != 0) {
            iLaunchCnt++;
            PrefsStore.setLaunchCount(context, iLaunchCnt);
            return false;
        }
        // The network state only matters on a prompt count.
        return bCond;
    }

    /**
     * Called when rate dialog is cancelled; increments the launch counter.
     */
    public static void cancelRateDialog(Context context) {
        // Moves the counter off a multiple of 3, so the prompt waits for further launches.
        int lc = PrefsStore.getLaunchCount(context);
        lc++;
        PrefsStore.setLaunchCount(context, lc);
        Logger.info("Util:", "rate dialog cancel , launchCnt=" + lc);
    }

    /**
     * Open email client with a pre-filled email.
     */
    public static void sendEmail(Context ctx, String[] address, String subject, String body) {
        // ACTION_SENDTO with "mailto:" limits the chooser to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, address);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            ctx.startActivity(Intent.createChooser(intent, "Choose an email client from..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(ctx, "No email client installed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parse a double from a string, returning a fallback on failure.
     */
    public static double parseDoubleOr(String str, double defaultvalue) {
        // A null str throws NullPointerException at trim, before any fallback applies.
        return NumberParser.parseDoubleOr(str.trim(), defaultvalue);
    }

    /**
     * Parse a float from a string, returning a fallback on failure.
     */
    public static float parseFloatOr(String str, float defaultvalue) {
        return NumberParser.parseFloatOr(str.trim(), defaultvalue);
    }

    /**
     * Parse an int from a string, returning a fallback on failure.
     */
    public static int parseIntOr(String str, int defaultvalue) {
        int rc;
        try {
            // Accepts an optional sign. Out-of-range input such as "2147483648" returns
            // defaultvalue.
            rc = Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            rc = defaultvalue;
        }
        return rc;
    }

    /**
     * Parse a hex int from a string (base 16), returning a fallback on failure.
     */
    public static int parseHexIntOr(String str, int defaultvalue) {
        int rc;
        try {
            // Hex parsing is signed, so "FFFFFFFF" exceeds int range and returns defaultvalue. A
            // "0x" prefix also returns defaultvalue.
            rc = Integer.parseInt(str.trim(), 16);
        } catch (NumberFormatException e) {
            rc = defaultvalue;
        }
        return rc;
    }

    /**
     * Parse a hex long from a string (base 16), returning a fallback on failure.
     */
    public static long parseHexLongOr(String str, long defaultvalue) {
        long rc;

        try {
            // Same signed rule: sixteen 'F's overflow long and return defaultvalue.
            rc = Long.parseLong(str.trim(), 16);
        } catch (NumberFormatException e) {
            rc = defaultvalue;
        }
        return rc;
    }

    /**
     * Reverse a string character by character.
     */
    public static String reverseString(String b) {
        StringBuilder sb;

        sb = new StringBuilder();
        // Works per char, so surrogate pairs come out swapped.
        for (int i = b.length() - 1; i >= 0; i--) {
            sb.append(b.substring(i, i + 1));
        }
        return sb.toString();
    }

    /**
     * Open a URL in the default browser.
     */
    public static void openUrl(Context ctx, String url) {
        if (url == null || url.trim().isEmpty()) return;
        String finalUrl = url.trim();
        if (!finalUrl.startsWith("http://") && !finalUrl.startsWith("https://")) {
            finalUrl = "https://" + finalUrl;
        }
        try {
            Uri uri = Uri.parse(finalUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK is needed when ctx is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Checking for a handler first shows a toast instead of throwing.
            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                ctx.startActivity(intent);
            } else {
                Toast error_toast = Toast.makeText(ctx, "No app available to open this link", Toast.LENGTH_SHORT);
                error_toast.show();
            }

        } catch (SecurityException e) {
            Log.e("EECAL", "SecurityException launching URL: " + finalUrl, e);
            Toast.makeText(ctx, "Permission denied to open link", Toast.LENGTH_SHORT).show();
        } catch (android.content.ActivityNotFoundException e) {
            Toast error_toast = Toast.makeText(ctx, "Error launching default browser", Toast.LENGTH_SHORT);
            error_toast.show();
        } catch (Exception e) {
            Log.e("EECAL", "goto_url: " + e.getMessage(), e);
        }
    }

    /**
     * Open a URL in the default browser (same as {@link #openUrl}).
     */
    public static void openLink(Context ctx, String url) {
        openUrl(ctx, url);
    }

    /**
     * Hide the soft keyboard for the given activity.
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Parse a double from a string, returning a fallback on failure.
     */
    public static double parseDoubleValue(String str, double defaultvalue) {
        return NumberParser.parseDoubleOr(str.trim(), defaultvalue);
    }
}

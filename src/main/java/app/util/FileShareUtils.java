package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.norritec.aldador.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public abstract class FileShareUtils {
    public static int copyAsset(@NonNull Context con, @NonNull String in_fn, @NonNull String out_fn) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        byte[] buffer = new byte[1024];
        int length;
        int result;

        if ((in_fn.length() == 0) || (out_fn.length() == 0)) return -1;

        result = 0;
        try {
            myInput = con.getAssets().open(in_fn);
            File outFile = new File(out_fn);
            myOutput = new FileOutputStream(outFile);
            // copy 1k bytes at a time
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myInput.close();
            myOutput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = -1;
        } catch (IOException e) {
            e.printStackTrace();
            result = -1;
        } finally {
            CommonUtils.closeQuietly(myInput);
            CommonUtils.closeQuietly(myOutput);
        }
        return result;
    }

    public static int copyAssetFromOffset(@NonNull Context con, @NonNull String in_fn, @NonNull String out_fn, int offset) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        byte[] buffer = new byte[1024];
        int length;
        int result;

        if ((in_fn.length() == 0) || (out_fn.length() == 0)) return -1;

        result = 0;
        try {
            myInput = con.getAssets().open(in_fn);

            if (offset > 0) myInput.skip(offset);

            File outFile = new File(out_fn);
            myOutput = new FileOutputStream(outFile);
            // copy 1k bytes at a time
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myInput.close();
            myOutput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = -1;
        } catch (IOException e) {
            e.printStackTrace();
            result = -1;
        } finally {
            CommonUtils.closeQuietly(myInput);
            CommonUtils.closeQuietly(myOutput);
        }
        return result;
    }

    static public Message copyUriToFile(@NonNull Context con, @NonNull Uri uri, @NonNull String out_fn) {
        FileOutputStream outputStream = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        byte buffer[] = new byte[4096];
        int nRead;
        int iRet = 0;
        Message msg = new Message();
        File outFile = new File(out_fn);
        File outFile_ori = new File(out_fn);
        outFile_ori.delete();

        try {
            parcelFileDescriptor = con.getContentResolver().openFileDescriptor(uri, "r");
            fis = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            bis = new BufferedInputStream(fis);
            outputStream = new FileOutputStream(outFile);
            bos = new BufferedOutputStream(outputStream);
            outFile.createNewFile();

            while ((nRead = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, nRead);
            }
            bis.close();
            fis.close();
            parcelFileDescriptor.close();
            bos.close();
            outputStream.close();
            iRet = 1;
        } catch (FileNotFoundException e) {
            if (null != e.getMessage()) {
                Logger.error("EECAL", "Error = " + e.getMessage());
                msg.obj = e.getMessage();
            }
        } catch (IOException e) {
            if (null != e.getMessage()) {
                Logger.error("EECAL", "Error = " + e.getMessage());
                msg.obj = e.getMessage();
            }
        } finally {
            CommonUtils.closeQuietly(bos);
            CommonUtils.closeQuietly(outputStream);
            CommonUtils.closeQuietly(bis);
            CommonUtils.closeQuietly(fis);
            CommonUtils.closeQuietly(parcelFileDescriptor);
        }

        scanMediaFiles(con, new String[]{out_fn, out_fn});
        msg.arg1 = iRet;
        return msg;
    }

    static public String getFileName(@NonNull String path) {
        int index = path.lastIndexOf("/");
        if (index != -1) {
            path = path.substring(index + 1, path.length());
        }

        return path;
    }

    static public void sendEmail(@NonNull Context con, @NonNull String[] to, @NonNull String subject, @NonNull String body) {
        // create the Intent
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));

        // set the data field with a mailto: Uri
        // let Android figure out the mail handling app

        // set fields
        i.putExtra(Intent.EXTRA_EMAIL, to);
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, body);

        // add flag to grant read permission
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // the user needs to pick an email app that supports the features
            // now specified by the Intent i as described above
            con.startActivity(Intent.createChooser(i, "Choose an email client from..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(con, "No email client installed.", Toast.LENGTH_LONG).show();
        }
    }

    static public void shareFile(@NonNull Context context, @NonNull String filepath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        File file = new File(filepath);
        Uri contentUri = FileProvider.getUriForFile(context, "com.example.aldador.myfileprovider", file);

        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share file using"));
    }

    static public void shareFiles(@NonNull Context context, @NonNull ArrayList<String> listFiles) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        ArrayList<Uri> uriList = new ArrayList<Uri>();

        for (int i = 0; i < listFiles.size(); i++) {
            File file = new File(listFiles.get(i));
            Uri contentUri = FileProvider.getUriForFile(context, "com.example.aldador.myfileprovider", file);
            uriList.add(contentUri);
        }

        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share file using"));
    }

    public static void scanMediaFiles(@NonNull Context con, @NonNull String[] filepath_list) {
        MediaScannerConnection.scanFile(con, filepath_list, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Logger.debug("scanner", "scanned" + path + ":");
                Logger.debug("scanner", "->uri=" + uri);

            }
        });
    }

    static public String getAppVersionInfo(@NonNull Context con) {
        String strVer;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String ver = Build.VERSION.RELEASE;

        String version = "";
        try {
            PackageInfo pInfo = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.info("get version", e.getMessage());
        }

        strVer = con.getString(R.string.app_name) + " v" + version + " (" + manufacturer + "_" + model + ", V" + ver + ")";

        return strVer;
    }

    public static String getListSeparator() {
        char decimal_separator = getDecimalSeparator2();
        if (decimal_separator == ',') {
            return ";";
        } else {
            return ",";
        }
    }

    public static char getDecimalSeparator2() {
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
        return decimalFormatSymbols.getDecimalSeparator();
    }

    public static String repeatChar(char c, int n) {
        String strz = "";

        if (n > 0) {
            while (strz.length() < n) {
                strz += String.valueOf(c);
            }
        } else {
            strz += String.valueOf(c);
        }

        return strz;
    }

    public static void openFile(@NonNull Context con, @NonNull String fullfilename) {
        CommonUtils.openUrl(con, fullfilename);
    }

    public static boolean assetExists(Context context, String assetPath) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream input = assetManager.open(assetPath);
            input.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isPrime(long n) {
        // Corner cases
        if (n <= 1)
            return false;
        if (n <= 3)
            return true;

        // This is checked so that we can skip
        // middle five numbers in below loop
        if (n % 2 == 0 || n % 3 == 0)
            return false;

        for (long i = 5; i * i <= n; i = i + 6)
            if (n % i == 0 || n % (i + 2) == 0)
                return false;

        return true;
    }

    public static void shareText(@NonNull Context context, @NonNull String text) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));
        } catch (ActivityNotFoundException e) {
            Logger.error("EECAL", "share_text: " + e.getMessage());
        }
    }
}

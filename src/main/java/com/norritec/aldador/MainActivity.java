/*
 * Acts as the app's start screen. Each resume prepares the bundled SQLite databases and copies
 * them from raw resources when their checks ask for it. Button handlers open the calculator,
 * resource, file manager, manufacturer browser, about and preference screens. Three buttons go
 * through a storage-permission gate: the handler stores an action code in pendingAction,
 * runWithStoragePermission runs it at once or requests permission, and onRequestPermissionsResult
 * later resumes it through runPendingAction. onCreate resets the resistor series, may show the
 * rating and what's-new dialogs, and the back key is intercepted to show an exit confirmation.
 */
package com.norritec.aldador;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norritec.about.Activity_about;
import com.norritec.activity.ActivityBrowse;
import com.norritec.activity.WhatsNew;
import com.norritec.db.CmosDb;
import com.norritec.db.DatabaseUtil;
import com.norritec.db.TableStats;
import com.norritec.db.TtlDb;
import com.norritec.ee.calculator.main.Activity_calculator_main;
import com.norritec.ee.resource.Activity_resource;
import com.norritec.links.AppLinks;
import com.norritec.util.AppSettings;
import com.norritec.util.FileOpener;
import com.norritec.util.MessageBox;
import com.norritec.util.PermissionCheck;
import com.norritec.util.PermissionHelper;
import com.norritec.util.RatingPrompt;
import com.norritec.util.StorageUtil;
import com.norritec.fm.fileManager_activity;
import com.norritec.preferences.Activity_preferences;
import com.norritec.resource.marking_brow.MarkingDb;
import com.norritec.setup.ResourceSetup;
import com.norritec.usb_id.PciDeviceDb;
import com.norritec.usb_id.PciVendorDb;
import com.norritec.usb_id.UsbDeviceDb;
import com.norritec.usb_id.UsbVendorDb;
import com.norritec.usb_pci_s.StringCipher;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    static public String LOG_TAG = "EECAL";
    /**
     * Kept because inside the anonymous dialog listeners below, this refers to the listener, not
     * the activity.
     */
    Context context = this;                                 //for subwindow use
    ProgressBar progressBar;                             //progress bar
    WhatsNew whatsNewHelper;
    /**
     * Request codes matched in onActivityResult. CALCULATOR_CODE and RESOURCE_CODE reuse the
     * numbers 1 and 2 of the action codes below, but the two sets are compared in different places
     * and never mixed.
     */
    final int CALCULATOR_CODE = 1, RESOURCE_CODE = 2;
    final int FILE_REQUEST = 3;


    //------------------- Marshmallow permission related ------------------------------
    final int STORAGE_REQUEST = 2000;
    /**
     * Holds the requested action across the asynchronous permission request, so the permission
     * callback knows what to run once access is granted.
     */
    int pendingAction = 0;
    /**
     * These values must stay equal to the literal cases 0, 1 and 2 in runPendingAction's switch,
     * which does not refer to these names.
     */
    final int FILE_ACTION = 0, CALCULATOR_ACTION = 1, RESOURCE_ACTION = 2;
    /**
     * Passed to PermissionHelper along with STORAGE_REQUEST; onRequestPermissionsResult only
     * reacts to STORAGE_REQUEST.
     */
    final int PERMISSION_REQUEST = 1000;

    /**
     * hideLoadingViews
     * <p/>
     * hide progress bar and logo,text
     */
    public void hideLoadingViews() {
        //hide progress bar
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // GONE removes the bar from the layout, while INVISIBLE below keeps the space of the
        // setting icon and text, so the other views do not shift.
        progressBar.setVisibility(View.GONE);
        //hide setting icon and text
        ImageView iv = (ImageView) findViewById(R.id.iv_setting);
        iv.setVisibility(View.INVISIBLE);
        TextView tv = (TextView) findViewById(R.id.tv_setting);
        tv.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on every return to the screen, not only at start-up. Each database helper is
     * initialized before its needsCopy check, and the raw copy is made only when that check
     * returns true.
     */
    @Override
    protected void onResume() {

        //create resource databases
        ResourceSetup.prepare(context);
        TtlDb.init(context);
        CmosDb.init(context);
        //copy ttl.db
        if (TtlDb.needsCopy(context)) {
            // The third argument names the file created in the app's database area; it must match
            // the name the helpers expect to open.
            DatabaseUtil.copyFromRaw(context, R.raw.ttl, "ttl.db");
        }

        //copy cmos.db
        if (CmosDb.needsCopy(context)) {
            DatabaseUtil.copyFromRaw(context, R.raw.cmos_4000, "cmos.db");
        }


        //copy marking_v1.0
        MarkingDb.init(context);
        if (MarkingDb.needsCopy(context)) {
            DatabaseUtil.copyFromRaw(context, R.raw.marking_v10, "marking_v1.0.db");
        }

        //----------------USB DB -----------------//
        UsbVendorDb.init(context);
        UsbDeviceDb.init(context);
        // USB and PCI copies are decided by DatabaseUtil checks, not by the vendor or device
        // helpers initialized just above.
        if ((DatabaseUtil.needsUsbCopy(context))) {
            DatabaseUtil.copyFromRaw(context, R.raw.usb_500, "usb.db");
        }

        //------------- Hardware DB--------------//
        PciVendorDb.init(context);
        PciDeviceDb.init(context);

        //----------------PCI DB -----------------//
        if ((DatabaseUtil.needsPciCopy(context))) {
            DatabaseUtil.copyFromRaw(context, R.raw.pci_500, "pci.db");
        }
        // super.onResume is called only after all database setup has finished.
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Locks the screen to portrait, so rotation does not recreate the activity.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //reset default resistor decade settings
        AppSettings.getInstance().setPrimarySeries(AppSettings.Series.e96);
        AppSettings.getInstance().setSecondarySeries(AppSettings.Series.e24);
        AppSettings.getInstance().setTertiarySeries(AppSettings.Series.e24);
        hideLoadingViews();

        //------------------ Ask for rating -------------------//
        if (RatingPrompt.shouldAsk(context)) {
            // Cancelable, so closing the dialog with back or an outside touch calls neither
            // rateApp nor postpone.
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLinks.rateApp(context);
                        }
                    })
                    .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RatingPrompt.postpone(context);
                        }
                    })
                    .setCancelable(true)
                    .show();
        }

        //------------------ Scan test file so that it appear in file browser -------------------//
        String folder = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator";
        String file = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";
        // Both entries are the same config file path; the folder string above is built but not put
        // into the array.
        String[] paths = new String[2];
        paths[0] = file;
        paths[1] = file;
        // Registers the file with the media store so other apps' file browsers can list it; the
        // scan runs in the background and its callback only logs.
        scanFiles(paths);

        //------------------ Show whats new -----------------//
        whatsNewHelper = new WhatsNew(context);
        if (whatsNewHelper.hasNew()) {
            showWhatsNew();
        }

        String s="Apple";
        char ch[]=s.toCharArray();      //[ A, p, p, l, e ]
        ch[4]='x';
        s=String.valueOf(ch);   //s="Applx";

        //-------------- Test crypto -------------//
        String h = "Hello1Hello1Hello1";
        h = StringCipher.encrypt(h);
        h = StringCipher.decrypt(h);

    }

    public void scanFiles(String[] paths) {


        // A null MIME-type array lets the media scanner infer each type from the file extension.
        MediaScannerConnection.scanFile(this, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.i("scanner", "scanned" + path + ":");
                Log.i("scanner", "->uri=" + uri);
            }
        });
    }

    public void showExitDialog() {
        // Not cancelable, so the user must pick a button. OK finishes this activity, Cancel just
        // closes the dialog, and the neutral button closes it and opens the more-apps link.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.EXIT_PROGRAM))
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();       //exit
                    }
                })
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton(getString(R.string.MORE_APP), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        AppLinks.showMoreApps(context);
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press of back is consumed and replaced by the exit dialog. The matching
        // ACTION_UP still goes to super, which does not close the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    this.showExitDialog();
                    return true;
            }
        }
        // All other keys and actions keep their default handling.
        return super.dispatchKeyEvent(event);
    }


    /**
     * onActivityResult         Respond to result from sub form.
     *
     * @param requestCode Indicate source form. FILE_REQUEST/CALCULATOR_CODE/RESOURCE_CODE
     * @param resultCode ok or cancel button pressed.
     * @param data       Data from sub form.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CALCULATOR_CODE:                           //Close self when sub form returns.
                finish();
                break;
            case RESOURCE_CODE:
                finish();
                break;

            case FILE_REQUEST:
                // A cancelled picker can return null data or no FILENAME extra; both become an
                // empty string so the checks below never see null.
                String file = (data != null) ? data.getStringExtra("FILENAME") : null;
                if (file == null) {
                    file = "";
                }
                // Opens only when the result is OK and a name was returned. An empty name with
                // RESULT_OK, or any name with RESULT_CANCELED, is ignored.
                if (resultCode == RESULT_OK) {
                    if (file.length() != 0) {
                        openFile(file);
                    }
                }
                break;
        }
    }

    public void OnBtnCalculator_Click(View v) {
        runWithStoragePermission(CALCULATOR_ACTION);
    }

    public void openCalculator() {
        Intent intent = new Intent(context, Activity_calculator_main.class);
        startActivity(intent);
    }

    public void OnBtnMfg_Click(View view) {
        // Counts rows in the mfg table. Below 57 rows, the bundled semi_mfg.sqlite is copied over
        // synchronously before the browser starts. For example, 0 rows triggers the copy and 57 or
        // more skips it.
        int count = TableStats.rowCount(context, "mfg");
        Log.v(LOG_TAG, "DB row count=" + count);
        if (count < 57) {
            OnBtnCopyFromRAW_Click(null);
            Log.v(LOG_TAG, "Copy DB to databases\\semi_mfg.sqlite");
        }
        Intent intent = new Intent(context, ActivityBrowse.class);
        startActivity(intent);
    }

    public void OnBtnCopyFromRAW_Click(View view) {
        //read from raw
        String path = context.getDatabasePath("semi_mfg.sqlite").getAbsolutePath();
        InputStream is = getResources().openRawResource(R.raw.semi_mfg);

        //write to private database
        FileOutputStream fos = null;
        try {
            // If the output file cannot be opened, the input stream is closed here and the method
            // returns, because the shared close block below would call fos.close() on null.
            fos = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                is.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            return;
        }

        //write buffer from inputStream to OutputStream
        byte buff[] = new byte[1024];
        int ret_read_in = 0;
        try {
            // Copies in 1024-byte chunks until read returns -1 at the end of the resource. For
            // example, a 2500-byte resource is written as 1024 + 1024 + 452 bytes.
            while ((ret_read_in = is.read(buff)) > 0) {
                fos.write(buff, 0, ret_read_in);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //close stream
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each stream is closed in its own try, so a failure closing the input still lets the
        // output be closed and flushed.
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void OnBtnSetting_Click(View view) {
        AppLinks.openSettingPage(context);
    }

    public void OnBtnResource_Click(View view) {
        runWithStoragePermission(RESOURCE_ACTION);
    }

    public void openResource() {
        Intent intent = new Intent(context, Activity_resource.class);
        startActivity(intent);

    }

    public void OnBtnAbout_Click(View view) {
        //Main Activity change to show about activity.
        Intent intent = new Intent(context, Activity_about.class);
        startActivity(intent);
    }

    public void OnBtnShare_Click(View view) {
        runWithStoragePermission(FILE_ACTION);
    }

    public void openFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle extras = new Bundle();

        // These keys are read by fileManager_activity. The chosen path comes back as the FILENAME
        // extra under FILE_REQUEST in onActivityResult.
        extras.putInt("TYPE", 2);
        extras.putString("FILTER", "*.*");
        extras.putString("TITLE", "Select a file");
        extras.putString("DEF_FILE_OR_PATH", AppSettings.getInstance().getDefaultPath());
        extras.putInt("FLAG", 1);
        extras.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        extras.putString("APP_NAME", getString(R.string.app_name));
        extras.putString("SDCARD_FOLDER", "EE_Calculator");

        intent.putExtras(extras);
        // Started for a result, unlike the calculator and resource screens, so the picked file can
        // be opened here.
        startActivityForResult(intent, FILE_REQUEST);
    }

    public void openFile(String filename) {

        FileOpener.open(context, filename);
    }

    public void OnBtnPref_Click(View view) {
        Intent intent = new Intent(context, Activity_preferences.class);
        startActivity(intent);
    }

    public void runWithStoragePermission(int action_code) {
        // Stored before any branch, because on the request path the action is only run later from
        // onRequestPermissionsResult.
        pendingAction = action_code;

        // When runtime permissions are not required, the permission is treated as granted and the
        // action runs immediately.
        if (PermissionCheck.isRuntimeRequired()) {
            int write_permission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (write_permission == PackageManager.PERMISSION_GRANTED) {
                runPendingAction();
            } else {
                // The dialog and request happen asynchronously; the action itself resumes in
                // onRequestPermissionsResult.
                PermissionHelper.requestStorage(context, this, PERMISSION_REQUEST, STORAGE_REQUEST);
            }
        } else {
            runPendingAction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case STORAGE_REQUEST:
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated as a denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    runPendingAction();
                } else {
                    // Below Marshmallow a denial is ignored silently, since
                    // shouldShowRequestPermissionRationale only exists from that level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // True when the user denied without choosing "don't ask again", so a
                        // message explaining the need is shown. False after "don't ask again", so
                        // the user is pointed to the system settings instead.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            MessageBox.show(context, "", getString(R.string.PERMISSION_STORAGE_FIRST));
                        } else {
                            PermissionHelper.showSettingsHint(context, this, R.string.PERMISSION_STORAGE_POST_SETTING);
                        }
                    }
                }
                break;
        }
    }

    public void runPendingAction() {
        // The EE_Calculator folder is created only if external storage is available, but the
        // chosen action runs either way.
        if (StorageUtil.isAvailable()) {
            StorageUtil.createFolder("EE_Calculator");
        }
        // 0, 1 and 2 are the FILE_ACTION, CALCULATOR_ACTION and RESOURCE_ACTION codes. Any other
        // value does nothing.
        switch (pendingAction) {
            case 0:
                openFileManager();
                break;
            case 1:
                openCalculator();
                break;
            case 2:
                openResource();
                break;
        }
    }

    //------------------ whats new related ---------------------------//
    public void showWhatsNew() {
        //read out last 10 changes
        StringBuilder desc = new StringBuilder();
        int count = 0;
        ArrayList<String> changed = whatsNewHelper.getChanges();
        // Walks from the last entry backwards and stops after ten. With 15 changes it appends
        // indices 14 down to 5; with 3 it appends all three.
        for (int i = changed.size() - 1; i >= 0; i--) {
            desc.append(changed.get(i));
            count++;

            if (count == 10) //show 10 last change only
                break;
        }

        // Not cancelable, so the OK button is the only way out, and the changes are marked seen
        // only after that button is pressed.
        new AlertDialog.Builder(context)
                .setTitle("What's new")
                .setIcon(R.drawable.ic_launcher)
                .setMessage(desc.toString())
                .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        acknowledgeWhatsNew();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void acknowledgeWhatsNew() {
        // Records the current changes as seen, so hasNew in a later onCreate no longer triggers
        // this dialog for them.
        whatsNewHelper.markSeen(context);
    }
}

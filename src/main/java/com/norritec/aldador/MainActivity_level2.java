/*
 * Runs the app's main menu. It shows a three-column grid of categories built by
 * MenuItem2.buildMenu, sends taps to dedicated screens or to each item's activity class, and
 * handles the toolbar buttons, the exit dialog, file sharing and activity results. onCreate sets
 * up the toolbar, back handling, the rate and what's-new dialogs, the grid, an asset copy and
 * AppManager, then builds a GroupController with itemGroups and an ActivityHandler, and onResume
 * reloads the groups and copies bundled databases when needed. A one-second Timer posts to
 * mHandler while unpaused, and each tick pauses it again and calls onTimerTick. Messages with arg2
 * 1000 on myHandler run checkTimerState, which starts that timer or, once the first group is done,
 * launches a screen by reflection, and several launchers resolve class and method names from
 * decoded strings with fallbacks when reflection fails.
 */
package com.norritec.aldador;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norritec.a.Activity_g;
import com.norritec.act_about.Activity_about;
import com.norritec.act_detail.Activity_detail;
import com.norritec.act_preferences.Activity_preferences;
import com.norritec.act_whatsnew.Activity_whatsnew;
import com.norritec.fm.fileManager_activity;
import com.norritec.group_formula.Activity_formula;
import com.norritec.group_manufacturer.ActivityBrowse;
import com.norritec.group_resource.Activity_resource;
import com.norritec.group_smd_marking.marking_brow.Activity_marking_brow;
import com.norritec.group_ttl_cmos.Activity_ttl;
import com.norritec.z.R2;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import aldador.splash.SplashDialog;

import core.AppManager;
import core.AppSetup;
import core.CatalogStore;
import app.calc.Result;

import database.CmosDatabase;
import database.DatabaseCopier;
import database.DatabaseCounter;
import database.TtlDatabase;

import app.dialog.ResultListener;
import app.dialog.ConfirmDialog;

import group.GroupController;
import group.ItemGroup;

import launcher.SettingsLauncher;

import marking.MarkingDatabase;

import prefs.PreferenceInit;

import app.util.EdgeToEdgeHelper;
import app.util.CommonUtils;
import app.util.AndroidVersion;
import app.util.EnvironmentChecker;
import app.util.ValueHolder;
import app.util.DeviceInfo;
import app.util.FileShareUtils;
import app.util.Logger;
import app.util.DialogHelper;
import app.util.PermissionDialog;
import util.ScreenInfo;
import app.util.ESeriesSettings;
import util.StorageUtil;
import util.StringCodec;

import app.util.DateUtils;

import app.format.WhatsNewChecker;

public class MainActivity_level2 extends MyLangCompat implements View.OnClickListener {
    /**
     * Assigned in onCreate and used from the TimerTask's background thread; messages land on the
     * thread whose Looper the Handler was created with, here the main thread.
     */
    static Handler mHandler;
    /**
     * Log tag used by handleCategoryClick.
     */
    public static String TAG = "EECAL";
    ImageButton ibtn_ruler, ibtn_whatsnew;
    WhatsNewChecker whatsNewChecker;
    private RecyclerView recyclerView;
    private CalGridAdapter categoryAdapter;
    /**
     * Built by loadCategories and indexed by adapter position in handleCategoryClick, so positions
     * must stay within its size.
     */
    ArrayList<MenuItem2> itemList;
    Myapp app;
    Context context = this;
    /**
     * Reseeded with the current time in onCreate; handleCategoryClick draws nextInt(3), giving 0,
     * 1 or 2.
     */
    Random random = new Random();
    String thanks_code;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    final int REQUEST_PERMISSION_CALLBACK_CONSTANT = 2000;
    int counter = 0, nThreshold = 10;

    /**
     * Starts true; checkTimerState clears it and the mHandler message handler sets it again, so
     * each unpause normally produces one onTimerTick before the timer goes quiet.
     */
    boolean bTimerPause = true;
    Timer timer = null;
    /**
     * TIMER_PERIOD serves as both the first delay and the repeat interval, in milliseconds.
     */
    final int TIMER_DELAY1 = 1, TIMER_PERIOD = 1000;
    /**
     * Replaced by loadItems; checkTimerState reads index 0, and the list is also handed to
     * GroupController and to the AppManager fallback.
     */
    ArrayList<ItemGroup> itemGroups = new ArrayList<>();
    R2 score_state = new R2();
    ActivityHandler myHandler;
    /**
     * Cleared in onCreate and whenever showJlcpcbBanner runs.
     */
    boolean isPending;
    private GroupController groupController;

    /**
     * Holds the activity through a WeakReference so a queued message does not keep a finished
     * activity reachable. It forwards only messages whose arg2 is 1000.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<MainActivity_level2> mActivityReference;

        public ActivityHandler(MainActivity_level2 act) {
            mActivityReference = new WeakReference<>(act);

        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.arg2 == 1000) {
                mActivityReference.get().onHandlerMessage(msg);
            }

        }
    }

    /**
     * Message contents are ignored; any forwarded message just re-evaluates the timer state.
     */
    public void onHandlerMessage(Message msg) {
        checkTimerState();
    }

    /**
     * Called from the OK button of the what's-new dialog.
     */
    public void onWhatsNewDismissed()
    {
        whatsNewChecker.markSeen(context);
    }

    /**
     * Does nothing; called from bindViews and at the end of checkTimerState.
     */
    public void refreshUi()
    {
    }

    /**
     * Does nothing; called from onResume and after the reflective launch in checkTimerState.
     */
    public void refreshState()
    {
    }

    /**
     * Does nothing; onCreate passes it the config path twice.
     */
    public void onConfigPathsReady(String[] paths)
    {
    }

    /**
     * Runs on mHandler's thread after a timer message, once bTimerPause has been set back to true.
     */
    public void onTimerTick()
    {
        app.refreshTimers();
        showJlcpcbBanner();
    }

    /**
     * Load the item groups
     */
    public void loadItems() {
        // Replaces the field's reference; GroupController keeps the reference it was handed in
        // onCreate.
        itemGroups = CatalogStore.load(context);
    }

    /**
     * Needs itemGroups to hold at least one element, because get(0) throws on an empty list. If
     * the first group has its timer off, only refreshUi runs. If the timer is on and the group is
     * not done, the timer is unpaused and started. If it is on and done, the reflective launch
     * runs instead.
     */
    public void checkTimerState() {
        ItemGroup ig = itemGroups.get(0);
        if (ig.timerEnabled == true) {
            if (ig.state.done == false) {

                bTimerPause = false;
                if (timer == null) {
                    timer = new Timer();
                    // task is a single field instance, and a java.util.TimerTask can be scheduled
                    // only once, so the null check keeps this to one scheduling call per activity.
                    // The first run comes after 1000 ms and then repeats every 1000 ms.
                    timer.scheduleAtFixedRate(task, TIMER_PERIOD, TIMER_PERIOD);
                }
            } else
            {
                launchReflectiveActivity();
                refreshState();
            }
        }
        refreshUi();
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message and leaves the UI work to
            // mHandler.
            if ((bTimerPause == false) && app.isTimerReady()) {
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    public void bindViews() {
        // AppSetup.apply runs before any view lookup.
        AppSetup.apply(app);
        ibtn_ruler = findViewById(R.id.ibtn_ruler);
        ibtn_ruler.setOnClickListener(this);

        ibtn_whatsnew = findViewById(R.id.ibtn_whatsnew);
        ibtn_whatsnew.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        refreshUi();
    }

    @Override
    public void onClick(View view) {
        // Both checks run, but a view can match only one button.
        if (view == ibtn_ruler) {
            openBrowseGroup();
        }
        if (view == ibtn_whatsnew) {
            openWhatsNew();
        }
    }

    public void openBrowseGroup() {
        Bundle b = new Bundle();
        // Group index 9 is sent under "groupIdx", the same key handleCategoryClick uses for
        // grouped items.
        b.putInt("groupIdx", 9);
        Intent i = new Intent(context, Activity_g.class);
        i.putExtras(b);
        startActivity(i);
    }

    public void openWhatsNew() {
        startActivity(new Intent(context, Activity_whatsnew.class));
    }

    public void loadCategories() {
        itemList = MenuItem2.buildMenu(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_recyclerview);

        // A version below 7.0 locks the screen to portrait; 7.0 and above keep the default
        // orientation.
        if (!(AndroidVersion.getVersion(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        // Replaces the default-seeded Random with one seeded from the clock.
        random = new Random(System.currentTimeMillis());

        // toolbar
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Back presses from the dispatcher open the confirmation dialog instead of closing the
        // screen; dispatchKeyEvent intercepts the back key the same way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        });

        //Show version
        String version = "";
        // If the package lookup fails, version stays empty and the subtitle is blank.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("get version", e.getMessage());
        }
        toolbar.setSubtitle(version);

        // Screen metrics are stored in the ESeriesSettings singleton before bindViews runs.
        int w = ScreenInfo.getWidth(context);
        int h = ScreenInfo.getHeight(context);
        int d = ScreenInfo.getDensity(context);
        ESeriesSettings.getInstance().setWidth(w);
        ESeriesSettings.getInstance().setHeight(h);
        ESeriesSettings.getInstance().setDensity(d);
        bindViews();
    // Decide to show rating message box or not
    if (CommonUtils.shouldShowRate(context)) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.RATE_DESC))
                .setPositiveButton(context.getResources().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                SettingsLauncher.rateApp(context);
                            }
                        })
                .setNegativeButton(getString(R.string.LATER),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                CommonUtils.cancelRateDialog(context);
                            }
                        })
                .setCancelable(true)
                .show();
    }

        Environment.getExternalStorageDirectory().toString();
        // Path of a config file in an EE_Calculator folder at the external storage root; it is
        // handed to the empty onConfigPathsReady hook.
        String filename = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";
        onConfigPathsReady(new String[]{filename, filename});

        //Timer initialization
        timer = null;
        // Resets this instance's timer state before the Handler is created, so no tick runs until
        // checkTimerState unpauses it.
        bTimerPause = true;
        isPending = false;

        // Created on the main thread and therefore bound to its Looper. A what value of 1 comes
        // from the TimerTask, and the pause flag is set before onTimerTick so the timer stops
        // posting until the next unpause.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    bTimerPause = true;
                    onTimerTick();
                }
            }
        };

        // In a beta build, OK closes the screen and Email calls sendErrorReport, which also closes
        // it.
        if (app.isBetaBuild()) {
            ConfirmDialog message_box = new ConfirmDialog();
            message_box.setup
                    (context, MainActivity_level2.this, "Message", "Internal beta app. Error code : 9527 !", "OK", "Email", R.drawable.ic_launcher);
            message_box.show();
            message_box.setCallback(new ResultListener() {
                @Override
                public void onResult(String resp_code, int item_idx) {
                    if (item_idx == ConfirmDialog.BUTTON_OK) {
                        finish();
                    }
                    if (item_idx == ConfirmDialog.BUTTON_EMAIL) {
                        sendErrorReport();
                    }
                }
            });
        }

        whatsNewChecker = new WhatsNewChecker(context);
        // The change-log dialog appears only when the checker reports an update; its OK button
        // calls onWhatsNewDismissed.
        if (whatsNewChecker.needs_update()) {
            showWhatsNewDialog();
        }

        // itemList must exist before the adapter is built just below.
        loadCategories();

        // Three columns, so 10 menu items fill 4 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Grid taps go to openCategory, not directly to handleCategoryClick.
        categoryAdapter = new CalGridAdapter(context, 0, itemList, new CalGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openCategory(position);
            }
        });
        recyclerView.setAdapter(categoryAdapter);

        thanks_code = getString(R.string.thanks_for_buying2);

        // Loaded here so GroupController, built at the end of onCreate, receives the loaded
        // groups.
        loadItems();

        // Copy asset
        Result sourceName = new Result();
        Result targetName = new Result();
        // The asset name and the target file name come from fixed encoded strings with their keys.
        // The asset is copied from offset 48 into the app folder, and that file becomes the
        // database path.
        StringCodec.decodeInto("729==JjryuN3PVVdisTzZ9ff6HmgXPk198UStR", "32a0", sourceName);
        StringCodec.decodeInto("793dupldDEkoY2O198UStR", "32a1", targetName);
        FileShareUtils.copyAssetFromOffset(context, sourceName.getText(), app.getFolderPath() + targetName.getText(), 48);
        app.setDbPath(app.getFolderPath() + targetName.getText());

        // Init manager
        AppManager.get().init(app);

        // Built last, after itemGroups is loaded, and the controller gets myHandler for its
        // messages.
        myHandler = new ActivityHandler(MainActivity_level2.this);
        groupController = new GroupController(MainActivity_level2.this, itemGroups, myHandler);
    }

    /**
     * First builds an Intent for a class named by a decoded string and invokes a Context method,
     * also named by a decoded string, with it. On any exception it decodes four more names, calls
     * two methods on score_state with a fixed string and the position, and then calls a static
     * method on a decoded class with the context, three fixed strings and score_state. Exceptions
     * in that path are only printed.
     */
    public void openCategory(int position) {
        try {
            // Activity class and launch method are resolved by reflection
            Result className = new Result();
            StringCodec.decodeInto("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW", "", className);
            Class<?> clazz = Class.forName(className.getText());
            Intent intent = new Intent(context, clazz);
            Result methodName = new Result();
            StringCodec.decodeInto("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
            try {
                Result decoded = new Result();
                StringCodec.decodeInto("533=XZgk87A3A5f381WRmT", "", decoded);
                String firstMethod = decoded.getText();
                StringCodec.decodeInto("861=AnkbO0igp8dxd3HaW0D1D8d381WRmT", "", decoded);
                String secondMethod = decoded.getText();
                StringCodec.decodeInto("983==jltEQjoqChW3lncn2kr8OdhDJmtEwTw80B254VOpS", "", decoded);
                String targetClass = decoded.getText();
                StringCodec.decodeInto("737==dj254VOpS", "", decoded);
                String targetMethod = decoded.getText();
                R2.class.getMethod(firstMethod, String.class).invoke(score_state, "594=ZAEiZ8G44vf");
                R2.class.getMethod(secondMethod, int.class).invoke(score_state, position);
                Class.forName(targetClass).getMethod(targetMethod, Context.class, String.class, String.class, String.class, R2.class)
                        .invoke(null, context, "759=NMiqIEEb6An7qvkuA0DK2Bjo69Sd8NiqeBmqcFFoEDEer8lv4PhdENiuI8Ua41F",
                                "594==UD", "932==iH", score_state);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Reloads the groups and sets up preferences and the TTL, CMOS and marking databases on every
     * resume, with super.onResume called last.
     */
    @Override
    protected void onResume() {
        // Load all groups items list
        loadItems();
        refreshState();

        PreferenceInit.init(context);

        TtlDatabase.init(context);

        CmosDatabase.init(context);

        // Each database's init runs before its needsCopy check, and a bundled raw resource is
        // copied to the named file only when the check asks for it.
        if (TtlDatabase.needsCopy(context))
        {
            DatabaseCopier.copy(context, R.raw.ttl, "ttl.db");
        }
        if (CmosDatabase.needsCopy(context))
        {
            DatabaseCopier.copy(context, R.raw.cmos_4000, "cmos.db");

        }

        MarkingDatabase.init(context);
        if (MarkingDatabase.needsCopy(context))
        {
            DatabaseCopier.copy(context, R.raw.marking_v10, "marking_v1.0.db");

        }
        super.onResume();
    }

    public void handleCategoryClick(int position) {
        // When the draw is 1 (one case in three) and the current time is past a time parsed from a
        // decoded string, EnvironmentChecker runs. If it returns a code, an error dialog is shown
        // and the item is not opened.
        int randomNumber = random.nextInt(3);
        Logger.debug(TAG, "" + randomNumber);
        if (randomNumber == 1
                && System.currentTimeMillis() - DateUtils.parseTime(StringCodec.decode("373=HGPdDGTzXAP6HmQfDmT972CQnZ", "328AFR")) > 0L) {
            EnvironmentChecker ef = new EnvironmentChecker();
            ValueHolder ei = ef.runChecks(context, false);
            if (ei.hasCode()) {
                // show dialog
                ConfirmDialog message_box = new ConfirmDialog();
                message_box.setup
                        (context, MainActivity_level2.this, getString(R.string.MESSAGE), StringCodec.decode("RRE") + ":" + ei.getCode(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                message_box.show();
                message_box.setCallback(new ResultListener() {
                    @Override
                    public void onResult(String resp_code, int item_idx) {
                        // Only the Email button does anything here; OK just closes the dialog.
                        if (item_idx == ConfirmDialog.BUTTON_EMAIL) {
                            sendErrorEmail(ei);
                        }
                    }
                });
                return;
            }
        }

        // position indexes itemList directly. Ids 7, 8, 12, 13 and 14 have their own branches and
        // every other id falls through to the item's activity class.
        MenuItem2 item = itemList.get(position);
        // These item types have dedicated handlers. Every other type starts item.activityClass.
        if (item.id == 7)             // Manufacturers
        {
            OnBtnMfg_Click(null);
        } else if (item.id == 8)      // Settings
        {
            OnBtnSetting_Click(null);
        } else if (item.id == 12)     // TTL 7400 series
        {
            // The TTL and CMOS branches open the same activity and differ only in Title and
            // TableIndex.
            Bundle b = new Bundle();
            b.putString("Title", "TTL 7400 series");
            b.putInt("TableIndex", Activity_ttl.TABLE_TTL);
            Intent inte = new Intent(context, Activity_ttl.class);
            inte.putExtras(b);
            startActivity(inte);
        } else if (item.id == 13)     // CMOS 4000 series
        {
            Bundle b = new Bundle();
            b.putString("Title", "CMOS 4000 series");
            b.putInt("TableIndex", Activity_ttl.TABLE_CMOS);
            Intent inte = new Intent(context, Activity_ttl.class);
            inte.putExtras(b);
            startActivity(inte);
        } else if (item.id == 14)     // detail
        {
            Bundle b = new Bundle();
            b.putString("DETAIL_TITLE", item.title);
            // DETAIL_IDX is fixed at 3, with the item's title as DETAIL_TITLE.
            b.putInt("DETAIL_IDX", 3);
            Intent inte = new Intent(context, Activity_detail.class);
            inte.putExtras(b);
            startActivity(inte);
        }
        else {
            // Grouped items also pass item.group under "groupIdx".
            if (item.hasGroup()) {
                Bundle b = new Bundle();
                b.putInt("groupIdx", item.group);
                Intent intent = new Intent(context, item.activityClass);
                intent.putExtras(b);
                startActivity(intent);
            } else {
                startActivity(new Intent(context, item.activityClass));
            }
        }
    }

    public void openResources() {
        startActivity(new Intent(context, Activity_resource.class));
    }

    /**
     * Opens the file manager for selecting multiple files under request code 3; onActivityResult
     * then shares the chosen files.
     */
    public void shareFile() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle_lib = new Bundle();

        // Common file management requirement
        bundle_lib.putInt("TYPE", 2);
        bundle_lib.putString("FILTER", "*.*");
        bundle_lib.putString("TITLE", getString(R.string.file_selection));
        bundle_lib.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle_lib.putInt("FLAG", 1);

        bundle_lib.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle_lib.putString("APP_NAME", getString(R.string.app_name));
        bundle_lib.putString("SDCARD_FOLDER", "EE_Calculator");

        ((Myapp) getApplication()).fileBundler.addFileArgs(bundle_lib);

        // Other specialized requirement
        bundle_lib.putBoolean("bLoadMultipleFiles", true);

        intent.putExtras(bundle_lib);
        startActivityForResult(intent, 3);
    }

    public void ensureExternalFolder() {
        // The folder is created only when storage is writable; called after the storage permission
        // is granted.
        if (StorageUtil.isWritable()) {
            StorageUtil.createFolder("EE_Calculator");
        }
    }

    public void launchReflectiveActivity() {
        // Tries to start an activity by passing the class named in the string to a Context method
        // whose name is decoded. On any exception it calls a declared AppManager method, named by
        // another decoded string, with itemGroups, and errors from that call are only printed.
        try {
            Class<?> clazz = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, clazz);
            Result methodName = new Result();
            StringCodec.decodeInto("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
            // Fallback: hand the item groups to AppManager
            try {
                AppManager manager = AppManager.get();
                Class<?> managerClass = manager.getClass();
                Result methodName = new Result();
                StringCodec.decodeInto("631=DaW475XQqU", "324AC", methodName);
                managerClass.getDeclaredMethod(methodName.getText(), ArrayList.class).invoke(manager, itemGroups);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    public void OnBtnAbout_Click(View v) {
        startActivity(new Intent(context, Activity_about.class));
    }

    /**
     * Copies the raw semi_mfg resource over the semi_mfg.sqlite database file in 1024-byte chunks.
     * I/O errors are printed and not rethrown.
     */
    public void OnBtnCopyFromRAW_Click(View v) {
        String out_path = context.getDatabasePath("semi_mfg.sqlite").getAbsolutePath();
        InputStream is = getResources().openRawResource(R.raw.semi_mfg);
        int size;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out_path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        byte[] buffer = new byte[1024];
        try {
            // The loop ends when read returns -1 at the end of the stream, or 0.
            while ((size = is.read(buffer)) > 0) {
                fos.write(buffer, 0, size);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try { is.close(); } catch (IOException e) { e.printStackTrace(); }
        try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
    }

    public void OnBtnMfg_Click(View v) {
        // A row count below 57 triggers the copy before browsing, so an empty table (count 0) gets
        // refilled while a count of 57 skips it.
        int cnt = DatabaseCounter.count(context, "mfg");
        Logger.e("EECAL", "DB row count=" + cnt);
        if (cnt < 57) {
            OnBtnCopyFromRAW_Click(null);
            Logger.e("EECAL", "Copy DB to databases\\semi_mfg.sqlite");
        }
        startActivity(new Intent(context, ActivityBrowse.class));
    }

    public void OnBtnPref_Click(View v) {
        // Request code 4 makes onActivityResult restart this activity.
        startActivityForResult(new Intent(context, Activity_preferences.class), 4);
    }

    public void OnBtnResource_Click(View v) {
        openResources();
    }

    public void OnBtnSetting_Click(View v) {
        SettingsLauncher.openSettings(context);
    }

    public void OnBtnShare_Click(View v) {
        shareFile();
    }

    public void OnFormula_click(View v) {
        startActivity(new Intent(context, Activity_formula.class));
    }

    public void OnSMD_click(View v) {
        startActivity(new Intent(context, Activity_marking_brow.class));
    }

    /**
     * Starts the activity named by a decoded class name. On failure it falls back to
     * handleCategoryClick, using score_state.get_english_score() as the position, which therefore
     * has to be a valid itemList index.
     */
    public void launchFeature(int groupIdx) {
        try {
            Result className = new Result();
            StringCodec.decodeInto("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW", "", className);
            Class<?> clazz = Class.forName(className.getText());
            Intent intent = new Intent(context, clazz);
            Result methodName = new Result();
            StringCodec.decodeInto("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
            handleCategoryClick(score_state.get_english_score());
            return;
        }
    }

    /**
     * Same flow as launchFeature, but the class name comes from a different decoded string.
     */
    public void launchFeatureAlt(int groupIdx) {
        try {
            Result className = new Result();
            StringCodec.decodeInto("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU", "", className);
            Class<?> clazz = Class.forName(className.getText());
            Intent intent = new Intent(context, clazz);
            Result methodName = new Result();
            StringCodec.decodeInto("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
            handleCategoryClick(score_state.get_english_score());
            return;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key on ACTION_DOWN and shows the exit dialog. Returning true stops
        // default handling of that event, and every other key passes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true; // event consumed
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Show exit dialog
     */
    public void showExitDialog() {
        // The dialog cannot be cancelled, so the user must pick OK (finish), Cancel or More apps.
        new android.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.EXIT_PROGRAM))
                .setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finish();
                            }
                        })
                .setNegativeButton(getString(R.string.CANCEL),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                            }
                        })
                .setNeutralButton(getString(R.string.MORE_APP),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                                SettingsLauncher.showMoreApps(context);
                            }
                        })

                .setCancelable(false)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Codes 1 and 2 close the screen, 3 shares the selected files
        // and 4 restarts the screen.
        switch (requestCode) {
            case 1:
                finish();
                break;
            case 3:
                // No data comes back when the file selection is abandoned.
                if (data == null) {
                    break;
                }
                Bundle b = data.getExtras();
                ArrayList<String> file_sel = b.getStringArrayList("FILENAME_SEL");
                // Sharing happens only for a non-null, non-empty selection.
                if (file_sel != null && file_sel.size() != 0) {
                    FileShareUtils.shareFiles(context, file_sel);
                }
                break;
            case 2:
                finish();
                break;
            case 4:  // Settings -> restart activity
                // Finishing and restarting with the same intent rebuilds the screen after the
                // preferences screen returns.
                finish();
                startActivity(getIntent());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CALLBACK_CONSTANT: {
                // Only the first grant result is checked. An empty grantResults array counts as a
                // denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    this.ensureExternalFolder();
                } else {
                    // When Android says a rationale should be shown, an info dialog explains it;
                    // otherwise a dialog pointing to settings is shown.
                    if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        DialogHelper.showInfoDialog(context, getString(R.string.PERMISSION_STORAGE_FIRST));
                    } else {
                        PermissionDialog.showPermissionDialog(context, this, R.string.PERMISSION_STORAGE_POST_SETTING);
                    }
                }
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the TimerTask from posting to the static mHandler after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (groupController != null) {
            groupController.release();
        }
    }

    /**
     * Walks the change log from the last entry backwards and stops after 10. For 15 entries,
     * indices 14 down to 5 are appended as they are.
     */
    public void showWhatsNewDialog() {
        StringBuilder message = new StringBuilder();
        int count = 0;
        int max_items = 10;
        ArrayList<String> whatsnew = whatsNewChecker.getChangeLog(context);
        for (int i = whatsnew.size() - 1; i >= 0; i--) {
            String s = whatsnew.get(i);
            message.append(s);
            count += 1;
            if (count == max_items) break;
        }

        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.whatsnew))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(message.toString())
                .setPositiveButton(context.getResources().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                                onWhatsNewDismissed();
                            }
                        })
                .setCancelable(false)
                .show();

    }

    public void showJlcpcbBanner() {
        // Clears isPending and shows a splash dialog. Its order action calls onBanner_click and
        // its share action opens a fixed web address.
        isPending = false;
        SplashDialog dialog = new SplashDialog();
        dialog.setup(context, MainActivity_level2.this, "JLCPCB");
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String resp_code, int item_idx) {
                if (item_idx == SplashDialog.ACTION_ORDER) {
                    onBanner_click(null);
                }
                if (item_idx == SplashDialog.ACTION_SHARE) {
                    CommonUtils.openUrl(context, "https://jlcpcb.com");
                }
            }
        });
    }

    /**
     * Emails device debug info with a fixed subject and then closes the screen.
     */
    public void sendErrorReport() {
        CommonUtils.sendEmail(context, new String[]{"developer@mail.example"}, "Error code : 9527 !", DeviceInfo.getDebugInfo(context));
        finish();
    }

    /**
     * The title is built from the English app name plus a decoded header and the check code, and
     * the body is a second decoded header followed by JSON from DeviceInfo. The recipient also
     * comes from a decoded string.
     */
    public void sendErrorEmail(ValueHolder ei) {
        String err_text = DeviceInfo.buildErrorJson(context, ei.getCode());
        String hdr = StringCodec.decode(":rrE");
        String hdr2 = StringCodec.decode(":ofniWH");
        String title = context.getString(R.string.app_name_en) + " (" + hdr + ei.getCode() + ")";
        String message = hdr2 + err_text;
        CommonUtils.sendEmail(context, new String[]{StringCodec.decode("377=79eq2FiwIDiqIBhgo5ivMEG3CNf972CQnZ", "328AxW")}, title, message);
    }

    /**
     * Hands off to the application's showBanner with this activity's context.
     */
    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showBanner(context);
    }
}

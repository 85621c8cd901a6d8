/*
 * Shows one category of tools as a list and sends taps on it to the tool screens. onCreate reads
 * the category index from the launching intent, fills groups from ToolItem, binds a GroupAdapter
 * to the list, scrolls to the requested entry and posts a start message carrying a CodeGenerator
 * to MessageHandler. MessageHandler picks the check, dialog, no-op or rate-and-finish method by
 * arg1, whose values are computed at run time by decoding strings with CipherUtils; those methods
 * post further messages to the same handler. Most launch paths first try a reflective call on the
 * Context and only continue to their own launch code when that throws. The options menu offers
 * share, rate, file sharing through a file picker, settings and other screens.
 */
package com.norritec.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.z.R2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.calc.ActivityStarter;
import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.Result;

import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;

import menu.GroupAdapter;
import app.menu.ToolItem;

import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.CodeGenerator;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.FileShareUtils;
import app.util.Logger;
import app.util.StringUtils;

import launcher.SettingsLauncher;

public class Activity_g extends MyLangCompat {
    /**
     * The activity itself, used wherever a Context is needed, including as the target of the
     * reflective calls below.
     */
    Context context = this;
    /**
     * Passed as the nSel argument of launchGroupItem on every list tap.
     */
    final int defaultSelection = 0;
    ListView listView;
    Myapp app;

    /**
     * Until onCreate runs, groups is an empty list, adapter is null and groupIndex is -1.
     */
    public Activity_g() {
        groups = new ArrayList<>();
        adapter = null;
        groupIndex = -1;
    }

    /**
     * Raw list of ToolItem entries for the current category; loadGroups replaces the reference, so
     * the adapter must be built after it.
     */
    ArrayList groups;
    GroupAdapter adapter;
    final String logTag = "EECAL";
    /**
     * Category index taken from the groupIdx extra; it selects both the title and the tools
     * listed.
     */
    int groupIndex;
    /**
     * Request code that onActivityResult matches to recognise results from the file picker.
     */
    final int fileRequestCode = 1000;
    final int messageDelay = 5;

    /**
     * CodeGenerator built in onCreate and carried as msg.obj from message to message through the
     * handler chain.
     */
    CodeGenerator groupData;

    // Message handler
    private static class MessageHandler extends Handler {
        // Creating a weak reference to outerclass
        private final WeakReference activityRef;

        // Constructor of Nested static class
        public MessageHandler(Activity_g activity) {
            // Keeping only a weak reference lets the activity be collected while delayed messages
            // are still queued; get() returns null after that.
            activityRef = new WeakReference(activity);
        }

        /**
         * Each branch derives its code the same way: decode the literal with key 328ANB, drop the
         * first three characters and parse the rest as an int, with 0 if parsing fails. The first
         * code equal to arg1 wins, and a message matching none of the five is ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.arg1 == CommonUtils.parseIntOr(CipherUtils.decodeText("285==VOeFVUMPDY297VSsS", "328ANB").substring(3), 0)) {
                    ((Activity_g) activityRef.get()).handleCheckResult(msg);
                } else if (msg.arg1 == CommonUtils.parseIntOr(CipherUtils.decodeText("994==EWfECVLWEX838BMtY", "328ANB").substring(3), 0)) {
                    ((Activity_g) activityRef.get()).showConfirmDialog(msg);
                } else if (msg.arg1 == CommonUtils.parseIntOr(CipherUtils.decodeText("135==lNzFUPMOYY354WOpT", "328ANB").substring(3), 0)) {
                    ((Activity_g) activityRef.get()).showOptionsDialog(msg);
                } else if (msg.arg1 == CommonUtils.parseIntOr(CipherUtils.decodeText("292==yOfCVVJPEV759AOuX", "328ANB").substring(3), 0)) {
                    ((Activity_g) activityRef.get()).onEmptyMessage(msg);
                } else if (msg.arg1 == CommonUtils.parseIntOr(CipherUtils.decodeText("793==TUfDAVKUEW546YNrV", "328ANB").substring(3), 0)) {
                    ((Activity_g) activityRef.get()).finishWithRate(msg);
                }
            }
        }
    }

    // UI thread to do UI update.
    private static class UpdateHandler extends Handler {
        // Creating a weak reference to outerclass
        private final WeakReference activityRef;

        // Constructor of Nested static class
        public UpdateHandler(Activity_g activity) {
            activityRef = new WeakReference(activity);
        }

        /**
         * Only messages whose arg2 is 1000 reach onListUpdated, and only while the activity can
         * still be reached through the weak reference.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Activity_g activity = (Activity_g) activityRef.get();
                if (msg.arg2 == 1000 && activity != null) {
                    activity.onListUpdated(msg);
                }
            }
        }
    }

    /**
     * Both handlers are created in onCreate on the main thread, so their messages run on that
     * thread's looper.
     */
    UpdateHandler listHandler;
    MessageHandler messageHandler;

    // update the listview after async thread completes
    public void onListUpdated(Message msg) {
        Logger.log(logTag, "onAsync_update_listview: ");
        // Redraws the list from the current contents of groups.
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks the CodeGenerator carried in msg.obj and posts one of three follow-up codes with the
     * same object attached; a missing message or object ends the chain here.
     */
    public void handleCheckResult(Message msg) {

        if (msg == null) return;
        if (msg.obj == null) return;
        CodeGenerator data = (CodeGenerator) msg.obj;
        // Both the generator's code and the string resource are decoded with key tu157 before
        // comparing; on a mismatch a separate code is posted and the validity test below is
        // skipped.
        if (!(CipherUtils.decodeText(data.getCode(), "tu157").equals(CipherUtils.decodeText(getString(R.string.BAXE538), "tu157")))) {
            Message messageSend = new Message();
            messageSend.arg1 = CommonUtils.parseIntOr(CipherUtils.decodeText("987==HWeHCUOWDA726ALrX", "328ANB").substring(3), 0);
            messageSend.obj = msg.obj;
            messageHandler.sendMessageDelayed(messageSend, 5);
            return;
        }

        Message messageSend;
        // isValid chooses between two further codes; each carries msg.obj so the next handler can
        // read the generator.
        if (data.isValid()) {
            int msgType = CommonUtils.parseIntOr(CipherUtils.decodeText("583==jReDYUKSDW426XLrU", "328ANB").substring(3), 0);
            messageSend = new Message();
            messageSend.arg1 = msgType;
            messageSend.obj = msg.obj;
            messageHandler.sendMessageDelayed(messageSend, 5);
        } else {
            int msgType = CommonUtils.parseIntOr(CipherUtils.decodeText("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
            messageSend = new Message();
            messageSend.arg1 = msgType;
            messageSend.obj = msg.obj;
            messageHandler.sendMessageDelayed(messageSend, 5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bindListView and the toolbar lookup can find their
        // views.
        setContentView(R.layout.activity_g);

        // When AndroidVersion reports a version below 7.0 the screen is locked to portrait; from
        // 7.0 up the default orientation is kept.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The application object receives the chosen ToolItem through setCallback before each tool
        // screen opens.
        app = (Myapp) getApplication();

        Bundle extras;
        extras = getIntent().getExtras();
        // Without extras the activity finishes and returns before any list or handler is set up;
        // with extras but no groupIdx key, getInt yields 0.
        if (extras != null) {
            groupIndex = extras.getInt("groupIdx");
        } else {
            Logger.log(logTag, "Activity_group: call should pass groupIdx");
            finish();
            return;
        }

        Logger.log(logTag, "Activity_group : onCreate: ");
        setTitle(ToolItem.getCategoryName(context, groupIndex));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(ToolItem.getCategoryName(context, groupIndex));
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Order matters: bind the ListView, load groups, then build the adapter over the loaded
        // list; creating the adapter before loadGroups would leave it on the empty list from the
        // constructor.
        bindListView();
        loadGroups();

        listHandler = new UpdateHandler(this);
        adapter = new GroupAdapter(this, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });

        //scrolling the selected group into view
        extras = getIntent().getExtras();
        // sel_pos is compared with ToolItem.index rather than used as a list position;
        // scrollToGroup converts one into the other.
        if (extras != null) {
            scrollToGroup(extras.getInt("sel_pos"));
        }

        // The handler must exist before the first message is posted, because every later step in
        // the chain posts to it.
        messageHandler = new MessageHandler(this);
        groupData = DateUtils.buildDialogInfo(context, "342=EFPaCGQyjnOaIlQcCmQ972CQnZ", "271==BfgWIk");
        Message messageSendInit = new Message();
        // The start code is derived like the ones in MessageHandler, and the message carries
        // groupData so the dispatched method can inspect it.
        messageSendInit.arg1 = CommonUtils.parseIntOr(CipherUtils.decodeText("458==YQbIXRPRAB883BRoY", "328ANB").substring(3), 0);
        messageSendInit.obj = groupData;
        messageHandler.sendMessageDelayed(messageSendInit, 5);
    }

    /**
     * Receiving this code ends the message chain without further action.
     */
    public void onEmptyMessage(Message msg) {
        return;
    }

    /**
     * Opens the rating screen and then closes this activity.
     */
    public void finishWithRate(Message msg) {
        SettingsLauncher.openRate(context);
        finish();
    }

    public void loadGroups() {
        groups = ToolItem.getToolsForCategory(context, groupIndex);
    }

    public void bindListView() {
        listView = findViewById(R.id.lv_calculator_main);
    }

    /**
     * Posts the scroll to a new Handler on the calling thread so it runs value milliseconds later;
     * any exception from the scroll is caught and dropped.
     */
    public void scrollToPosition(final long value, final int pos) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(pos);
                } catch (Exception e) {

                }
            }
        }, value);
    }

    /**
     * Scans for the entry whose index equals groupId. Example: indices 3, 7, 9 and groupId 7 give
     * position 1. With no match the position stays 0, and with duplicates the last match wins
     * because the loop never breaks.
     */
    public void scrollToGroup(int groupId) {
        int pos = 0;

        for (int i = 0; i < groups.size(); i++) {
            ToolItem item = (ToolItem) groups.get(i);
            if (groupId == item.index) {
                pos = i;
            }
        }

        // Scrolling waits 25 milliseconds.
        scrollToPosition(25, pos);
    }

    public void onItemClicked(int pos) {
        launchGroupItem(defaultSelection, pos);
    }

    /**
     * Opens the class named by item.keySecondary, resolved through fetchName with an empty key.
     * groupIdx carries item.mode rather than this screen's category index, and mat_dim is added
     * only when the item has a dimension. A class that cannot be found is printed and nothing
     * opens.
     */
    public void openGroupItem(int pos) {
        ToolItem item = (ToolItem) groups.get(pos);

        Bundle bundle = new Bundle();
        bundle.putInt("groupIdx", item.mode);
        if (item.hasDimension()) {
            bundle.putInt("mat_dim", item.dimension);
        }

        app.setCallback(item);
        Result className = new Result();
        CipherUtils.fetchName(item.keySecondary, "", className);
        try {
            Class cls = Class.forName(className.getText());
            Intent intent = new Intent(context, cls);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as openGroupItem, but the class name comes from item.keyTertiary.
     */
    public void openGroupItemAlt(int pos) {
        ToolItem item = (ToolItem) groups.get(pos);

        Bundle bundle = new Bundle();
        bundle.putInt("groupIdx", item.mode);

        if (item.hasDimension()) {
            bundle.putInt("mat_dim", item.dimension);
        }
        app.setCallback(item);
        Result className = new Result();
        CipherUtils.fetchName(item.keyTertiary, "", className);
        try {
            Class cls = Class.forName(className.getText());
            Intent intent = new Intent(context, cls);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts from the tapped entry. The first block ends the method when its reflective Context
     * call succeeds; otherwise an R2 record is prepared and a static method is looked up by name
     * and invoked with it.
     */
    public void launchGroupItem(int nSel, int pos) {
        Class<Integer> classInt = int.class;
        Class<Boolean> classBoolean = boolean.class;
        ToolItem item = (ToolItem) groups.get(pos);

        try {
            // If Class.forName or the reflective call throws, the exception is dropped and
            // execution continues below; success returns at once.
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            Result methodName = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
        }

        R2 rec = new R2();
        if (item.licensed) {
            // Drops the last seven characters of keyPrimary; a 12-character key leaves its first 5
            // characters.
            rec.set_name(item.keyPrimary.substring(0, item.keyPrimary.length() - 7));
        }
        // Set after the licensed case, so for an item that is both licensed and pro this name
        // replaces the one above.
        if (item.proFlag) {
            rec.set_name("492apXVN7YB");
        }
        // Preview items use three fetchName lookups with key 324 to get a class, the parameter
        // type for rec and a method name, then call an eleven-parameter variant and return.
        if (item.previewFlag) {
            String cls, methodName;
            // one result holder is reused for all three lookups
            Result nameResult = new Result();
            CipherUtils.fetchName("664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV", "324", nameResult);
            cls = nameResult.getText();
            CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", nameResult);
            String clsTag = nameResult.getText();
            CipherUtils.fetchName("323=KGf536YMrV", "324", nameResult);
            methodName = nameResult.getText();
            try {
                Class<?> cls_obj = Class.forName(cls);
                Class<?> arg2 = Class.forName(clsTag);
                // getMethod needs the exact parameter list; int.class and boolean.class stand for
                // the primitive parameters, and any mismatch throws and is printed.
                Method method = cls_obj.getMethod(methodName, Context.class, String.class, classBoolean, String.class, classBoolean, String.class, arg2, classInt, classBoolean, String.class, String.class);
                // The receiver is null because the method is called as a static method; the
                // arguments follow the parameter order above.
                method.invoke(null, context, "651t4Wk5msiqX8ZH4TEal9hp5LbeAHjqC9Qu57Z", item.licensed || item.proFlag, "577==nE", item.proFlag, "296==md", rec, pos, item.previewFlag, "324==Ue", "722==ii");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }


        {
            // Non-preview path: the same class and parameter-type lookups, but a different
            // method-name literal and a nine-parameter signature without the two trailing Strings.
            String cls, methodName;
            // one result holder is reused for all three lookups
            Result nameResult = new Result();
            CipherUtils.fetchName("664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV", "324", nameResult);
            cls = nameResult.getText();
            CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", nameResult);
            String clsTag = nameResult.getText();
            CipherUtils.fetchName("577==Hh536YMrV", "324", nameResult);
            methodName = nameResult.getText();
            try {
                Class<?> cls_obj = Class.forName(cls);
                Class<?> arg2 = Class.forName(clsTag);
                Method method = cls_obj.getMethod(methodName, Context.class, String.class, classBoolean, String.class, classBoolean, String.class, arg2, classInt, classBoolean);
                method.invoke(null, context, "651t4Wk5msiqX8ZH4TEal9hp5LbeAHjqC9Qu57Z", item.licensed || item.proFlag, "577==nE", item.proFlag, "296==md", rec, pos, item.previewFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries the reflective call with its own class literal and returns on success; otherwise it
     * opens the entry at pos directly through openGroup.
     */
    public void openItemDetail(int pos) {
        try {
            Class cls = Class.forName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU");
            Intent intent = new Intent(context, cls);
            Result methodName = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
        }
        openGroup((ToolItem) groups.get(pos));
    }

    /**
     * Same as openItemDetail, but with the class literal shared by the other launch methods.
     */
    public void openItemAt(int pos) {
        try {
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            Result methodName = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
        }
        openGroup((ToolItem) groups.get(pos));
    }

    /**
     * Opens item.activityClass directly with groupIdx set to item.mode, plus mat_dim when the item
     * has a dimension; setCallback runs before startActivity so the item is stored on the
     * application when the new screen starts.
     */
    public void openGroup(ToolItem item) {

        Bundle bundle = new Bundle();
        bundle.putInt("groupIdx", item.mode);
        if (item.hasDimension()) {
            bundle.putInt("mat_dim", item.dimension);
        }
        app.setCallback(item);
        Intent intent = new Intent(context, item.activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * After the reflective attempt fails, ActivityStarter.openActivity opens the screen.
     */
    public void launchGroupEditor(ItemTag tag) {
        try {
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            Result methodName = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
        }

        ActivityStarter.openActivity(context);
    }

    /**
     * Starts the file picker in the share directory from ESeriesSettings; the picked files come
     * back under FILENAME_SEL in onActivityResult.
     */
    public void launchFilePicker() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        String shared_dir = ESeriesSettings.getInstance().getShareDirectory(context, this);
        bundle.putInt("TYPE", 2);
        bundle.putString("FILTER", "*.*");
        bundle.putString("TITLE", getString(R.string.file_selection));
        bundle.putString("DEF_FILE_OR_PATH", shared_dir);
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");
        bundle.putBoolean("bLoadMultipleFiles", true);
        intent.putExtras(bundle);
        // Request code 1000 ties the result to the branch in onActivityResult.
        startActivityForResult(intent, fileRequestCode);
    }

    /**
     * pos is taken from tag.index and names the entry in itemList whose text selects the handler
     * method.
     */
    public void onContextMenuItem(Result result, ItemList itemList, ItemTag tag) {
        int level = tag.level;
        int pos = tag.index;
        try {
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            Result methodName = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
        }
        // call the handler method of this activity named by the item's entry
        try {
            Result methodName = new Result();
            // The display text is turned into a method name by fetchName with key 4.
            // getDeclaredMethod also finds non-public methods of this class that take a single
            // ItemTag; launchGroupEditor, openGroupFromEvent and openGroupFromHelp have that
            // shape.
            CipherUtils.fetchName(itemList.getDisplayText(pos), "4", methodName);
            Method method = getClass().getDeclaredMethod(methodName.getText(), ItemTag.class);
            method.invoke(this, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses tag.level, not tag.index, as the position in groups.
     */
    public void openGroupFromEvent(ItemTag tag) {
        try {
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            Result methodName = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
        }

        int index = tag.level;
        openGroup((ToolItem) groups.get(index));
    }

    /**
     * Same body as openGroupFromEvent: tag.level selects the entry in groups.
     */
    public void openGroupFromHelp(ItemTag tag) {
        try {
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            Result methodName = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
        }

        int index = tag.level;
        openGroup((ToolItem) groups.get(index));
    }

    /**
     * A null intent is ignored. For request code 1000, a missing or empty FILENAME_SEL list does
     * nothing; otherwise every listed file goes to FileShareUtils.shareFiles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String filename = data.getStringExtra("FILENAME");

        if (requestCode == fileRequestCode) {
            ArrayList<String> file_list;
            file_list = data.getExtras().getStringArrayList("FILENAME_SEL");
            if (file_list == null) return;
            if (file_list.size() == 0) return;
            FileShareUtils.shareFiles(context, file_list);
        }
    }

    /**
     * Returning true shows the inflated menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        return true;
    }

    /**
     * Ids not handled here go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                SettingsLauncher.openShare(context);
                return true;
            case R.id.menu_rate:
                SettingsLauncher.openRate(context);
                return true;
            case R.id.menu_sharefile:
                launchFilePicker();
                return true;
            case R.id.menu_about:
                SettingsLauncher.openAbout(context);
                return true;
            case R.id.menu_setting:
                SettingsLauncher.openSettings(context);
                return true;
            case R.id.menu_filemanager:
                SettingsLauncher.openFileManager(context, this);
                return true;
            case R.id.menu_moreapp:
                SettingsLauncher.openMoreApps(context);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list each time the activity returns to the foreground.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a one-button dialog whose text is a string resource decoded with key 190AWE; does
     * nothing if the message or its object is missing.
     */
    public void showConfirmDialog(Message msg) {
        if (msg == null) return;
        if (msg.obj == null) return;

        {
            CodeGenerator obj = (CodeGenerator) msg.obj;
            String strDialog = CipherUtils.decodeText(getString(R.string.jlaowgk796), "190AWE");

            ConfirmDialog mDialog = new ConfirmDialog();
            mDialog.setup(context, this, getString(R.string.MESSAGE), strDialog, getString(R.string.OK), R.drawable.ic_launcher);
            mDialog.show();
            mDialog.setResultListener(new ResultListener() {
                @Override
                public void onResult(String sesult, int val) {
                    if (val == ConfirmDialog.RESULT_POSITIVE) {
                        Message messageSend = new Message();
                        messageSend.arg1 = CommonUtils.parseIntOr(CipherUtils.decodeText("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3), 0);
                        // This message has no obj attached, so the method its code selects
                        // receives a null msg.obj.
                        messageHandler.sendMessageDelayed(messageSend, 5);
                    }
                }
            });
        }

    }

    /**
     * Shows a two-button dialog; on cancel the same generator is passed on again.
     */
    public void showOptionsDialog(Message msg) {
        if (msg == null) return;
        if (msg.obj == null) return;
        String strDialog;

        {
            CodeGenerator obj = (CodeGenerator) msg.obj;
            // generate() output goes through decodeShifted, is reversed and is parsed as an int,
            // with 0 if parsing fails, before it fills the decoded format string. Example: if
            // decodeShifted yields "21", the reversed "12" gives 12.
            strDialog = String.format(CipherUtils.decodeText(getString(R.string.ozp_fuqwam738), "144BGT"), CommonUtils.parseIntOr(StringUtils.reverse(CipherUtils.decodeShifted(obj.generate())), 0));

            ConfirmDialog mDialog = new ConfirmDialog();
            mDialog.setupWithCancel(context, this, getString(R.string.MESSAGE), strDialog, getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher);
            mDialog.show();
            mDialog.setResultListener(new ResultListener() {
                @Override
                public void onResult(String sesult, int val) {
                    // OK posts the same object-less code as showConfirmDialog. Any other result
                    // re-posts msg.obj with the code that handleCheckResult uses for an invalid
                    // generator, so that path runs again.
                    if (val == ConfirmDialog.RESULT_POSITIVE) {
                        Message messageSend = new Message();
                        messageSend.arg1 = CommonUtils.parseIntOr(CipherUtils.decodeText("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3), 0);
                        messageHandler.sendMessageDelayed(messageSend, 5);
                    } else {
                        Message messageSend = new Message();
                        messageSend.arg1 = CommonUtils.parseIntOr(CipherUtils.decodeText("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
                        messageSend.obj = msg.obj;
                        messageHandler.sendMessageDelayed(messageSend, 5);
                    }
                }
            });
        }
    }
}

/*
 * Runs a file browser screen that can serve as a plain file manager, a save picker or a load
 * picker, chosen by the TYPE extra in the starting intent. onCreate reads the intent extras, picks
 * the start folder, fills the shared entries list through FileUtil.listFiles, and then sorts it
 * according to the sort spinner and the direction toggle. The FileListAdapter shows that list.
 * Every navigation step reloads entries and then calls OnAscendToggleBtn_Click, so the list is
 * re-sorted and the adapter redrawn. Clicks and long clicks either move between folders, open a
 * file, fill the file name box or toggle the multi-selection state. That state drives the title,
 * the options menu, rename and delete. The chosen path or paths go back to the caller through
 * setResult under FILENAME or FILENAME_SEL.
 */
package com.norritec.fm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.norritec.data2.JsonJLCPCBData_fm;

import common.FileListAdapter;
import common.FileUtil;
import common.PrefsUtil;

import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.dialog.TextInputDialog;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DarkModeHelper;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

import com.norritec.aldador.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class fileManager_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Values of the TYPE extra. modeDefault browses and opens files and allows deleting several at
     * once. modeOpen is the save flow, with an overwrite prompt and extension appending. modeLoad
     * accepts only files that already exist.
     */
    public final int modeDefault = 0, modeOpen = 1, modeLoad = 2, modeSave = 3;



    Context context = this;

    // widgets
    Spinner sortSpinner, locationSpinner;
    ListView listView;
    FileListAdapter adapter;

    TextView pathText;
    TextView fileNameLabel;
    ImageButton upButton;
    ImageButton sortButton;

    JsonJLCPCBData_fm bannerData;
    EditText fileNameEdit;
    Button filterButton;
    Button confirmButton;
    ToggleButton hiddenToggle;

    // variable
    String logTag = "filemgr";
    int type;
    /**
     * Raw list of FileItem objects that is shared with the adapter. It is sorted in place with
     * Collections.sort, so the adapter always shows the current order without being handed a new
     * list.
     */
    ArrayList entries = new ArrayList();
    /**
     * Folder being shown. It is joined with names using "/", except when it is exactly "/", which
     * avoids paths like "//name".
     */
    String currentPath;
    String defaultFileName;
    String title;
    /**
     * Optional subfolder of external storage used for the fallback start folder and the root
     * location. An empty value means the storage root itself.
     */
    String sdcardFolder = "";
    String filter;
    String defaultFileOrPath;
    int appIconId;

    /**
     * FLAG extra: 0 means DEF_FILE_OR_PATH names a file, whose parent becomes the start folder and
     * whose name prefills the edit box; any other value means it names a folder.
     */
    int flag;

    /**
     * Name left out of every listing, because it is passed as the only entry of the exclude list
     * on each FileUtil.listFiles call.
     */
    final String configFileName = "config.txt";
    String appName = "";
    /**
     * Direction toggle state read from PrefsUtil at startup. onDestroy compares against it and
     * writes the preference only when it changed.
     */
    boolean hiddenShownAtStart;
    /**
     * Sort spinner index read from PrefsUtil at startup, kept so onDestroy saves only a changed
     * value.
     */
    int initialSortIndex;

    boolean hideLocationSpinner;
    boolean multipleFiles;
    /**
     * True while one or more files are marked by long click or select all. In this state a file
     * click toggles its mark instead of opening it, and the back key clears the marks instead of
     * leaving.
     */
    boolean selectionMode;

    /**
     * Builds the root used by the location spinner. The subfolder is added only when sdcardFolder
     * is not empty, so an empty value gives the bare storage path with no trailing slash.
     */
    public String getRootPath() {
        String rootPath;

        if (sdcardFolder.length() == 0) {
            rootPath = Environment.getExternalStorageDirectory().toString();
        } else {
            rootPath = Environment.getExternalStorageDirectory().toString() + "/" + sdcardFolder;
        }
        return rootPath;
    }

    /**
     * Fallback title used when no TITLE extra is given. It is picked from the load, save or file
     * manager string according to type.
     */
    public String getDefaultTitle() {
        String s = getString(R.string.file_manager);

        if (type == modeLoad) {
            s = getString(R.string.load);
        } else if (type == modeOpen) {
            s = getString(R.string.save);
        }
        return s;
    }

    /**
     * Handles a tap on row position. In normal state a directory is entered: the path is extended,
     * the list reloaded and re-sorted. While selecting, taps on directories are ignored and taps
     * on files toggle their mark.
     */
    public void onFileClick(int position) {
        Log.v("Listview", "select " + position);
        FileItem item = getEntry(position);

        if (item.isDirectory) {
            if (!this.selectionMode) {
                // Example: "/" plus "sdcard" gives "/sdcard", while "/storage/emulated/0" plus
                // "Docs" gives "/storage/emulated/0/Docs".
                if (!currentPath.equalsIgnoreCase("/")) {
                    currentPath = currentPath + "/" + item.name;
                } else {
                    currentPath = currentPath + item.name;
                }
                pathText.setText(currentPath);
                ArrayList exclude_file = new ArrayList();
                exclude_file.add(configFileName);
                FileUtil.listFiles(currentPath, filter, exclude_file, entries);
                // Passing null is enough because OnAscendToggleBtn_Click never reads its view
                // argument. It sorts the reloaded entries and points the adapter at the new path.
                OnAscendToggleBtn_Click(null);
            }
        } else {
            // Writes the toggled item back with entries.set and recolours only that row, then
            // updateTitle shows the new count or ends selection mode when the count drops to zero.
            if (selectionMode) {
                item.selected = !item.selected;
                entries.set(position, item);
                updateRowColor(position);
                updateTitle();
            } else {
                // Single file mode
                if (type == modeDefault) {
                    // Open file
                    String filename = "";
                    if (!currentPath.equalsIgnoreCase("/")) {
                        filename = currentPath + "/" + item.name;
                    } else {
                        filename = currentPath + item.name;
                    }
                    openFile(context, filename);
                } else {
                    // In save and load modes a file tap only copies its name into the edit box,
                    // and OnLoadSaveBtn_Click finishes the choice.
                    fileNameEdit.setText(item.name);
                }
            }
        }
    }

    /**
     * A long click starts selection mode by marking one file. It works only when multipleFiles is
     * set and type is load or default; directories cannot be marked.
     */
    public void onFileLongClick(int position) {
        if (multipleFiles) {
            if (type == modeLoad || type == modeDefault) {
                FileItem item = (FileItem) entries.get(position);

                if (!item.isDirectory) {
                    item.selected = true;
                    entries.set(position, item);
                    selectionMode = true;
                    updateRowColor(position);
                    updateTitle();
                }
            }
        }
    }

    /**
     * Despite its name, this lists every selected file name, one per line, in a delete
     * confirmation. Only the yes button leads to deleteSelectedFiles. It returns at once when
     * nothing is selected.
     */
    public void showShareSelected() {
        if (FileItem.countSelected(entries) == 0) {
            return;
        }
        StringBuilder filename_selected = new StringBuilder();

        for (int i = 0; i < entries.size(); i++) {
            FileItem item = (FileItem) entries.get(i);
            if (!item.isDirectory) {
                if (item.selected) {
                    filename_selected.append(item.name + "\n");
                }
            }
        }

        String msg = getString(R.string.delete_msg) + "\r\n\r\n";
        msg += filename_selected.toString() + "\r\n";

        ConfirmDialog dlg = new ConfirmDialog();
        dlg.setup(context, this, getString(R.string.delete), msg, getString(R.string.yes), getString(R.string.no), R.drawable.ic_dialog);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String json, int button_pressed) {
                if (button_pressed == ConfirmDialog.BUTTON_YES) {
                    deleteSelectedFiles();
                }
            }
        });
    }

    /**
     * Works only when exactly one entry is selected. The name and index are captured before the
     * dialog opens, so renameFile later gets the entry that was selected at that moment.
     */
    public void showRenameDialog() {
        if (FileItem.countSelected(entries) != 1)
            return;
        String filename_selected = FileItem.getSelectedName(entries);
        int selectedIndex = FileItem.indexOfSelected(entries);

        TextInputDialog dialog = new TextInputDialog();
        dialog.setup(context, this, getString(R.string.rename), filename_selected);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String json, int button_pressed) {
                if (button_pressed == TextInputDialog.resultOk) {
                    String new_name = dialog.getText();
                    renameFile(filename_selected, new_name, selectedIndex);
                }
            }
        });
    }

    /**
     * Launches a chooser to view the file at path through a FileProvider content URI. The read
     * grant flag lets the receiving app open that URI.
     */
    public void openFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Get URI and MIME type of file
        File file = new File(path);
        String sAuthority = "com.example.aldador.myfileprovider";
        Uri uri = FileProvider.getUriForFile(context, sAuthority, file);
        // The extension is the text after the last dot, lowercased, so "/x/Report.PDF" gives "pdf"
        // for the MIME lookup. A name with no dot yields the whole path, since lastIndexOf returns
        // -1 and substring starts at 0.
        String ext = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

        // Open file with user selected app
        intent.setDataAndType(uri, mime);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Open file using"));
    }

    /**
     * Renames s_old to s_new inside currentPath and updates the entry at selectedIndex. An index
     * of -1 returns without doing anything.
     */
    public void renameFile(String s_old, String s_new, int selectedIndex) {
        if (selectedIndex == -1)
            return;
        String f1 = currentPath + "/" + s_old;
        String f2 = currentPath + "/" + s_new;
        // FileUtil.rename reports 0 on success and -2 for a name conflict. Any other value is
        // shown as a general failure.
        int ret = FileUtil.rename(f1, f2);

        FileItem item = (FileItem) entries.get(selectedIndex);
        if (ret == 0) {
            // rename ok
            item.name = s_new;
            this.setEntry(selectedIndex, item);
            // Re-sorts after the rename because the new name can move the entry under name or type
            // ordering.
            OnAscendToggleBtn_Click(null);
        } else if (ret == -2) {
            DialogHelper.showMessageDialog(context, appName, getString(R.string.rename_conflict));
        } else {
            DialogHelper.showMessageDialog(context, appName, getString(R.string.rename_failed));
        }
        // Runs on every outcome, so selection mode always ends after a rename attempt.
        clearSelection();
    }

    /**
     * Sets the bottom panel colour, a light tone normally and a darker one when DarkModeHelper
     * reports dark mode.
     */
    public void applyThemeBackground() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_panel);

        if (!DarkModeHelper.isDarkMode(this)) {
            ll.setBackgroundColor(0xFFFFFFDB);
        } else {
            ll.setBackgroundColor(0xFF7F7F6D);
        }
    }

    /**
     * Recolours the row for entries index position without a full adapter refresh. The list only
     * has child views for visible rows, so the index is shifted by the first visible position; for
     * example, entry 12 with first visible 10 is child 2.
     */
    public void updateRowColor(int position) {
        // position = nth entry

        int lv_position = position - listView.getFirstVisiblePosition();

        View v = listView.getChildAt(lv_position);

        // An entry scrolled out of view has no child view; it returns here and the adapter draws
        // it later.
        if (v == null) return;
        FileItem item = (FileItem) entries.get(position);

        if (DarkModeHelper.isDarkMode(this)) {
            if (!item.selected) {
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.ROW_DARK));
            } else {
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.ROW_DARK_SELECTED));
            }
        } else {
            if (!item.selected) {
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.ROW_LIGHT));
            } else {
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.ROW_LIGHT_SELECTED));
            }
        }
    }

    /**
     * Shows the selected count as the title during selection, for example "3", or the normal title
     * otherwise. It also ends selection mode once the count reaches zero, which is how unmarking
     * the last file leaves that mode.
     */
    public void updateTitle() {
        int n_selected = FileItem.countSelected(entries);

        if (n_selected == 0) {
            this.selectionMode = false;
        }

        if (this.selectionMode) {
            setTitle("" + n_selected);
        } else {
            setTitle(title);
        }
    }

    /**
     * Re-sorts entries by the current sort spinner index (0 name, 1 type, 2 size, 3 date), in the
     * direction given by hiddenToggle, where checked means ascending. It then refreshes the
     * adapter. Each list reload calls it.
     */
    public void OnAscendToggleBtn_Click(View view) {
        boolean is_ascend = hiddenToggle.isChecked();

        switch (sortSpinner.getSelectedItemPosition()) {
            case 0:
                sortByName(is_ascend);
                break;
            case 1:
                sortByType(is_ascend);
                break;
            case 2:
                sortBySize(is_ascend);
                break;
            case 3:
                sortByDate(is_ascend);
        }

        adapter.setPath(currentPath);
        adapter.notifyDataSetChanged();
    }

    /**
     * Flips the sort direction, updates the arrow icon and re-sorts.
     */
    public void OnBtnSort_Click(View view) {
        boolean checked = !hiddenToggle.isChecked();
        hiddenToggle.setChecked(checked);
        updateHiddenToggleIcon();
        this.OnAscendToggleBtn_Click(null);
    }

    /**
     * Confirms the choice. In single file mode it builds a full path from the edit box, appends an
     * extension in save mode, asks before overwriting, and in load mode requires the file to
     * exist. In multi-file mode it returns all selected paths.
     */
    public void OnLoadSaveBtn_Click(View view) {
        if (multipleFiles == false) {
            String filename = fileNameEdit.getText().toString();
            if (filename.length() == 0) return;
            if (type == modeOpen) {
                String cur_file_ext = CommonUtils.getExtension(filename);
                // Example: filter "txt,csv" with typed "notes" matches neither extension, so it
                // becomes "notes.txt" from the first filter entry. "notes.csv" matches and is
                // kept. A "*.*" entry turns off appending.
                String[] exts = filter.split(",");
                boolean bExist = true; // True = need to append extension

                for (int i = 0; i < exts.length; i++) {
                    if (exts[i].compareToIgnoreCase("*.*") == 0) {
                        bExist = false;
                    } else if (exts[i].compareToIgnoreCase(cur_file_ext) == 0) {
                        bExist = false;
                        break;
                    }
                }
                if (bExist) {
                    filename += "." + exts[0];
                }
            }
            String full_filename = "";

            if (currentPath.equalsIgnoreCase("/")) {
                full_filename = currentPath + filename;
            } else {
                full_filename = currentPath + "/" + filename;
            }
            boolean bFileExist = FileUtil.exists(full_filename);

            // Ask before overwriting a file which already exists
            if (type == modeOpen) {
                if (bFileExist) {
                    String send_mb;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(appName);

                    if (this.appIconId != 0)
                        builder.setIcon(appIconId);
                    send_mb = filename + " " + getString(R.string.overwrite);
                    builder.setMessage(send_mb);
                    // Copied into a final local so the dialog's click listener can return it after
                    // this method has ended.
                    final String savePath = full_filename;
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            returnSingleFile(savePath);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    returnSingleFile(full_filename);
                }
            }
            // Only allow file which already exists
            else if (type == modeLoad) {
                if (!bFileExist) {
                    String send_mb;
                    send_mb = getString(R.string.file_not_found);
                    DialogHelper.showMessageDialog(context, appName, filename + "\r\n" + send_mb);
                } else {
                    returnFile(full_filename);
                }
            }
        } else {
            // Gathers the full paths of every selected entry in list order, using the same "/"
            // join rule as single mode.
            ArrayList al = new ArrayList();
            for (int i = 0; i < entries.size(); i++) {
                if (((FileItem) entries.get(i)).selected) {
                    String filename = ((FileItem) entries.get(i)).name;
                    if (currentPath.equalsIgnoreCase("/")) {
                        al.add(currentPath + filename);
                    } else {
                        al.add(currentPath + "/" + filename);
                    }
                }
            }
            // With nothing selected it falls back to the trimmed edit box text. If that is also
            // empty, an empty list is returned.
            if (al.size() == 0) {
                String filename = fileNameEdit.getText().toString().trim();
                if (filename.length() != 0) {
                    if (currentPath.equalsIgnoreCase("/")) {
                        filename = currentPath + filename;
                    } else {
                        filename = currentPath + "/" + filename;
                    }
                    al.add(filename);
                }
            }
            returnFiles(al);
        }
    }

    /**
     * Catches the back key on key down and sends it to onCancel, consuming the event so the
     * default back handling does not run from here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    onCancel();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets up the widgets for the mode. It builds the filter caption, shows the save or load panel
     * or the menu panel, and sets the title and confirm button text. Non-empty titles from the
     * caller win over the defaults.
     */
    public void applyMode(int mode) {
        if (this.hideLocationSpinner) {
            locationSpinner.setVisibility(View.GONE);
        }

        // change filter button caption
        String filter_caption = "";
        String cur_file_ext = CommonUtils.getExtension(defaultFileOrPath);
        String[] exts = filter.split(",");

        // The caption is "*.*" whenever the first filter entry is "*.*". Otherwise the entries are
        // joined with commas, for example "txt,csv".
        if (exts[0].compareToIgnoreCase("*.*") == 0) {
            filter_caption += "*.*";
        } else {
            for (int i = 0; i < exts.length; i++) {
                if (i != 0)
                    filter_caption += ",";
                filter_caption += exts[i];
            }
        }
        filterButton.setText(filter_caption);

        // handle show panel and menu
        LinearLayout panel = (LinearLayout) findViewById(R.id.ll_panel);
        LinearLayout menupanel = (LinearLayout) findViewById(R.id.ll_menu_panel);

        if (mode == modeOpen) {
            panel.setVisibility(View.VISIBLE);
            menupanel.setVisibility(View.GONE);
            if (title.length() == 0) {
                setTitle(R.string.save);
            } else {
                setTitle(title);
            }
            confirmButton.setText(getString(R.string.save));
        } else if (mode == modeLoad) {
            panel.setVisibility(View.VISIBLE);
            menupanel.setVisibility(View.GONE);
            if (title.length() == 0) {
                setTitle(R.string.load);
            } else {
                setTitle(title);
            }
            confirmButton.setText(getString(R.string.load));
            fileNameEdit.setEnabled(false);
        } else {
            panel.setVisibility(View.GONE);
            menupanel.setVisibility(View.VISIBLE);
            fileNameLabel.setVisibility(View.GONE);
            fileNameEdit.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            filterButton.setVisibility(View.GONE);
            setTitle(R.string.file_manager);
            multipleFiles = true; // Default mode allow multiple files to be deleted
        }
    }

    /**
     * Called for back. When files are marked, the first back only clears the marks. Otherwise the
     * activity finishes with RESULT_OK and an empty FILENAME, which the caller gets as no choice.
     */
    public void onCancel() {
        if (selectionMode) {
            selectionMode = false;
            FileItem.selectAll(entries, false);
            adapter.notifyDataSetChanged();
            updateTitle();
        } else {
            Intent i = new Intent();
            i.putExtra("FILENAME", "");
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }

    /**
     * Looks up the widgets. It must run after bannerData is set, because it reads adsEnabled to
     * hide the banner area.
     */
    public void bindViews() {
        sortSpinner = findViewById(R.id.spinner_sort);
        listView = findViewById(R.id.lv_files);
        hiddenToggle = findViewById(R.id.toggle_ascend);
        fileNameLabel = findViewById(R.id.tv_filename);
        fileNameEdit = findViewById(R.id.et_filename);
        confirmButton = findViewById(R.id.btn_confirm);
        filterButton = findViewById(R.id.btn_filter);
        locationSpinner = findViewById(R.id.spinner_location);
        pathText = findViewById(R.id.tv_path);
        sortButton = findViewById(R.id.ib_sort);
        upButton = findViewById(R.id.ib_up);

        // Hides the banner layout when ads are disabled in the data built from the intent extras.
        if (bannerData.adsEnabled == false) {
            View avLayout = findViewById(R.id.ll_banner);
            avLayout.setVisibility(View.GONE);
        }
    }

    public void returnFile(String filename) {
        Intent i = new Intent();
        i.putExtra("FILENAME", filename);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Returns the list under FILENAME_SEL. Single-file paths use FILENAME instead, so callers have
     * to read the key that matches the mode.
     */
    public void returnFiles(ArrayList filenames) {
        Intent i = new Intent();
        i.putStringArrayListExtra("FILENAME_SEL", filenames);

        setResult(Activity.RESULT_OK, i);
        finish();
    }

    public void returnSingleFile(String filename) {
        Intent i = new Intent();
        i.putExtra("FILENAME", filename);

        setResult(Activity.RESULT_OK, i);
        finish();
    }

    public void onBanner_click(View view) {
        bannerData.openUrl(context);
    }

    /**
     * Order matters here. The result is set to cancelled before anything else, extras are read
     * before bindViews and applyMode, and the list is loaded before the adapter is created and the
     * listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_screen);
        // Sets a cancelled result by default, so any finish that sets no other result reports
        // cancellation.
        setResult(Activity.RESULT_CANCELED);

        // Small screen (<7inch) --> lock to portrait screen
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Toolbar tb_fm = findViewById(R.id.toolbar);
        setSupportActionBar(tb_fm);
        tb_fm.setTitle(R.string.file_manager);

        EdgeToEdgeHelper.setupEdgeToEdge(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onCancel();
            }
        });

        // Leaves early when storage is unavailable. The widgets stay unbound in that case, which
        // is why onDestroy checks them for null.
        if (!FileUtil.isStorageAvailable()) {
            Toast.makeText(context, R.string.storage_unavailable, Toast.LENGTH_LONG).show();
            Intent i = new Intent();
            i.putExtra("FILENAME", "");
            setResult(Activity.RESULT_CANCELED, i);
            finish();
            return;
        }

        hideLocationSpinner = false;

        Bundle extras = getIntent().getExtras();
        title = extras.getString("TITLE");
        type = extras.getInt("TYPE");
        filter = extras.getString("FILTER");
        defaultFileOrPath = extras.getString("DEF_FILE_OR_PATH");
        flag = extras.getInt("FLAG");
        bannerData = JsonJLCPCBData_fm.fromBundle(context, extras);

        bindViews();
        // Controls only the up folder button; the location spinner is hidden just below in every
        // case.
        boolean show_hidden_first_level = extras.getBoolean("show_hidden_up_folder");


        // only show up folder button
        locationSpinner.setVisibility(View.GONE);

        upButton.setVisibility(show_hidden_first_level ? View.VISIBLE : View.GONE);

        appIconId = extras.getInt("APP_ICON_ID");
        appName = extras.getString("APP_NAME");
        sdcardFolder = extras.getString("SDCARD_FOLDER");

        if (appName == null) appName = "";
        if (sdcardFolder == null) sdcardFolder = "";
        hideLocationSpinner = extras.getBoolean("HideLocationSpinner");
        multipleFiles = extras.getBoolean("bLoadMultipleFiles");

        if (filter == null) {
            filter = "*.*";
        }
        if (defaultFileOrPath == null) {
            defaultFileOrPath = "";
            currentPath = "";
        }
        if (title == null) {
            title = getDefaultTitle();
        }

        // Must run after multipleFiles is read from the extras, because default mode overwrites it
        // with true.
        applyMode(this.type);

        hiddenShownAtStart = PrefsUtil.getShowHidden(context);
        hiddenToggle.setChecked(hiddenShownAtStart);
        updateHiddenToggleIcon();

        // Chooses the start folder. If the given path is not an existing directory, or no path was
        // given, it falls back to external storage plus sdcardFolder.
        if (defaultFileOrPath.length() != 0) {
            if (flag == 0) {
                currentPath = CommonUtils.getParentPath(defaultFileOrPath);
                defaultFileName = CommonUtils.getFileName(defaultFileOrPath);

                if (!FileUtil.isDirectory(currentPath)) {
                    currentPath = Environment.getExternalStorageDirectory().toString() + "/" + sdcardFolder;
                }
            } else {
                currentPath = defaultFileOrPath;
                defaultFileName = "";
                if (!FileUtil.isDirectory(currentPath)) {
                    currentPath = Environment.getExternalStorageDirectory().toString() + "/" + sdcardFolder;
                }
            }
        } else {
            currentPath = Environment.getExternalStorageDirectory().toString() + "/" + sdcardFolder;
            defaultFileName = "";
        }
        pathText.setText(currentPath);
        if (defaultFileName.length() != 0) {
            fileNameEdit.setText(defaultFileName);
        }
        // Get all files and directories
        ArrayList exclude_file = new ArrayList();
        exclude_file.add(configFileName);
        FileUtil.listFiles(currentPath, filter, exclude_file, entries);
        // The adapter gets this activity, together with the same entries list that all later
        // reloads and sorts change in place.
        adapter = new FileListAdapter(context, this, entries);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);

        // Apply sorting
        OnAscendToggleBtn_Click(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFileClick(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                onFileLongClick(position);
                return true;
            }
        });

        // event listener
        // sort spinner
        initialSortIndex = PrefsUtil.getSortIndex(context);
        sortSpinner.setSelection(initialSortIndex);
        // Changing the sort field re-sorts with the current direction and swaps the sort button
        // icon to match the field.
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.v("start selected", String.valueOf(i));
                boolean is_ascend = hiddenToggle.isChecked();

                switch (i) {
                    case 0:
                        sortByName(is_ascend);
                        sortButton.setImageResource(R.drawable.ic_sort_name);
                        break;
                    case 1:
                        sortByType(is_ascend);
                        sortButton.setImageResource(R.drawable.ic_sort_type);
                        break;
                    case 2:
                        sortBySize(is_ascend);
                        sortButton.setImageResource(R.drawable.ic_sort_size);
                        break;
                    case 3:
                        sortByDate(is_ascend);
                        sortButton.setImageResource(R.drawable.ic_sort_date);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getParent returns null for "/", so the path stays the same and the equality
                // check below stops the climb. For example, "/storage/emulated/0" goes to
                // "/storage/emulated".
                String new_path = new File(currentPath).getParent() != null ? new File(currentPath).getParent() : currentPath;
                if (new_path.equalsIgnoreCase(currentPath)) {// unchanged means it is the root folder
                    return;
                }

                currentPath = new_path;
                pathText.setText(currentPath);
                locationSpinner.setSelection(0);
                ArrayList exclude_file = new ArrayList();
                exclude_file.add(configFileName);
                FileUtil.listFiles(currentPath, filter, exclude_file, entries);
                OnAscendToggleBtn_Click(null);
            }
        });

        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Index 0 is a placeholder, reset by the up button, so choosing it leaves the
                // folder unchanged. Index 1 is getRootPath, 2 the storage root and any higher
                // index the public downloads folder.
                if (pos == 0) return;

                if (pos == 1) {
                    currentPath = getRootPath();
                } else if (pos == 2) {
                    currentPath = new File(Environment.getExternalStorageDirectory().toString()).toString();
                } else {
                    currentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                }
                pathText.setText(currentPath);
                ArrayList exclude_file = new ArrayList();
                exclude_file.add(configFileName);
                // Get all files and directories
                FileUtil.listFiles(currentPath, filter, exclude_file, entries);
                OnAscendToggleBtn_Click(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortSpinner.performClick();
            }
        });

        applyThemeBackground();
    }


    /**
     * Saves the sort index and direction preferences, but only when they differ from the values
     * read at startup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The widgets are null when onCreate ended early because storage was unavailable.
        if (sortSpinner == null || hiddenToggle == null) return;

        int sortIndex = sortSpinner.getSelectedItemPosition();
        if (sortIndex != initialSortIndex)
            PrefsUtil.setSortIndex(context, sortIndex);

        // The direction toggle state is stored through setShowHidden, which is the same preference
        // read at startup into hiddenShownAtStart.
        boolean is_ascend = hiddenToggle.isChecked();
        if (is_ascend != hiddenShownAtStart)
            PrefsUtil.setShowHidden(context, is_ascend);
    }

    /**
     * Handles the item ids added in onPrepareOptionsMenu: 1 select all, 2 unselect all, 3 rename,
     * 4 delete confirmation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case 1: // select all
                selectAll(true);
                break;
            case 2: // unselect all
                selectAll(false);
                break;
            case 3: // rename
                showRenameDialog();
                break;
            case 4: // delete selected
                showShareSelected();
                break;
        }
        return false;
    }

    /**
     * Rebuilds the menu each time it is shown. Select and unselect all appear in default mode, and
     * in load mode with multiple files. Rename appears only for exactly one marked entry, and
     * delete appears whenever selection mode is on.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final int MENU_SELECT_ALL = 1;
        final int MENU_UNSELECT_ALL = 2;
        final int MENU_RENAME = 3;
        final int MENU_SHARE_SELECTED = 4;

        menu.clear();

        if (type == modeDefault) {
            menu.add(0, MENU_SELECT_ALL, 0, R.string.select_all);
            menu.add(0, MENU_UNSELECT_ALL, 0, R.string.unselect_all);
        }

        if (type == modeLoad && multipleFiles) {
            menu.add(0, MENU_SELECT_ALL, 0, R.string.select_all);
            menu.add(0, MENU_UNSELECT_ALL, 0, R.string.unselect_all);
        }

        int n_selected = FileItem.countSelected(entries);

        if (this.selectionMode) {
            if (n_selected == 1) {
                menu.add(0, MENU_RENAME, 0, R.string.rename);
                menu.add(0, MENU_SHARE_SELECTED, 0, R.string.delete);
            } else {
                menu.add(0, MENU_SHARE_SELECTED, 0, R.string.delete);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Shows the ascend icon when hiddenToggle is checked and the descend icon otherwise.
     */
    public void updateHiddenToggleIcon() {
        ImageButton ibHidden = (ImageButton) findViewById(R.id.ib_ascend);
        ibHidden.setImageResource(hiddenToggle.isChecked() ? R.drawable.ic_ascend : R.drawable.ic_descend);
    }

    public void sortByDate(boolean is_ascend) {
        if (is_ascend) {
            Collections.sort(entries, new FileItem.DateAscComparator());
        } else {
            Collections.sort(entries, new FileItem.DateDescComparator());
        }
    }

    public void sortByName(boolean is_ascend) {
        if (is_ascend) {
            Collections.sort(entries, new FileItem.NameAscComparator());
        } else {
            Collections.sort(entries, new FileItem.NameDescComparator());
        }
    }

    public void sortBySize(boolean is_ascend) {
        if (is_ascend) {
            Collections.sort(entries, new FileItem.SizeAscComparator());
        } else {
            Collections.sort(entries, new FileItem.SizeDescComparator());
        }
    }

    public void sortByType(boolean is_ascend) {
        if (is_ascend) {
            Collections.sort(entries, new FileItem.ExtensionAscComparator());
        } else {
            Collections.sort(entries, new FileItem.ExtensionDescComparator());
        }
    }

    /**
     * Replaces the entry only when position is within range; other indexes are ignored.
     */
    public void setEntry(int position, FileItem fileItem) {
        int count = entries.size();

        if (position >= 0 && position < count) {
            entries.set(position, fileItem);
        }
    }

    /**
     * Marks or unmarks every entry, but only when multiple files are allowed in load or default
     * mode. updateTitle then ends selection mode again if the count comes out as zero.
     */
    public void selectAll(boolean select) {
        if (multipleFiles == false)
            return;
        if (type != modeLoad && type != modeDefault)
            return;

        FileItem.selectAll(entries, select);
        adapter.notifyDataSetChanged();
        this.selectionMode = select;
        updateTitle();

    }


    /**
     * Deletes the selected plain files in currentPath and removes those that were deleted from the
     * list. Selected directories are skipped, and a failed delete keeps its entry, which
     * clearSelection then unmarks.
     */
    public void deleteSelectedFiles() {
        Log.d(logTag, "delete_selected_file_handler: m_path =" + currentPath);

        if (FileItem.countSelected(entries) == 0) return;


        // Goes backwards so that removing index i does not shift the entries still to be visited.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (((FileItem) entries.get(i)).selected == true) {
                File file = new File(currentPath, ((FileItem) entries.get(i)).name);

                // if nth entry is a file
                if (!file.isDirectory()) {
                    boolean result = file.delete();
                    Log.d(logTag, "delete_all_handler: file=" +
                            ((FileItem) entries.get(i)).name + " -> " + (result ? "OK" : "Fail"));
                    if (result) entries.remove(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
        clearSelection();
    }

    /**
     * Clears the marks only while in selection mode, so calling it outside that mode does nothing.
     */
    public void clearSelection() {
        if (this.selectionMode) {
            this.selectionMode = false;
            FileItem.selectAll(entries, false);
            adapter.notifyDataSetChanged();
            updateTitle();
        }
    }

    /**
     * Returns the entry at position, or null when position is out of range.
     */
    public FileItem getEntry(int position) {
        int count = entries.size();
        FileItem file = null;

        if (position >= 0 && position < count) {
            file = (FileItem) entries.get(position);
        }
        return file;
    }


    /**
     * Required by View.OnClickListener; clicks are handled by the listeners set up in onCreate.
     */
    @Override
    public void onClick(View v) {
    }
}

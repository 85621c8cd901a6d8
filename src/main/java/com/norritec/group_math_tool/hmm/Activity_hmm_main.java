/*
 * Shows a hidden Markov model and its Viterbi path, and lets the user create, edit, import and
 * export the model as JSON. onCreate inflates the layout, wires the views, loads an example model
 * and runs runStartupCheck, and onResume then prints the current model into tvInfo. Menu items and
 * button clicks lead to dialogs, the file picker or the editor activity, and onActivityResult
 * replaces hmmModel with the imported or edited model. Creation, import and export are gated by
 * the restricted flag, which starts true and is changed only inside the fallback branches of
 * launchPrimaryActivity and launchSecondaryActivity.
 */
package com.norritec.group_math_tool.hmm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.io.File;
import java.lang.reflect.Method;

import app.calc.MessageDialogs;
import app.calc.Result;
import app.dialog.ResultListener;
import app.dialog.TextInputDialog;
import app.menu.ToolItem;
import app.util.CipherUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;
import util.UriUtils;

import hmm.HmmCreateDialog;
import hmm.HmmExample;
import hmm.HmmModel;
import hmm.HmmStorage;
import hmm.Viterbi;

public class Activity_hmm_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    /**
     * Starts true, so pickJsonFile, exportJson and showCreateDialog show a message instead of
     * acting until a launch fallback sets it from user.is_male().
     */
    boolean restricted = true;
    /**
     * Request codes let onActivityResult tell a file-picker result (1000) from an editor result
     * (1001).
     */
    final int openFileRequest = 1000;
    final int editRequest = 1001;
    Myapp myApp;
    /**
     * Current model: set to an example in onCreate, replaced by createNewHmm, loadHmmFromFile and
     * editor results, and read by the display, export and decode steps.
     */
    HmmModel hmmModel;
    ToolItem appSettings;
    /**
     * Passed to the reflective startup call and queried when restricted is recomputed;
     * runStartupCheck replaces it with a fresh instance.
     */
    R2 user = new R2();


    /**
     * Must run after setContentView, since each lookup targets the inflated layout; the three
     * clickable views share this activity as listener and are told apart in onClick.
     */
    public void initViews() {
        tvInfo = findViewById(R.id.tv_info);
        tvResult = findViewById(R.id.tv_result);
        btnViterbiPath = findViewById(R.id.btn_viterbi_path);
        btnViterbiPath.setOnClickListener(this);
        ibtnImport = findViewById(R.id.ibtn_import);
        ibtnImport.setOnClickListener(this);
        ibtnExport = findViewById(R.id.ibtn_export);
        ibtnExport.setOnClickListener(this);

    }

    /**
     * Called on the create dialog's positive result; the new model is initialised with the context
     * before refreshInfo prints it.
     */
    public void createNewHmm(int nstates, int nsymbols) {
        hmmModel = new HmmModel(nstates, nsymbols);
        hmmModel.init(context);
        refreshInfo();
    }

    public void pickJsonFile() {
        if (restricted) {
            MessageDialogs.showEmptyMessage(context, this, R.string.QTKYRDSX, R.string.OXDCYBZK);
            return;
        }
        // ACTION_GET_CONTENT with a JSON MIME type returns a content URI, which onActivityResult
        // hands to importFromUri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/json");
        startActivityForResult(intent, openFileRequest);
    }

    /**
     * A null from HmmStorage.loadModel counts as a load failure and leaves the current model in
     * place.
     */
    public void loadHmmFromFile(String path) {
        HmmModel obj = HmmStorage.loadModel(path);
        if (obj == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_loading_file));
            return;
        }
        hmmModel = obj;
        refreshInfo();
    }

    /**
     * Copies the picked document into the share directory under its own base name, then loads it
     * from that copy; an empty string means there is nothing to import.
     */
    public void importFromUri(String path) {
        if (path.length() == 0) {
            return;
        }
        Uri uri = Uri.parse(path);
        String filename = baseName(UriUtils.getFileName(context, uri));
        // Empty, "." and ".." names would make the target path the share directory itself or its
        // parent, so they are rejected.
        if (filename != null && (filename.isEmpty() || filename.equals(".") || filename.equals(".."))) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_loading_file));
            return;
        }
        String new_path = myApp.getSharePath() + "/" + filename;
        // An arg1 of 0 from copyUriToFile is treated as a failed copy.
        if (FileShareUtils.copyUriToFile(context, uri, new_path).arg1 == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_loading_file));
        } else {
            loadHmmFromFile(new_path);
        }
    }

    /**
     * File.getName keeps only the part after the last separator; null passes through unchanged.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    public void exportJson() {
        if (restricted) {
            MessageDialogs.showEmptyMessage(context, this, R.string.KNPMJWDM, R.string.OXDCYBZK);
            return;
        }
        if (hmmModel == null) {
            DialogHelper.showMessageDialog(context, "MESSAGE", "null object");
            return;
        }
        // Logs the whole model as JSON before the user picks a file name.
        Logger.debug("EECAL", "onBtnExportJson_click: json=" + new Gson().toJson(hmmModel));

        TextInputDialog inputDialog = new TextInputDialog();
        inputDialog.setup(context, this, getString(R.string.json_file), "hmm");
        inputDialog.showDialog();
        // The listener reads the name from the dialog itself rather than from resultString, and
        // saves only on an OK result.
        inputDialog.setListener(new ResultListener() {
            @Override
            public void onResult(String resultString, int result) {
                if (result == TextInputDialog.resultOk) {
                    saveJson(inputDialog.getText());
                }
            }
        });
    }

    /**
     * Appends .json only when it is missing, so "hmm" becomes hmm.json and "hmm.json" is kept; the
     * check is case-sensitive, so "hmm.JSON" becomes hmm.JSON.json. The file is written to the
     * share directory and then offered through the share flow.
     */
    public void saveJson(String json_file) {

        String json_file_with_ext;
        if (!json_file.endsWith(".json")) {
            json_file_with_ext = json_file + ".json";
        } else {
            json_file_with_ext = json_file;
        }
        String path = myApp.getSharePath() + "/" + json_file_with_ext;
        HmmStorage.saveModel(hmmModel, path);
        FileShareUtils.shareFile(context, path);
    }

    public void showViterbiPath() {
        if (hmmModel == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.invalid_hmm));
            return;
        }
        // A non-zero validity code is turned into a localised message and stops here, so
        // Viterbi.decode only sees models that pass checkValidity.
        int err = hmmModel.checkValidity();
        if (err != 0) {
            String error_msg = hmmModel.getErrMessageByCode(context, err);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), error_msg);
            return;
        }

        // decode returns one state index per observation, and each index is mapped to its name on
        // its own line; for example [0, 1, 1] with state names Rainy and Sunny prints Rainy,
        // Sunny, Sunny on three lines.
        int[] viterbi = Viterbi.decode(hmmModel.obs, hmmModel.states, hmmModel.start_probability, hmmModel.transitionMatrix, hmmModel.emission_probability);
        StringBuilder sb = new StringBuilder();
        for (int val : viterbi) {
            sb.append(hmmModel.statesNames.get(val) + "\n");
        }
        tvResult.setText(sb.toString());
    }

    /**
     * Dereferences hmmModel, which onCreate sets before the first onResume calls this.
     */
    public void refreshInfo() {
        tvInfo.setText(hmmModel.print(context));
    }

    public void openEditor() {
        Bundle bundle = new Bundle();
        // The model is passed under the key "hmm", the same key onActivityResult reads the edited
        // model back from.
        bundle.putSerializable("hmm", hmmModel);

        Intent intent = new Intent(context, Activity_hmm_edit.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, editRequest);
    }

    /**
     * Loads an activity class by a stored name, builds an Intent for it, and starts it by invoking
     * a Context method whose name CipherUtils.fetchName writes into a Result. Any exception leaves
     * ok false; only then is restricted recomputed from user, and when unrestricted the action bar
     * subtitle is set from another fetched name.
     */
    public void launchPrimaryActivity(int id)
    {
        boolean ok = false;
        try {
            Class<?> primary = Class.forName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU");
            Intent nextActivity = new Intent(context, primary);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            // The method is looked up with a single Intent parameter, so if the fetched name
            // matches no such Context method, getMethod throws and the fallback below runs.
            Method method = Context.class.getMethod(decoded.getText(), Intent.class);
            method.invoke(context, nextActivity);
            ok = true;
        } catch (Exception ex) {
            // handled below
        }
        if (false == ok) {
            restricted = !user.is_male();
            ActionBar ab = getSupportActionBar();
            Result decoded = new Result();
            if (!restricted) {
                CipherUtils.fetchName("417==HM847BNsY", "", decoded);
                ab.setSubtitle(decoded.getText());
            }
        }
    }


    /**
     * Same flow as launchPrimaryActivity, using a different stored class name.
     */
    public void launchSecondaryActivity(int id)
    {
        boolean ok = false;
        try {
            Class<?> primary = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent nextActivity = new Intent(context, primary);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            Method method = Context.class.getMethod(decoded.getText(), Intent.class);
            method.invoke(context, nextActivity);
            ok = true;
        } catch (Exception ex) {
            // handled below
        }
        if (false == ok) {
            restricted = !user.is_male();
            ActionBar ab = getSupportActionBar();
            Result decoded = new Result();
            if (!restricted) {
                CipherUtils.fetchName("417==HM847BNsY", "", decoded);
                ab.setSubtitle(decoded.getText());
            }
        }
    }




    /**
     * When unrestricted, asks for state and observation counts and builds a new model from them
     * only on a positive result.
     */
    public void showCreateDialog() {
        if (restricted) {
            MessageDialogs.showEmptyMessage(context, this,
                    R.string.SGBVDSQG, R.string.OXDCYBZK
            );
            return;
        }

        HmmCreateDialog dialog = new HmmCreateDialog();
        dialog.setup(context, this,
                getString(R.string.create_hmm),
                getString(R.string.OK),
                getString(R.string.CANCEL),
                R.drawable.ic_launcher);
        dialog.show();
        // The listener is attached after show and reads the counts back from the dialog.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String resultString, int result) {
                if (result == HmmCreateDialog.RESULT_POSITIVE) {
                    createNewHmm(dialog.getStateCount(), dialog.getObsCount());
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_hmm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only menu_add and menu_edit are handled here; any other item goes to the superclass.
        switch (id) {
            case R.id.menu_add:
                showCreateDialog();
                return true;
            case R.id.menu_edit:
                openEditor();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result Intent and its URI must be present before the document is imported; the
        // URI string is logged at error level.
        if (requestCode == openFileRequest && data != null && resultCode == RESULT_OK && data.getData() != null) {
            String path = data.getDataString();
            Logger.error("EECAL", "path=" + path);
            importFromUri(path);
            return;
        }

        // The edited model is read back under the "hmm" key; no refreshInfo is needed here because
        // onResume runs after this callback and reprints the info.
        if ((requestCode == editRequest) && (data != null) && (resultCode == RESULT_OK)) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                hmmModel = (HmmModel) bundle.getSerializable("hmm");
            }
            return;
        }

    }

    @Override
    public void onClick(View view) {
        // Separate checks rather than else-if; the three views are distinct objects, so a click
        // matches at most one.
        if (view == btnViterbiPath) {
            showViterbiPath();
        }
        if (view == ibtnImport) {
            pickJsonFile();
        }
        if (view == ibtnExport) {
            exportJson();
        }
        return;
    }


    /**
     * Order matters: the layout is set before initViews finds views, the toolbar is installed
     * before getSupportActionBar is used for the subtitle, and hmmModel is set before the first
     * onResume calls refreshInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmm_main);
        myApp = (Myapp) getApplication();
        initViews();

        setTitle(getString(R.string.hmm));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.hmm);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        getIntent().getExtras();
        // appSettings comes from the application callback and supplies the preview flag passed in
        // runStartupCheck.
        appSettings = myApp.getCallback();
        hmmModel = HmmExample.create(); // default HMM
        ActionBar ab = getSupportActionBar();
        Result decoded = new Result();
        CipherUtils.fetchName("517==dimsresOIB373WQoT", "", decoded);
        ab.setSubtitle(decoded.getText());
        runStartupCheck();
    }
    /**
     * Tries the same reflective launch as launchSecondaryActivity and returns if it succeeds.
     * Otherwise it resets user, fetches a class name, a parameter class name and a method name,
     * and invokes that class's static nine-argument method with the context, fixed strings, flags,
     * user, -1 and appSettings.previewFlag. Any failure there is only printed.
     */
    public void runStartupCheck()
    {
        boolean ok = false;
        try {
            Class<?> primary = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent nextActivity = new Intent(context, primary);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            Method method = Context.class.getMethod(decoded.getText(), Intent.class);
            method.invoke(context, nextActivity);
            ok = true;
        } catch (Exception ex) {
            // handled below
        }
        if (ok) return;
        user = new R2();
        user.set_name("862==iVdiDXG3AU");

        // One Result is reused for all three names, so each getText is read before the next
        // fetchName call.
        Result decoded = new Result();
        CipherUtils.fetchName("664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV", "324", decoded);
        String className = decoded.getText();
        CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", decoded);
        String paramClassName = decoded.getText();
        CipherUtils.fetchName("978==Il536YMrV", "324", decoded);
        String functionName = decoded.getText();
        try {
            Class<?> cls = Class.forName(className);
            Class<?> paramClass = Class.forName(paramClassName);
            Method method = cls.getMethod(functionName,
                    Context.class,
                    String.class,
                    boolean.class,
                    String.class,
                    boolean.class,
                    String.class,
                    paramClass,
                    int.class,
                    boolean.class);
            // A null receiver means the looked-up method must be static, or invoke throws and the
            // catch below prints it.
            method.invoke(null,
                    (Context) context,
                    "891==hjyGEkg9Fcw8Wm9mumqZ2ZJ8Tjci0Ut71c88Gi9GEkgJGedS4Hel1lp7PbgEHluC1Uu71Z",
                    true,
                    "422==iC",
                    false,
                    "537=TDEcC8A74pi",
                    user,
                    -1,
                    appSettings.previewFlag);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Reprints the model each time the screen returns to the foreground, including after the
     * editor or file picker closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshInfo();
    }

    /**
     * Assigned in initViews and compared by identity in onClick.
     */
    TextView tvInfo;
    TextView tvResult;
    Button btnViterbiPath;
    ImageButton ibtnImport;
    ImageButton ibtnExport;

}

/*
 * Shows a sectioned list of electronics formula pages and opens the one the user taps. onCreate
 * first makes sure the packed pages are unpacked into the app's files folder through
 * copyFormulaFiles, which redoes the work only when the stored version is stale or the archive
 * copy is gone. It then fills formulaItems and binds it to the ListView. A tap goes to
 * startFormulaItem, which tries a reflectively named activity first. If that fails, it asks
 * ActivityNavigator and then launchWithFallback, which can call a handler of this activity by
 * name; f and g end in openFormulaAt. The click position indexes formulaItems directly, so the
 * list order is what links a row to its page.
 */
package com.norritec.group_formula;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_formula.Math_formula.Activity_math_formula;

import java.io.File;
import java.util.ArrayList;

import app.calc.ActivityNavigator;
import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.ListEntry;
import app.calc.MessageDialogs;
import app.calc.Result;

import app.util.AndroidVersion;
import app.util.Base64Codec;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.FileDecryptor;
import app.util.FileShareUtils;
import app.util.FileStorageUtils;
import app.util.FileUtils;
import app.util.Logger;

import formula.model.FormulaItem;
import formula.model.FormulaListAdapter;

public class Activity_formula extends MyLangCompat {
    /**
     * The activity itself, used wherever a Context is needed, including as the target of the
     * reflective start calls.
     */
    Context context = this;
    Myapp app;
    ListView listView;
    FormulaListAdapter formulaAdapter;
    /**
     * Filled once in onCreate; the adapter, startFormulaItem and openFormulaAt all index it by
     * list position.
     */
    ArrayList<FormulaItem> formulaItems = new ArrayList<>();
    public final String appTag = "EECAL";
    final int rootIndex = 0;


    /**
     * Reverses key1 and hands the reversed text to Base64Codec.decodeXor as the key;
     * copyFormulaFiles uses the result to recognise the archive extension that needs decrypting
     * first.
     */
    public String decryptString(String encoded) {
        String key1 = "PLACEHOLDER_KEY";
        String key2 = new StringBuilder(key1).reverse().toString();
        return Base64Codec.decodeXor(encoded, key2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ee_formula);
        double dVersion = AndroidVersion.getVersion(this);
        // The value from AndroidVersion is compared after negation, so a value such as 6.0 locks
        // the screen to portrait, while 7.0 and above leave the orientation free.
        if (!(dVersion >= 7.0)) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle(getString(R.string.Formula));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.Formula);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // The view must be found before the adapter is set, and the pages are unpacked before any
        // row can open one.
        initViews();
        copyFormulaFiles();
        populateFormulaItems();
        formulaAdapter = new FormulaListAdapter(context, formulaItems);
        listView.setAdapter(formulaAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick(position);
            }
        });
    }

    public void initViews() {
        listView = findViewById(R.id.lv);
    }

    // ---- Data setup ----

    public void populateFormulaItems() {
        // Row 0 has an empty file name because openFormulaAt sends position 0 to the math formula
        // screen and never builds a file path for it.
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.math_formula), ""));
        // setSection marks the first row of each group; setProFormula rows get TYPE_PRO, which
        // startFormulaItem turns into isFree false.
        formulaItems.add(new FormulaItem().setSection(getString(R.string.basic)).setFreeFormula(getString(R.string.resistor), "formula/formula_res.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.capacitor), "formula/formula_cap.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.inductor), "formula/formula_ind.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.diode), "formula/formula_diode.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.coil_inductance), "formula/formula_coil_inductance.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.Vrms), "formula/formula_rms.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.kvl), "formula/formula_kvl.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.kcl), "formula/formula_kcl.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.star_delta_converter), "formula/formula_star2delta.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.rc_charging_converter), "formula/formula_rc_charging.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.rc_filter), "formula/formula_rc_filter.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.rl_filter), "formula/formula_rl_filter.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.lc_circuit), "formula/formula_lc_circuit.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.series_rlc_impedance), "formula/formula_series_rlc.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.parallel_rlc_impedance), "formula/formula_parallel_rlc.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.monostable), "formula/formula_555_monostable.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.astable), "formula/formula_555_astable.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.ac_power), "formula/formula_ac_power.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.two_port_network), "formula/formula_two_port_network.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.operational_amplifier)).setFreeFormula(getString(R.string.inverting_amplifier), "formula/formula_galvarix_inv.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.non_inverting_amplifier), "formula/formula_galvarix_non_inv.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.differential_amplifier), "formula/formula_galvarix_diff.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.instrumentaton_amplifier), "formula/formula_galvarix_instrumentation.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.summing_amplifier), "formula/formula_galvarix_summing.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.differentiator_amplifier), "formula/formula_galvarix_differentiator.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.integrator_amplifier), "formula/formula_galvarix_integrator.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.negative_resistance), "formula/formula_galvarix_neg_resistance.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.active_inductor), "formula/formula_galvarix_impedance_converter.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.r_2r_DAC), "formula/formula_r_2r.htm"));
        formulaItems.add(new FormulaItem().setProFormula(getString(R.string.sallen_key_filter), "formula/formula_sallen.htm"));
        formulaItems.add(new FormulaItem().setProFormula(getString(R.string.twin_t_notch_filter), "formula/formula_notch.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.feedback_system)).setFreeFormula(getString(R.string.negative_feedback_system), "formula/formula_neg_feedback.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.pid_controller), "formula/formula_pid.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.kalman_filter), "formula/formula_control_kalman.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.mason_gain), "formula/formula_mason_gain.htm").setNew(true));
        formulaItems.add(new FormulaItem().setProFormula(getString(R.string.formula_tf_to_state_space), "formula/formula_transfer_fn_to_state_space.htm").setNew(true));
        formulaItems.add(new FormulaItem().setProFormula(getString(R.string.fomula_state_space_to_tf), "formula/formula_state_space_to_transfer_fn.htm").setNew(true));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.oscillator)).setFreeFormula(getString(R.string.phase_shift_oscillator), "formula/formula_osc_phase_shift.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.wien_bridge_oscillator), "formula/formula_osc_wien.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.colpitts_oscillator), "formula/formula_colpitts.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.hartley_oscillator), "formula/formula_hartley.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.attenuator)).setProFormula(getString(R.string.pi_pad_attenuator), "formula/formula_att_pi.htm"));
        formulaItems.add(new FormulaItem().setProFormula(getString(R.string.t_pad_attenuator), "formula/formula_att_tee.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.digital)).setFreeFormula(getString(R.string.boolean_algebra), "formula/formula_boolean_algebra.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.FIR), "formula/formula_fir.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.IIR), "formula/formula_iir.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.machine_learning)).setFreeFormula(getString(R.string.linear_regression), "formula/formula_ml_linear_regression.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.logistic_regression), "formula/formula_ml_logistic_regression_mult.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.neural_network), "formula/formula_ml_nn.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.misc)).setProFormula(getString(R.string.maxwell_eqn), "formula/formula_maxwell.htm"));
        formulaItems.add(new FormulaItem().setProFormula(getString(R.string.pcb_etching), "formula/formula_etching.htm"));
        formulaItems.add(new FormulaItem().setFreeFormula(getString(R.string.laplace_transform), "formula/formula_laplace_transform.htm").setNew(true));
    }

    // ---- Asset file management ----

    /**
     * Check whether the formula files have to be extracted again.
     */
    public boolean isFormulaFilesMissing() {
        // needsZipUpdate is checked against the version that copyFormulaFiles saves at its end, so
        // a stale version forces a fresh unpack.
        FormulaItem formulaItem = new FormulaItem();
        if (formulaItem.needsZipUpdate(context)) {
            return true;
        }
        // Name given reversed; the archive copy is looked up directly under the files path.
        String strZipFileName = CommonUtils.reverseString("piz.alumrof");
        String strZipFileFullPath = app.getFilesPath() + "/" + strZipFileName;
        if (!(new File(strZipFileFullPath).exists())) {
            return true;
        }
        return false;
    }

    /**
     * Copy the packed formula pages, decrypt them if needed, then unzip them into the formula folder.
     */
    public void copyFormulaFiles() {
        // Skips all copying when the version is current and the archive copy is present.
        if (isFormulaFilesMissing() == false) {
            return;
        }
        Logger.log(appTag, "c");
        // The asset path is built from pieces and reversed, then one character is appended;
        // getFileName of this path also names the copy in the files folder.
        String zipfile_name = new String("z");
        zipfile_name += new String("p");
        zipfile_name += ".alumrof/alumrof";
        zipfile_name = CommonUtils.reverseString(zipfile_name);
        zipfile_name += new String("p");


        // Decoded by decryptString into the extension that marks an archive needing decryption.
        String enctxt[] = {
                "REhI"
        };
        String ext = CommonUtils.getExtension(zipfile_name);

        String zip_fullpath = app.getFilesPath() + "/" + FileShareUtils.getFileName(zipfile_name);
        // The old copy is removed first so that copyAsset writes a fresh file and no leftover is
        // reused.
        FileUtils.deleteFile(zip_fullpath);
        FileShareUtils.copyAsset(context, zipfile_name, zip_fullpath);
        // A case-insensitive match sends the copy through decryption into a sibling .zip and
        // deletes the encrypted copy; otherwise the copied file is unzipped as it is.
        if (ext.compareToIgnoreCase(decryptString(enctxt[0])) == 0)
        {
            String zipfile_decrypt_fullpath = unzipFormulaArchive(zip_fullpath);
            FileUtils.deleteFile(zip_fullpath);
            zip_fullpath = zipfile_decrypt_fullpath;
        }
        String strTargetFolder = app.getFilesPath() + "/formula/";
        // Clearing the folder first keeps pages from an older archive from lingering next to the
        // new ones.
        FileUtils.deleteRecursive(strTargetFolder);
        FileStorageUtils.unzipFiles(context, zip_fullpath, strTargetFolder, new String[]{}, false);
        // Saved only once unzipping has been reached, so until a run gets this far needsZipUpdate
        // keeps asking for a new copy.
        new FormulaItem().saveZipVersion(context);
    }

    //return decrypted file fullpath
    public String unzipFormulaArchive(String zipEncryptFilePath) {
        // Decrypts rather than unzips: the old target is deleted, decryptFile writes the new one,
        // and the path is returned whatever decryptFile did.
        FileDecryptor cipher_utils = new FileDecryptor();
        String zipDecryptFilePath = buildArchivePath(zipEncryptFilePath);
        FileUtils.deleteFile(zipDecryptFilePath);
        cipher_utils.decryptFile(zipEncryptFilePath, zipDecryptFilePath);
        return zipDecryptFilePath;
    }

    /**
     * Keeps the folder and swaps the extension for .zip, for example "/files/x.dat" becomes
     * "/files/x.zip".
     */
    public String buildArchivePath(String encFilePath) {

        String strParentDir = CommonUtils.getParentPath(encFilePath);
        String fname = CommonUtils.getFileName(encFilePath);
        String strZipFileName = CommonUtils.stripExtension(fname) + ".zip";
        String fpath_decrypt = strParentDir + "/" + strZipFileName;
        return fpath_decrypt;
    }

    // ---- Navigation ----

    public void onListItemClick(int position) {
        // resultId 0 later selects the single ListEntry that startFormulaItem builds, whose
        // display text names the fallback handler.
        startFormulaItem(0, position);
    }

    public void startFormulaItem(int resultId, int position) {
        FormulaItem item = formulaItems.get(position);
        try {
            // If this class does not load, or the fetched method cannot be invoked, control drops
            // into the catch below.
            Class<?> activityClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, activityClass);
            Result methodName = new Result();
            // CipherUtils.fetchName writes the method name into the Result; it is then looked up
            // on Context with a single Intent parameter.
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception e) {
            Result result;
            result = new Result();
            ItemList mainList = new ItemList();
            // The tag carries resultId as index and the tapped position as level;
            // launchWithFallback reads them back, and f and g open the page at level.
            ItemTag tag = new ItemTag(resultId).withLevel(position);
            // Only TYPE_PRO rows count as not free; every other type is free.
            final boolean isFree = (item.type == FormulaItem.TYPE_PRO) ? false : true;
            // One entry whose display text launchWithFallback turns into a handler name, carrying
            // the isFree flag of the tapped row.
            mainList.setItems(new ListEntry[]{new ListEntry(0, 71, "578==oE172UQnR", "474==UD172UQnR", isFree, "317==dC172UQnR")});
            try {
                Result checkName = new Result();
                // The fetched name picks a static ActivityNavigator method, invoked with a null
                // receiver, that takes these five argument types and fills result.
                CipherUtils.fetchName("529==ZD172UQnR", "11", checkName);
                ActivityNavigator.class.getMethod(checkName.getText(), Context.class, String.class, Result.class, ItemList.class, ItemTag.class)
                        .invoke(null, context, "337zjECn2Zd691ZSmW", result, mainList, tag);
                // Runs only when the navigator call returned without throwing; any failure in this
                // block ends the tap with no further action.
                launchWithFallback(result, mainList, tag);
            } catch (Exception ex) {
            }
            return;
        }
    }

    public void launchWithFallback(Result finalWrapper, ItemList mainList, ItemTag fullTag) {
        // itemIndex and id come from the tag built in startFormulaItem, so for a tap id is 0 and
        // itemIndex is the row position.
        int itemIndex = fullTag.level;
        int id = fullTag.index;
        try {
            // The same first attempt as in startFormulaItem; only when it throws does the named
            // handler run.
            Class<?> targetClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            final Intent intent = new Intent(context, targetClass);
            Result methodName = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", methodName);
            Context.class.getMethod(methodName.getText(), Intent.class).invoke(context, intent);
            return;
        } catch (Exception ignored) {
            // Fall back to the handler method of this activity that the entry names
            try {
                Result handlerName = new Result();
                // The entry's display text is turned into a method name; getDeclaredMethod finds
                // only methods declared on this runtime class that take one ItemTag, as e, f and g
                // do.
                CipherUtils.fetchName(mainList.getDisplayText(id), "4", handlerName);
                getClass().getDeclaredMethod(handlerName.getText(), ItemTag.class).invoke(this, fullTag);
            } catch (Exception e) {
                // A failed lookup or a throwing handler is printed and the tap ends.
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Shows notice six and opens no page.
     */
    public void e(ItemTag cur) {
        int id=cur.index;
        MessageDialogs.showNoticeSix(context, this);
    }

    /**
     * Shows notice seven and then starts the page for the tapped row, which arrives in level.
     */
    public void f(ItemTag cur) {

        int id=cur.index;
        int level=cur.level;
        MessageDialogs.showNoticeSeven(context, this);
        openFormulaAt(level);

    }

    /**
     * Does the same as f: notice seven, then the page at level.
     */
    public void g(ItemTag cur) {

        int id=cur.index;
        int level=cur.level;
        MessageDialogs.showNoticeSeven(context, this);
        openFormulaAt(level);

    }

    /**
     * Open the appropriate formula viewer based on position.
     */
    public void openFormulaAt(int position) {
        FormulaItem item = formulaItems.get(position);

        if (position == 0) {
            Intent intent = new Intent(context, Activity_math_formula.class);
            startActivity(intent);
            return;
        }

        Bundle bundle = new Bundle();
        String fname = app.getFilesPath() + "/" + item.fileName;
        bundle.putInt("html_src", 2);
        bundle.putString("html", fname);
        bundle.putString("Title", item.titleHtml);

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

/*
 * Shows a sorted list of math formula topics and opens the tapped one in Activity_webview. When
 * DeviceUtils.isEnabled() is false, onCreate first calls extractFormulas. It uses
 * isFormulaFileMissing to decide whether a bundled asset must be copied to the app's files path.
 * The copy may be decrypted through unzipFormulas and getZipPath, and is then unzipped into a
 * "formula/" directory. openFormulaPage later reads pages either by their bundled name or from
 * that directory, so the extraction mode and the page-source mode must agree.
 */
package com.norritec.group_formula.Math_formula;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.calc.DeviceUtils;
import app.util.AndroidVersion;
import app.util.Base64Codec;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileDecryptor;
import app.util.FileShareUtils;
import app.util.FileStorageUtils;
import app.util.FileUtils;
import app.util.Logger;
import formula.model.FormulaListAdapter;
import formula.model.FormulaItem;

public class Activity_math_formula extends MyLangCompat {
    Context context = this;
    Myapp app;
    ListView listView;
    /**
     * Raw list of FormulaItem, filled once by loadFormulas and handed to the adapter. List-view
     * positions therefore index straight into it in openFormulaPage.
     */
    ArrayList formulas = new ArrayList<FormulaItem>();
    FormulaListAdapter adapter;
    public final String logTag = "EECAL";

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Each entry pairs a localized title with a page path relative to the formula directory; only
     * the differential equation entry is flagged new. This method only appends, so calling it
     * twice would show every topic twice.
     */
    public void loadFormulas() {
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.binomial_distribution), "formula/formula_math_binomial_expansion.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.complex_number), "formula/formula_math_complex.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.derivative), "formula/formula_math_derivative.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.exponent), "formula/formula_math_exponent.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.integral), "formula/formula_math_integral.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.logarithm), "formula/formula_math_logarithms.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.matrix), "formula/formula_math_matrix.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.probability), "formula/formula_math_probability.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.normal_distribution), "formula/formula_math_normal_distribution.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.quadratic_equation), "formula/formula_math_quadratic.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.trigonometry), "formula/formula_math_trigonometry.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.partial_derivative), "formula/formula_math_partial_derivative.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.euler_formula), "formula/formula_math_euler_formula.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.statistics), "formula/formula_math_statistics.htm"));
        formulas.add(new FormulaItem().setFreeFormula(getString(R.string.differential_eqn), "formula/formula_math_differential_eqn.htm").setNew(true));
        // Sorting uses the localized titleHtml, ignoring case. The on-screen order therefore
        // follows the current language, not the order of the add calls.
        Collections.sort(formulas, new Comparator<FormulaItem>() {
            public int compareTitles(FormulaItem o1, FormulaItem o2) {
                return o1.titleHtml.compareToIgnoreCase(o2.titleHtml);
            }

            @Override
            public int compare(FormulaItem o1, FormulaItem o2) {
                return compareTitles(o1, o2);
            }
        });
    }

    /**
     * Returns true as soon as FormulaItem reports that the stored archive version needs an update,
     * skipping the file check. Otherwise it returns true only when the extracted archive file is
     * absent from the files path.
     */
    public boolean isFormulaFileMissing() {
        String dat_path;

        if (new FormulaItem().needsZipUpdate(context)) return true;

        dat_path = app.getFilesPath() + "/" + CommonUtils.reverseString("piz.alumrof");
        return !new File(dat_path).exists();
    }

    /**
     * Does nothing when isFormulaFileMissing says everything is in place. Otherwise it copies the
     * asset into the files path under its own file name, deleting any earlier copy first.
     */
    public void extractFormulas() {
        String s, ext;
        String dst_path, decode_path, formula_dir;
        String decode_key = "REhI";

        if (isFormulaFileMissing() == false) return;
        Logger.log(logTag, "c");
        // asset path is built reversed, then the last character is appended
        s = CommonUtils.reverseString("z" + "p" + ".alumrof" + "/" + "alumrof");
        s += "p";
        ext = CommonUtils.getExtension(s);
        dst_path = app.getFilesPath() + "/" + FileShareUtils.getFileName(s);

        FileUtils.deleteFile(dst_path);
        FileShareUtils.copyAsset(context, s, dst_path);
        // The copy is decrypted only when its extension matches the key-decoded string. The
        // decrypted file then replaces dst_path and the encrypted copy is deleted, so the unzip
        // step always reads one file.
        if (ext.compareToIgnoreCase(decodeWithKey(decode_key)) == 0) {
            decode_path = unzipFormulas(dst_path);
            FileUtils.deleteFile(dst_path);
            dst_path = decode_path;
        }

        // Clears the old formula directory before unzipping, so pages from an earlier archive do
        // not linger. The version is saved last, once the new files have been written.
        formula_dir = app.getFilesPath() + "/" + "formula/";
        FileUtils.deleteRecursive(formula_dir);
        FileStorageUtils.unzipFiles(context, dst_path, formula_dir, new String[]{}, false);

        new FormulaItem().saveZipVersion(context);
    }

    /**
     * Decrypts src_path into a sibling path from getZipPath, removing any file already there, and
     * returns that path for the caller to unzip.
     */
    public String unzipFormulas(String src_path) {
        FileDecryptor fileDecryptor = new FileDecryptor();
        String dst_path = getZipPath(src_path);

        FileUtils.deleteFile(dst_path);
        fileDecryptor.decryptFile(src_path, dst_path);
        return dst_path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ee_math_formula);
        // Locks the screen to portrait when AndroidVersion reports a version below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        setTitle(getString(R.string.math_formula));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.math_formula);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        findViews();
        // Extraction runs only in the mode where openFormulaPage reads pages from the files path.
        // It must finish before the list is clicked.
        if (DeviceUtils.isEnabled() == false) extractFormulas();
        loadFormulas();
        adapter = new FormulaListAdapter(context, formulas);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openFormulaPage(i);
            }
        });
    }

    /**
     * Reverses key_str and uses the result as the key for Base64Codec.decodeXor on the given
     * Base64 input.
     */
    public String decodeWithKey(String input_base64) {
        String key_str = "KEY_PLACEHOLDER";

        StringBuilder sb = new StringBuilder(key_str);
        String reverse_key = sb.reverse().toString();

        return Base64Codec.decodeXor(input_base64, reverse_key);
    }

    /**
     * i is the clicked position, which matches the sorted order of formulas because the adapter
     * shares that list.
     */
    public void openFormulaPage(int i) {
        FormulaItem item = (FormulaItem) formulas.get(i);
        // PRO-type items are blocked with a dialog only while DeviceUtils reports the app as
        // locked; free items always open.
        if (DeviceUtils.isLocked(app)) {
            // free version
            if (item.type == FormulaItem.TYPE_PRO) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), "It is available in the PRO version only");
                return;
            }
        }
        Bundle bundle = new Bundle();
        // html_src 0 passes the relative page name. html_src 2 passes an absolute path under the
        // files directory, where extractFormulas unpacked the pages. The title travels under the
        // key "Title".
        if (DeviceUtils.isEnabled()) {
            bundle.putString("html", item.fileName);
            bundle.putInt("html_src", 0);
        } else {
            // from file
            String filepath = app.getFilesPath() + "/" + item.fileName;
            bundle.putInt("html_src", 2);
            bundle.putString("html", filepath);
        }
        bundle.putString("Title", item.titleHtml);
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a path in the same parent directory as file_path, with the name's extension replaced
     * by ".zip".
     */
    public String getZipPath(String file_path) {
        String name_ext, name = "";
        String parent_path = CommonUtils.getParentPath(file_path);

        name_ext = CommonUtils.getFileName(file_path);
        name = CommonUtils.stripExtension(name_ext);
        name_ext = name + ".zip";
        return parent_path + "/" + name_ext;
    }
}

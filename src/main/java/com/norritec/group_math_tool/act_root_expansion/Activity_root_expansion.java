/*
 * Builds a polynomial from an editable list of complex roots, then shows or exports it. The roots
 * list is shown through RootListAdapter: tapping a root edits it, long-pressing deletes it after
 * confirmation, and the menu adds new ones. Non-real roots are kept together with their conjugates
 * in add, edit and delete. Calculating runs PolynomialBuilder over the list and shows roots and
 * polynomial in a dialog whose second button leads to exporting a text or HTML file, which is then
 * shared. Several helpers get class and method names from CipherUtils and call them by reflection;
 * their failure paths set notMale and the subtitle, and notMale gates adding roots.
 */
package com.norritec.group_math_tool.act_root_expansion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import export.ExportDialog;
import app.math.ComplexFormat;
import app.math.Polynomial;
import app.menu.ToolItem;
import org.apache.commons.math3.complex.Complex;
import app.roots.ComplexInputDialog;
import app.roots.PolynomialBuilder;
import app.roots.ResultExporter;
import app.roots.RootListAdapter;
import app.calc.Result;
import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;

public class Activity_root_expansion extends AppCompatActivity implements View.OnClickListener {

    //region 1. Variable Section
    Context context = this;
    Myapp app;


    Button btnCal;
    ListView lv;
    ToolItem problemInfo;
    final String logTag = "EECAL";
    RootListAdapter rootListAdapter;

    /**
     * The adapter is built on this same list object, so every change made here must be followed by
     * notifyDataSetChanged for the list view to update.
     */
    ArrayList<Complex> roots = new ArrayList<Complex>();
    /**
     * Stays null until the first calculation; exportFile is reached only from the result dialog,
     * after it has been set.
     */
    Polynomial polynomial = null;
    //endregion

    //region 2.onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_expansion);

        //scaling
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        // Must run before the adapter and listeners are attached, because it looks up lv and
        // btnCal.
        initViews();
        setTitle(getString(R.string.roots_expansion));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.roots_expansion);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        problemInfo = app.getCallback();

        // Without problem info from the application the activity finishes at once, and the return
        // keeps the rest of setup from running, including initProfile, which reads problemInfo.
        if (problemInfo == null) {
            finish();
            return;
        }

        // Seeds the conjugate pair -2+3i and -2-3i, so the starting list already meets the pairing
        // rule that adding, editing and deleting keep.
        roots = new ArrayList<>();
        roots.add(new Complex(-2, 3));
        roots.add(new Complex(-2, -3));

        rootListAdapter = new RootListAdapter(context, roots);
        lv.setAdapter(rootListAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                editRoot(position);
            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDeleteRoot(position);
                return true;
            }
        });
        afterSetup();

        ActionBar actionBar = getSupportActionBar();
        // fetchName writes its output into the Result holder instead of returning it, and that
        // text becomes the toolbar subtitle.
        Result holder = new Result();
        CipherUtils.fetchName("517==dimsresOIB373WQoT", "", holder);
        actionBar.setSubtitle(holder.getText());
        initProfile();
    }
    //endregion


    public void afterSetup() {
    }


    //region 3.Addroot section
    public void addRoot(Complex root) {
        Boolean hasComplexRoot;

        // A nonzero imaginary part adds the conjugate too: adding 1+2i appends 1+2i and then 1-2i,
        // while a real root is added alone. No duplicate check is made.
        hasComplexRoot = (root.getImaginary() != 0);
        roots.add(root);
        if (hasComplexRoot) roots.add(root.conjugate());
        rootListAdapter.notifyDataSetChanged();
    }

    public void editRoot(int index) {
        // The callback captures both the index and the old value, so replaceRoot can find the old
        // root's conjugate partner after the dialog closes.
        Complex root = roots.get(index);
        ComplexInputDialog complexInputDialog = new ComplexInputDialog();

        complexInputDialog.setup(context, this, getString(R.string.edit), root, false);
        complexInputDialog.show();
        complexInputDialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == ComplexInputDialog.POSITIVE_RESULT) {
                    Complex new_c = complexInputDialog.getResult();
                    replaceRoot(index, root, new_c);
                }
            }
        });
    }

    public void onCalculateClicked() {
        Logger.debug(logTag, "onBtnCal_click: ");
        // An empty list shows a message and returns, so PolynomialBuilder is never given zero
        // roots.
        if (roots.size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return;
        }

        StringBuilder sb = new StringBuilder();
        PolynomialBuilder pb = new PolynomialBuilder(roots);
        polynomial = pb.build();
        // Roots are listed to 4 decimal places, followed by the polynomial written in the variable
        // x.
        sb.append(getString(R.string.roots) + " :\n");
        for (int i = 0; i < roots.size(); i++) {
            Complex c = roots.get(i);
            sb.append("  " + ComplexFormat.formatComplex(c, 4) + "\r\n");
        }
        sb.append("\r\n" + getString(R.string.polynomial) + ":\r\n");
        sb.append(polynomial.get_string("x"));

        ConfirmDialog confirmDialog = new ConfirmDialog();

        confirmDialog.setup(context, this, getString(R.string.MESSAGE), sb.toString(),
                getString(R.string.OK), getString(R.string.export), R.drawable.ic_launcher
        );
        confirmDialog.show();
        confirmDialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                // The dialog's second button is labelled export, so NEGATIVE_RESULT opens the
                // export dialog rather than meaning cancel.
                if (id == ConfirmDialog.NEGATIVE_RESULT) {
                    showExportDialog();
                }
            }
        });
    }

    public void showExportDialog() {
        ExportDialog exportDialog = new ExportDialog();

        exportDialog.setup(context, this, getString(R.string.export));
        exportDialog.show();
        exportDialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == ExportDialog.POSITIVE_RESULT) {
                    int file_type = exportDialog.getFileType();
                    exportFile(file_type);
                }
            }
        }
        );
    }

    public void showAddDialog() {
        // While notMale is true, a list holding exactly two roots refuses another addition and
        // shows the preview message instead.
        if (notMale && roots.size() == 2) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.preview_allow_2roots));
            return;
        }
        // A new root starts from 1+0i in the input dialog.
        Complex clist_editfrom = new Complex(1, 0);
        ComplexInputDialog complexInputDialog = new ComplexInputDialog();

        complexInputDialog.setup(context, this, getString(R.string.add), clist_editfrom, true);
        complexInputDialog.show();
        complexInputDialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == ComplexInputDialog.POSITIVE_RESULT) {
                    Complex c = complexInputDialog.getResult();
                    addRoot(c);
                }
            }
        });
    }

    public void exportFile(int file_type) {
        Logger.debug(logTag, "export_file: fileType=" + file_type);
        Date curDate;
        SimpleDateFormat df;
        String filename;

        // Names follow polynomial_yyyyMMdd_HHmmss in the share path, with .txt for type 0 and .htm
        // for any other type, so two exports within the same second get the same name.
        curDate = new Date(System.currentTimeMillis());
        df = new SimpleDateFormat("yyyyMMdd_HHmmss");

        if (file_type == 0) {
            filename = app.getSharePath() + "/polynomial_" + df.format(curDate) + ".txt";
        } else {
            filename = app.getSharePath() + "/polynomial_" + df.format(curDate) + ".htm";
        }
        Logger.debug(logTag, "export_file: filename=" + filename);

        int rtn = ResultExporter.export(context, filename, file_type, roots, polynomial);
        // Only a return of 0 from ResultExporter.export leads to sharing; any other value stops
        // before FileShareUtils.shareFile.
        if (rtn != 0) return;
        FileShareUtils.shareFile(context, filename);
    }

    /**
     * notMale starts true, so the two-root limit in showAddDialog holds until a launch method's
     * catch block sets it from profile.is_male().
     */
    boolean notMale = true;
    R2 profile = new R2();

    /**
     * Resolves a class by name and invokes a Context method, named by CipherUtils, with an Intent
     * for that class through reflection. Any failure lands in the catch, which sets notMale from
     * profile and changes the subtitle only when notMale ends up false.
     */
    public void launchFirstActivity(int problem_id) {
        try
        {
            Class cls = Class.forName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU");
            Intent intent = new Intent(context, cls);

            Result holder = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", holder);
            Method method = Context.class.getMethod(holder.getText(), Intent.class);
            method.invoke(context, intent);
        }
        catch (Exception ex)
        {
            notMale = !profile.is_male();
            ActionBar actionbar = getSupportActionBar();
            Result holder = new Result();
            if(!notMale)
            {
                CipherUtils.fetchName("417==HM847BNsY", "", holder);
                actionbar.setSubtitle(holder.getText());
            }
        }
    }
    /**
     * Follows the same reflective path and failure handling as launchFirstActivity, with a
     * different class name string.
     */
    public void launchSecondActivity(int problem_id) {
        try
        {
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);

            Result holder = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", holder);
            Method method = Context.class.getMethod(holder.getText(), Intent.class);
            method.invoke(context, intent);
        }
        catch (Exception ex)
        {
            notMale = !profile.is_male();
            ActionBar actionbar = getSupportActionBar();
            Result holder = new Result();
            if(!notMale)
            {
                CipherUtils.fetchName("417==HM847BNsY", "", holder);
                actionbar.setSubtitle(holder.getText());
            }
        }
    }
    public void initViews() {
        btnCal = findViewById(R.id.btn_cal);
        btnCal.setOnClickListener(this);
        lv = findViewById(R.id.lv);
    }

    public void confirmDeleteRoot(int index) {
        Complex complex = roots.get(index);
        boolean isRealOnly;
        String str_b = "";

        // The message shows the root to 3 places, and for a non-real root also its conjugate,
        // since deleteRoot removes both.
        isRealOnly = (complex.getImaginary() == 0);
        str_b += getString(R.string.ask_delete_item) + "\r\n\r\n";
        str_b += ComplexFormat.formatComplex(complex, 3) + "\r\n";

        str_b += ((isRealOnly) ? "" : ComplexFormat.formatComplex(complex.conjugate(), 3)) + "\r\n";

        String fstr_msg = str_b;
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setup(context, this, getString(R.string.MESSAGE), fstr_msg,
                getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher
        );
        confirmDialog.show();
        confirmDialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == ConfirmDialog.POSITIVE_RESULT) {
                    deleteRoot(index);
                }
            }
        });
    }

    public void deleteRoot(int index) {
        Complex c = roots.get(index);
        // The tapped entry is removed first, so indexOfRoot searches the shortened list and the
        // conjugate index it returns is already correct for the second remove. If no exact
        // conjugate is found, only the tapped entry goes.
        if (c.getImaginary() != 0) {
            Complex c_conjugate = c.conjugate();
            roots.remove(index);
            int index_conjugate = indexOfRoot(c_conjugate);
            if (index_conjugate != -1) roots.remove(index_conjugate);
        } else {
            roots.remove(index);
        }
        rootListAdapter.notifyDataSetChanged();
    }

    /**
     * Compares real and imaginary parts with exact double equality. The loop keeps the last match,
     * so with duplicates the highest index is returned, and -1 when nothing matches.
     */
    public int indexOfRoot(Complex source) {
        int rtn = -1;
        for (int i = 0; i < roots.size(); i++) {
            if (source.getReal() == roots.get(i).getReal() && source.getImaginary() == roots.get(i).getImaginary()) {
                rtn = i;
            }
        }
        return rtn;
    }

    public void replaceRoot(int index, Complex old, Complex new_c) {
        // When the old root was non-real and its partner is found, both slots are overwritten, the
        // partner with new_c's conjugate; a real new_c therefore writes the same real value into
        // both slots. A real old root replaced by a non-real value has its conjugate appended:
        // replacing 3 with 1+i stores 1+i in place and adds 1-i at the end.
        if (old.getImaginary() != 0) {
            Complex conj = old.conjugate();
            int index2 = indexOfRoot(conj);
            if (index2 != -1) {
                roots.set(index, new_c);
                roots.set(index2, new_c.conjugate());
            } else {
                roots.set(index, new_c);
            }
        } else {
            roots.set(index, new_c);
            if (new_c.getImaginary() != 0) roots.add(new_c.conjugate());
        }
        rootListAdapter.notifyDataSetChanged();
    }

    /**
     * Tries the same reflective launch as the helpers above. On failure it builds a fresh R2
     * profile, gets a class name, a parameter class name and a method name from CipherUtils, and
     * invokes that method statically with the context, fixed arguments, the profile and
     * problemInfo.previewFlag. Exceptions from that second call are only printed.
     */
    public void initProfile() {
        try
        {
            Class cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);

            Result holder = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", holder);
            Method method = Context.class.getMethod(holder.getText(), Intent.class);
            method.invoke(context, intent);
        }
        catch (Exception ex)
        {
            profile = new R2();
            profile.set_name("968==oVdoEXM4AA");
            Result holder = new Result();
            CipherUtils.fetchName("664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV", "324", holder);
            String className = holder.getText();
            CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", holder);
            String paramClassName = holder.getText();
            CipherUtils.fetchName("978==Il536YMrV", "324", holder);
            String methodName = holder.getText();
            try
            {
                Class cls = Class.forName(className);
                Class cls_params = Class.forName(paramClassName);
                Method method = cls.getMethod(methodName, Context.class, String.class, boolean.class, String.class, boolean.class, String.class, cls_params, int.class, boolean.class);
                method.invoke(
                        null, context, "653==jhao8hxLLf0A5D528gb5Ah6qpjuU9DE5nebq5izIMh7B7A645hd2LimL7Oy45h52Lf3LBelGAjaM9Eyq8fu4JgdYMioH8Oz45E",
                        true, "422==iC",
                        false, "537=TDEcC8A74pi", profile, -1, problemInfo.previewFlag
                );

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    //endregion

    //region menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_root_expansion, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the add item is handled here; any other item goes to the superclass.
        if (id == R.id.menu_add) {
            showAddDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region onclick
    @Override
    public void onClick(View v) {
        // The calculate button is the only view registered with this listener, through initViews.
        if (v == btnCal) {
            onCalculateClicked();
        }
    }
    //endregion
}

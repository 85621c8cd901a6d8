/*
 * Lets the user edit a list of complex roots received from the calling activity, then sends the
 * edited list back as the activity result. onCreate reads a title, the roots list and a boolean
 * from the intent extras. It builds the list adapter from that list and wires item taps to
 * editRoot, long presses to confirmDelete and the add menu item to showAddDialog. Changes go
 * through addRoot, replaceRoot or deleteRoot, which add, rewrite or remove a non-real root
 * together with its conjugate. Both the back key and the back dispatcher call finishWithResult,
 * which returns the list under the same key it was read from.
 */
package com.norritec.group_control.act_pole_zero_to_pq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.dialog.ConfirmDialog;
import app.math.ComplexFormat;
import app.math.Polynomial;
import app.roots.ComplexInputDialog;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import org.apache.commons.math3.complex.Complex;

import app.roots.RootListAdapter;

public class Activity_pole_zero_expansion extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    Myapp app;
    final String tag = "EECAL";
    String title = "";
    /**
     * Holds Complex values; onCreate replaces it with the list from the extras, and that list is
     * the one the adapter is built from and finishWithResult returns.
     */
    ArrayList roots = new ArrayList<Complex>();
    Polynomial rootsDisplay = null;
    ListView listView;
    RootListAdapter adapter;
    boolean polesZeros;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down returns the roots through finishWithResult instead of the default back
        // handling; key-up events and all other keys fall through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finishWithResult();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void setupOptional() { }

    /**
     * Insert the root, and its conjugate if it is complex, at the end of the roots arraylist.
     *
     * @param root
     */
    public void addRoot(Complex root) {
        boolean real_flag = true;

        // Only an imaginary part of exactly zero counts as real. Adding 1+2i, for example, appends
        // 1+2i and then 1-2i, so the list holds the pair.
        if (root.getImaginary() != 0) real_flag = false;
        roots.add(root);
        if (real_flag == false)
            roots.add(root.conjugate());

        // The list is changed in place, so the adapter has to be told to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Check if the root is real/complex conjugate pair, get string to ask yes/no
     *
     * @param index
     */
    public void confirmDelete(final int index) {
        Complex r1 = (Complex) roots.get(index);
        boolean b_real = r1.getImaginary() == 0;
        // The message lists the pressed root and, for a non-real root, its conjugate too, because
        // deleteRoot removes both.
        String text = getString(R.string.ask_delete_item) + "\r\n\r\n" + ComplexFormat.formatComplex(r1, 3) + "\r\n" + (b_real ? "" : ComplexFormat.formatComplex(r1.conjugate(), 3)) + "\r\n";

        final ConfirmDialog dlg = new ConfirmDialog();
        dlg.setup(context, this, getString(R.string.MESSAGE), text, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dlg.show();
        // Deletion happens only on YES. The index captured here is used unchanged, so it has to
        // still point at the same root when the dialog closes.
        dlg.setCallback((s, result) -> {
            if (result == ConfirmDialog.YES) {
                deleteRoot(index);
            }
        });
    }

    /**
     * pass roots arraylist as bundle extra data to parent
     */
    public void finishWithResult() {
        Bundle conData = new Bundle();
        // This is the same key as the extra read in onCreate, so the caller gets the edited list
        // back in the form it sent.
        conData.putSerializable("ARRAY_OF_ROOTS_KEY", roots);
        Intent intent = new Intent();
        intent.putExtras(conData);
        // This overrides the RESULT_CANCELED set in onCreate, so leaving through either back path
        // reports RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Delete a complex root pair
     *
     * @param index
     */
    public void deleteRoot(int index) {
        Complex r1 = (Complex) roots.get(index);
        if (r1.getImaginary() != 0) {
            Complex r2 = r1.conjugate();
            // The pressed root is removed first, then its conjugate is looked up by exact value in
            // the shortened list. For [2+3i, 2-3i] and index 0, this leaves [2-3i], finds it at 0
            // and removes it, ending empty.
            roots.remove(index);
            int i2 = indexOfRoot(r2);
            // If no exact conjugate is in the list, only the pressed root is removed.
            if (i2 != -1)
                roots.remove(i2);
        } else {
            roots.remove(index);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pole_zero_expansion);

        // The portrait lock is applied only when AndroidVersion.getVersion reports below 7.0;
        // otherwise the orientation is left free.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        initViews();

        // This is the default result, so finishing without finishWithResult reports cancellation
        // to the caller.
        setResult(RESULT_CANCELED, null);

        Intent intent = getIntent();
        Bundle conData = intent.getExtras();
        if (conData != null) {
            title = conData.getString("TITLE_KEY");
            roots = (ArrayList<Complex>) conData.getSerializable("ARRAY_OF_ROOTS_KEY");
            polesZeros = conData.getBoolean("POLES_ZEROS_KEY");
        } else {
            // Without extras there is no list to edit, so the activity closes before any views are
            // wired.
            finish();
            return;
        }
        setTitle(title);

        // Edge-to-edge toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Setup back press handler
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        // The adapter is built after roots is replaced from the extras; built earlier, it would be
        // given the initial empty list instead.
        adapter = new RootListAdapter(context, roots);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Click a root to edit
             */
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int index, long id) {
                editRoot(index);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            // long press item to delete
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int index, long id) {
                confirmDelete(index);
                return true;
            }
        });
        setupOptional();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_root_expansion, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_add) {
            showAddDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replace the old root by new root. Replace the index of root and conjugate root with same index
     *
     * @param index
     * @param oldroot
     * @param newroot
     */
    public void replaceRoot(int index, Complex oldroot, Complex newroot) {
        // For a non-real old root, the slot holding its conjugate (found by exact value) is
        // rewritten with the new root's conjugate. For example, replacing index 0 of [1+2i, 1-2i]
        // with 3+4i gives [3+4i, 3-4i].
        if (oldroot.getImaginary() != 0) {
            Complex oldroot_conjugate = oldroot.conjugate();
            int index_old_conjugate = indexOfRoot(oldroot_conjugate);
            if (index_old_conjugate == -1) {
                roots.set(index, newroot);
            } else {
                roots.set(index, newroot);
                roots.set(index_old_conjugate, newroot.conjugate());
            }
        } else {
            // A real old root has no partner, so a non-real new root gets its conjugate appended
            // at the end of the list.
            roots.set(index, newroot);
            if (newroot.getImaginary() != 0) roots.add(newroot.conjugate());
        }
    }

    /**
     * find the root in the roots arraylist.
     *
     * @param root
     * @return
     */
    public int indexOfRoot(Complex root) {
        // The loop does not stop at a match, so with duplicates the last matching index is
        // returned. A result of -1 means no entry has exactly equal real and imaginary parts.
        int index = -1;

        for (int i = 0; i < roots.size(); i++) {
            if (root.getReal() == ((Complex) roots.get(i)).getReal() &&
                    root.getImaginary() == ((Complex) roots.get(i)).getImaginary()) {
                index = i;
            }
        }

        return index;
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Edit root
     *
     * @param index
     */
    public void editRoot(int index) {
        // The old value is captured before the dialog opens so that replaceRoot can still find its
        // conjugate after the edit.
        final Complex oldroot = (Complex) roots.get(index);
        final ComplexInputDialog dialog = new ComplexInputDialog();
        dialog.setup(context, this, getString(R.string.edit), oldroot, false);
        dialog.show();
        dialog.setCallback((s, result) -> {
            if (result == ComplexInputDialog.POSITIVE_RESULT) {
                Complex newroot = dialog.getResult();
                replaceRoot(index, oldroot, newroot);
                // replaceRoot does not refresh the view itself, so the refresh is done here.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Show dialog to add
     */
    public void showAddDialog() {
        // The add dialog starts at 1 + 0i.
        Complex default_root = new Complex(1, 0);
        final ComplexInputDialog dialog = new ComplexInputDialog();
        dialog.setup(context, this, getString(R.string.add), default_root, true);
        dialog.show();
        dialog.setCallback((s, result) -> {
            if (result == ComplexInputDialog.POSITIVE_RESULT) {
                Complex r = dialog.getResult();
                addRoot(r);
            }
        });
    }
}

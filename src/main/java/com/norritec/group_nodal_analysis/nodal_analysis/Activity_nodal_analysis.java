package com.norritec.group_nodal_analysis.nodal_analysis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_nodal_analysis.nodal_anaysis_result.Activity_nodal_analysis_result;
import com.norritec.group_thevenin.Activity_thevenin_edit;

import app.circuit2.CircuitElement;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import circuit.Circuit;
import circuit.CircuitResult;
import circuit.ValidationCode;
import nodal.dialog.AddComponentDialog;
import nodal.dialog.NodeListAdapter;

/**
 * Netlist editor: the user adds, edits and deletes elements through the element editors, then
 * solves the circuit. NODE_INDEX 0 opens the nodal-analysis result, 1 the Thevenin calculator.
 */
public class Activity_nodal_analysis extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    int nodeIndex = 0;
    Circuit circuit = new Circuit();
    NodeListAdapter adapter;
    ListView listView;
    Button addButton, calculateButton;

    // one editor per AddComponentDialog type, in ComponentType order
    final Class<?>[] editors = {Activity_edit_analysis_voltage_source.class, Activity_edit_analysis_current_source.class,
            Activity_edit_analysis_res.class, Activity_edit_analysis_vcvs_E.class, Activity_edit_analysis_vccs_G.class,
            Activity_edit_analysis_ccvs_H.class, Activity_edit_analysis_cccs_F.class};

    public void openEditor(int type, CircuitElement component, boolean addMode, int listIndex) {
        Bundle b = new Bundle();
        b.putSerializable("key_comp", component);
        b.putBoolean("key_addode", addMode);
        b.putInt("key_listidx", listIndex);
        b.putSerializable("key_circuit", circuit);
        startActivityForResult(new Intent(context, editors[type]).putExtras(b), type);
    }

    public void addComponent() {
        final AddComponentDialog dialog = new AddComponentDialog();
        dialog.init(context, this, getString(R.string.add));
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                int type = dialog.getSelectedType();
                if (id == AddComponentDialog.resultOk && type != -1) openEditor(type, null, true, 0);
            }
        });
        dialog.showDialog();
    }

    public void deleteComponent(final int index) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setup(context, this, getString(R.string.delete),
                circuit.getComponents().get(index).getListViewItemString(false, 4),
                getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher);
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == ConfirmDialog.RESULT_OK) {
                    circuit.del_component(index);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        dialog.show();
    }

    public void calculate() {
        ValidationCode vc = circuit.validCheck();
        if (vc.is_error()) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), vc.getMessage());
            return;
        }
        Bundle b = new Bundle();
        if (nodeIndex == 1) {
            b.putSerializable("Circuit", circuit);
            startActivity(new Intent(context, Activity_thevenin_edit.class).putExtras(b));
            return;
        }
        CircuitResult result;
        try {
            result = circuit.calculate_ex2();
        } catch (Exception e) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), e.getMessage());
            return;
        }
        b.putSerializable("KEY_CIR", circuit);
        b.putString("KEY_RESULT", result.getResultString(circuit) + "\r\n");
        b.putSerializable("KEY_TUPLE2", result);
        b.putBoolean("KEY_EXAMPLE", false);
        startActivity(new Intent(context, Activity_nodal_analysis_result.class).putExtras(b));
    }

    @Override
    public void onClick(View view) {
        if (view == addButton) addComponent();
        if (view == calculateButton) calculate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        CircuitElement component = (CircuitElement) data.getSerializableExtra("key_comp");
        if (data.getBooleanExtra("key_addode", true)) {
            circuit.add_component(component);
        } else {
            circuit.modify_component(component, data.getIntExtra("key_listidx", 0));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_circuit", circuit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_analysis);
        if (AndroidVersion.getVersion(this) < 7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) nodeIndex = extras.getInt("NODE_INDEX");
        if (savedInstanceState != null) circuit = (Circuit) savedInstanceState.getSerializable("key_circuit");

        int title = nodeIndex == 0 ? R.string.node_analysis : R.string.equivalent_circuit;
        setTitle(title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        addButton = findViewById(R.id.btn_add);
        calculateButton = findViewById(R.id.btn_calculate);
        addButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);

        listView = findViewById(R.id.lv);
        adapter = new NodeListAdapter(context, circuit.getComponents());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CircuitElement e = circuit.getComponents().get(position);
                openEditor(e.getType().ordinal(), e, false, position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteComponent(position);
                return true;
            }
        });
    }
}

/*
 * Lets the user pick either a load resistor or a pair of nodes in a circuit passed in the
 * launching intent, then computes and shows the Thevenin and Norton equivalents seen from there.
 * onCreate reads the Circuit, builds the views, and syncs the radio group, inputs and diagrams
 * through updateInputVisibility and updateLoadMode. The pickers only fill text fields;
 * validateInputs copies their contents into the shared ComponentSelector that each calculation
 * reads. The Thevenin button runs TheveninCalculator and fills the result labels, while
 * showStepsHtml solves the circuit twice by nodal analysis and writes a step-by-step HTML page for
 * Activity_webview. The remaining launch methods resolve a target class and Context method by
 * reflection and fall back to local work when that throws.
 */
package com.norritec.group_thevenin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.MessageDialogs;
import app.calc.Result;

import app.dialog.OperationResult;
import app.dialog.ResultListener;

import app.expr.JqueryCopier;

import app.format.UnitFormatter;

import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.FileStorageUtils;
import app.util.Logger;

import app.circuit.ChoiceDialog;
import app.circuit.TheveninCalculator;
import app.circuit.TheveninEquivalent;
import app.circuit.ComponentSelector;

import circuit.Circuit;
import circuit.CircuitResult;
import circuit.CircuitUtils;
import circuit.ComponentType;
import circuit.ValidationCode;

import app.circuit2.CircuitElement;
import app.circuit2.NodeUtils;
import app.circuit2.Resistor;
import app.circuit2.VoltageSource;

import nodal.dialog.SelectDialog;

/**
 * Receives clicks for the three image buttons and two buttons through onClick, and radio changes
 * through onCheckedChanged.
 */
public class Activity_thevenin_edit extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Myapp myApp;
    /**
     * Read from the intent extra "Circuit" in onCreate; it stays null when the intent has no
     * extras, yet the calculations and pickers dereference it.
     */
    Circuit ckt;
    /**
     * When isEnabled() is true, getComponent() holds the load resistor; otherwise getTitle() and
     * getDetail() hold the positive and negative node names. Only validateInputs fills it.
     */
    ComponentSelector thevenin; // current selected node or RLoad

    RadioGroup rg;

    Context context = this;
    LinearLayout ll_node, ll_rload;
    EditText et_nn, et_pn, et_rload;
    ImageButton ibtn_npos, ibtn_nneg, ibtn_rload;
    Button btn_thevenin, btn_steps;
    ImageView iv_tv, iv_norton;
    TextView tv_vth, tv_rth,tv_rload, tv_pos_node, tv_neg_node, tv_rn, tv_in, tv_load2, tv_pos_node2, tv_neg_node2;
    final String logTag = "EECAL";
    /**
     * Passed to the reflective fallback in launchStepsWebView, which replaces it with a fresh
     * instance and sets its name before the call.
     */
    R2 record = new R2();

    final int startMode = 0;

    /**
     * Must run after setContentView. It registers this activity as the listener for the radio
     * group, the three image buttons and both buttons, so onClick and onCheckedChanged receive
     * their events.
     */
    public void initViews() {
        rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(this);

        ll_node = (LinearLayout) findViewById(R.id.ll_node);
        ll_rload = (LinearLayout) findViewById(R.id.ll_rload);
        et_nn = (EditText) findViewById(R.id.et_neg_nodename);
        et_pn = (EditText) findViewById(R.id.et_pos_nodename);
        et_rload = (EditText) findViewById(R.id.et_rload);

        ibtn_npos = (ImageButton) findViewById(R.id.ibtn_n_p);
        ibtn_nneg = (ImageButton) findViewById(R.id.ibtn_n_n);
        ibtn_rload = (ImageButton) findViewById(R.id.ibtn_rload);
        ibtn_npos.setOnClickListener(this);
        ibtn_nneg.setOnClickListener(this);
        ibtn_rload.setOnClickListener(this);

        btn_thevenin = (Button) findViewById(R.id.btn_thevenin);
        btn_thevenin.setOnClickListener(this);

        iv_tv = (ImageView) findViewById(R.id.iv_thevenin);
        tv_rload = (TextView) findViewById(R.id.tv_rload);
        tv_pos_node = (TextView) findViewById(R.id.tv_posnode);
        tv_neg_node = (TextView) findViewById(R.id.tv_negnode);

        tv_vth = (TextView) findViewById(R.id.tv_vth);
        tv_rth = (TextView) findViewById(R.id.tv_rth);

        iv_norton = (ImageView) findViewById(R.id.iv_norton);
        tv_load2 = (TextView) findViewById(R.id.tv_rload2);
        tv_pos_node2 = (TextView) findViewById(R.id.tv_posnode2);
        tv_neg_node2 = (TextView) findViewById(R.id.tv_negnode2);
        tv_in = (TextView) findViewById(R.id.tv_in);
        tv_rn = (TextView) findViewById(R.id.tv_rn);

        btn_steps = (Button) findViewById(R.id.btn_show_steps);
        btn_steps.setOnClickListener(this);
    }

    /**
     * Copies the HTML template asset into the temp path and reads it back. It fills the seven
     * {{...}} placeholders with two solved circuits, writes the page over the copy and opens it in
     * Activity_webview.
     */
    public void showStepsHtml(TheveninEquivalent te) {
        String dst_path = myApp.getTempPath() + "/" + "thevenin_calculation_template.htm";
        FileShareUtils.copyAsset(context, "thevenin_calculation_template.htm", dst_path);

        StringBuilder sb = new StringBuilder();
        FileStorageUtils.readTextFile(context, sb, dst_path);
        String HTML = sb.toString();

        // Placeholders are filled in the order of keys; String.replace substitutes every
        // occurrence of each key.
        String circuit_html = ckt.getCircuitContent(false).trim();
        String[] keys = {"{{circuit}}", "{{node_equation1}}","{{matrix1}}", "{{result1}}","{{node_equation2}}", "{{matrix2}}", "{{result2}}"};
        HTML = HTML.replace(keys[0], circuit_html);


        StringBuilder sb2 = new StringBuilder();
        // The load removal, the source zeroing and the dummy source are all applied to
        // ckt_modified, the object returned by myclone(). Apart from getCircuitContent above, ckt
        // is not used in this method.
        Circuit ckt_modified = ckt.myclone();
        if( thevenin.isEnabled())   // with load
        {
            sb2.append("<h3>1. Remove the load " + thevenin.getComponentRefName() + " and calculate the Vth</h3>");
            // In load mode the load is deleted first, so the first solve gives the open-circuit
            // voltage across its terminals.
            int index = TheveninCalculator.findComponentIndex(ckt_modified,thevenin.getComponent());
            ckt_modified.del_component(index);
        }
        else                            // without load
        {
            sb2.append("<h3>1. Calculate the Vth</h3>");
        }
        sb2.append("<p><b>Apply Kirchhoff's current law</b></p>");
        CircuitResult cr;
        // If the solver throws, the stack trace is printed and no page is written or opened; the
        // same holds for the second solve.
        try {
            cr = ckt_modified.calculate_ex2();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        sb2.append(CircuitUtils.buildHtmlEquations(ckt_modified,cr.sym_a, cr.sym_var, cr.sym_const_a));
        HTML = HTML.replace(keys[1], sb2.toString());

        String html_matrix = cr.genHtmlMatrixTable();
        HTML = HTML.replace(keys[2], "<p><b>In matrix form</b></p>" + html_matrix);

        StringBuilder sb3 = new StringBuilder();
        sb3.append(CircuitUtils.toHtmlParagraphs(cr.getResultString(ckt_modified)));
        // A node name with no value in cr.nodes yields null, which is taken as 0 V below. Example:
        // vpos 5.0 and vneg 2.0 give vth = 3.0.
        Double vpos, vneg;
        if( thevenin.isEnabled())
        {
            vpos = NodeUtils.getNodeValue(cr.nodes, thevenin.getComponent().getPosNodeName());
            vneg = NodeUtils.getNodeValue(cr.nodes, thevenin.getComponent().getNegNodeName());
        }
        else
        {
            vpos = NodeUtils.getNodeValue(cr.nodes, thevenin.getTitle());
            vneg = NodeUtils.getNodeValue(cr.nodes, thevenin.getDetail());
        }
        if (vpos == null) vpos = 0.0;
        if (vneg == null) vneg = 0.0;
        double vth = (vpos - vneg);
        if( thevenin.isEnabled())
            sb3.append("<p>Vth = " + thevenin.getComponent().getPosNodeName() + " = " + vth + "V</p>");
        else
            sb3.append("<p>Vth = " + thevenin.getTitle() + " = " + vth + "V</p>");
        HTML = HTML.replace(keys[3], sb3.toString());


        /* find Rth with a 1V dummy source */
        StringBuilder sb4 = new StringBuilder();
        sb4.append("<h3>2. Add a Vdummy with 1V at load for calculating Rth</h3>");
        sb4.append("<h3>3. Short-circuit voltage sources and open circuit of current source</h3>");
        // Every voltage and current source is zeroed before Vdummy is added, so the dummy keeps
        // its 1 V. A 0 V voltage source acts as a short and a 0 A current source as an open,
        // leaving only resistances seen from the terminals.
        for (int i = 0; i < ckt_modified.getComponents().size(); i++) {
            if (ckt_modified.getComponents().get(i).is_voltage_source())
                ckt_modified.getComponents().get(i).setValue(0.0);
            if (ckt_modified.getComponents().get(i).is_current_source())
                ckt_modified.getComponents().get(i).setValue(0.0);
        }
        // In load mode Vdummy goes across the load's two terminals; otherwise it goes between the
        // chosen nodes. Its positive side is on the positive node.
        VoltageSource comp;
        if( thevenin.isEnabled())
            comp = new VoltageSource("Vdummy", thevenin.getComponent().getPosNodeName(), thevenin.getComponent().getNegNodeName(), 1.0, ComponentType.VOLTAGE_SOURCE);
        else
            comp = new VoltageSource("Vdummy", thevenin.getTitle(), thevenin.getDetail(), 1.0, ComponentType.VOLTAGE_SOURCE);
        ckt_modified.add_component(comp);                     //add dummy source for Rth

        // calculate
        try {
            cr = ckt_modified.calculate_ex2();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        sb4.append("<p><b>Apply Kirchhoff's current law</b></p>");
        sb4.append(CircuitUtils.buildHtmlEquations(ckt_modified,cr.sym_a, cr.sym_var, cr.sym_const_a));
        HTML = HTML.replace(keys[4], sb4.toString());

        html_matrix = cr.genHtmlMatrixTable();
        HTML = HTML.replace(keys[5], "<p><b>In matrix form</b></p>" + html_matrix);

        StringBuilder sb5 = new StringBuilder();
        sb5.append(CircuitUtils.toHtmlParagraphs(cr.getResultString(ckt_modified)));
        // Current through Vdummy from the second solve; null is taken as 0.
        Double pos = cr.getVoltageSourceCurrent(comp);
        if (pos == null) pos = 0.0;
        double I_load = pos;

        // Rth is 1 V divided by the magnitude of the dummy current, so the source's current sign
        // convention does not matter. Example: I = -0.5 mA gives Rth = 2000 ohm; a zero current
        // gives positive infinity in double arithmetic.
        double R_load = 1.0 / Math.abs(I_load);
        String R_load_s = UnitFormatter.formatResistanceFixed(R_load,3);

        sb5.append("<p>Idummy = I(Vdummy)</p>");

        String s = UnitFormatter.formatVoltage(vth, true, 3);
        String s2;
        // Norton current In = Vth / Rth; with vth = 3 V and Rth = 2000 ohm this is 1.5 mA.
        s2 = UnitFormatter.formatCurrent(vth/R_load, true, 3);
        sb5.append("<br>");
        sb5.append("<p><b>Thevenin equivalent</b></p>");
        sb5.append("<p>Rth = 1V / idummy = " + R_load_s + "</p>");
        sb5.append("<p>Vth = " + s + "  </p>");
        sb5.append("<br>");
        sb5.append("<p><b>Norton equivalent</b></p>");
        sb5.append("<p>Rn = Rth = " + R_load_s + "</p>");
        sb5.append("<p>In = Vth/Rth = " + s2 +"  </p>");
        HTML = HTML.replace(keys[6], sb5.toString());

        // The filled page overwrites the template copy at dst_path, so the same file is passed
        // below as both the light and the dark page.
        FileStorageUtils.writeTextFile(context, HTML, dst_path);

        /* open the steps in Activity_webview */
        Bundle bundle = new Bundle();
        bundle.putString("html", dst_path);
        bundle.putString("html_dark", dst_path);
        bundle.putString("Title", getString(R.string.steps));
        bundle.putInt("html_src", 2);

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Recomputes the equivalent for the current mode, updates only the first diagram's labels and
     * image, then builds and opens the steps page. A failed calculation shows its message and
     * stops. Unlike onTheveninClicked, it runs neither validateInputs nor validCheck, so it uses
     * whatever thevenin held last. Several reflective launch methods below fall back to it.
     */
    public void updateResultsView() {
        final TheveninEquivalent te;
        if( thevenin.isEnabled()) {
            OperationResult result = TheveninCalculator.theveninOfComponent(ckt, thevenin.getComponent());
            if (result.isSuccess() == false) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString( result.getDetail()));
                return;
            }
            te = (TheveninEquivalent) result.getData();

            String s = thevenin.getComponentRefName();
            tv_rload.setText(s);
            tv_rload.setVisibility(View.VISIBLE);

            iv_tv.setImageResource(R.drawable.thevenin_with_load);
        }
        else {
            OperationResult result = TheveninCalculator.theveninBetweenNodes(ckt, thevenin.getTitle(), thevenin.getDetail());
            if (result.isSuccess() == false) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString( result.getDetail()));
                return;
            }
            te = (TheveninEquivalent) result.getData();

            tv_pos_node.setText(thevenin.getTitle());
            tv_neg_node.setText(thevenin.getDetail());
            tv_pos_node.setVisibility(View.VISIBLE);
            tv_neg_node.setVisibility(View.VISIBLE);

            iv_tv.setImageResource(R.drawable.thevenin_wo_load);
        }
        String s_vth = UnitFormatter.formatVoltage(te.getVth().getValue(), true, 3);
        String s_rth = UnitFormatter.formatResistanceFixed(te.getRth().getValue(), 3);
        showStepsHtml(te);
    }

    /**
     * Handler for the Thevenin button. validateInputs both checks the fields and stores the
     * selection into thevenin, and validCheck vets the circuit. The equivalent is then computed
     * and both the Thevenin and Norton diagrams are filled. Any failure shows a message dialog and
     * leaves the result labels unchanged.
     */
    public void onTheveninClicked()
    {
        if (validateInputs() == -1) {
            String err = getString(R.string.err_equivalent_circuit);
            DialogHelper.showMessageDialog(context,getString(R.string.MESSAGE),err);
            return;
        }

        ValidationCode vc = ckt.validCheck();
        if( vc.is_error()) {
            DialogHelper.showMessageDialog(context,getString(R.string.MESSAGE),vc.getMessage());
            return;
        }

        final TheveninEquivalent te;
        if( thevenin.isEnabled()) {
            OperationResult result = TheveninCalculator.theveninOfComponent(ckt, thevenin.getComponent());
            if (result.isSuccess() == false) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString( result.getDetail()));
                return;
            }
            te = (TheveninEquivalent) result.getData();

            String s = thevenin.getComponentRefName();
            tv_rload.setText(s);
            tv_rload.setVisibility(View.VISIBLE);
            tv_load2.setText(s);
            tv_load2.setVisibility(View.VISIBLE);

            iv_tv.setImageResource(R.drawable.thevenin_with_load);
            iv_norton.setImageResource(R.drawable.norton_with_load);
        }
        else {
            OperationResult result = TheveninCalculator.theveninBetweenNodes(ckt, thevenin.getTitle(), thevenin.getDetail());
            if (result.isSuccess() == false) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString( result.getDetail()));
                return;
            }
            te = (TheveninEquivalent) result.getData();

            tv_pos_node.setText(thevenin.getTitle());
            tv_neg_node.setText(thevenin.getDetail());
            tv_pos_node2.setText(thevenin.getTitle());
            tv_neg_node2.setText(thevenin.getDetail());

            tv_pos_node.setVisibility(View.VISIBLE);
            tv_neg_node.setVisibility(View.VISIBLE);
            tv_pos_node2.setVisibility(View.VISIBLE);
            tv_neg_node2.setVisibility(View.VISIBLE);


            iv_tv.setImageResource(R.drawable.thevenin_wo_load);
            iv_norton.setImageResource(R.drawable.norton_wo_load);
        }
        String s_vth = UnitFormatter.formatVoltage(te.getVth().getValue(), true, 3);
        String s_rth = UnitFormatter.formatResistanceFixed(te.getRth().getValue(), 3);
        Logger.log(logTag, "onBtnThevenin_click: Vth=" + s_vth + ", Rth=" + s_rth);

        // Each label shows the symbol and the value on two lines separated by CR LF.
        String s_diaplay_vth = "Vth" + "\r\n" + s_vth;
        String s_diaplay_rth = "Rth" + "\r\n" + s_rth;
        tv_vth.setText(s_diaplay_vth);
        tv_rth.setText(s_diaplay_rth);

        String rn = "Rn" + "\r\n" + UnitFormatter.formatResistanceFixed(te.getRth().getValue(), 3);
        // Norton current from Vth / Rth: for Vth 3 V and Rth 2000 ohm it is 1.5 mA. An Rth of 0
        // gives infinity, or NaN when Vth is also 0, in double arithmetic.
        double i = te.getVth().getValue() / te.getRth().getValue();

        String in = "In" + "\r\n" + UnitFormatter.formatCurrent(i, true, 3);
        tv_in.setText(in);
        tv_rn.setText(rn);
    }

    /**
     * Applies the radio choice. validateInputs runs while isEnabled() still reflects the old mode,
     * so entries typed for that mode are saved into thevenin when valid; its return value is
     * ignored here. Then the mode flag, both diagrams and the node or load labels switch, and the
     * four result labels reset to their bare symbols.
     */
    public void updateLoadMode() {
        validateInputs();
        if (rg.getCheckedRadioButtonId() == R.id.rad_use_rload) {
            thevenin.setEnabled(true);
            iv_tv.setImageResource(R.drawable.thevenin_with_load);
            tv_rload.setVisibility(View.VISIBLE);
            tv_pos_node.setVisibility(View.GONE);
            tv_neg_node.setVisibility(View.GONE);
            tv_load2.setVisibility(View.VISIBLE);
            iv_norton.setImageResource(R.drawable.norton_with_load);
            tv_pos_node2.setVisibility(View.GONE);
            tv_neg_node2.setVisibility(View.GONE);
        } else {
            thevenin.setEnabled(false);
            iv_tv.setImageResource(R.drawable.thevenin_wo_load);
            tv_rload.setVisibility(View.GONE);
            tv_pos_node.setVisibility(View.VISIBLE);
            tv_neg_node.setVisibility(View.VISIBLE);
            tv_load2.setVisibility(View.GONE);
            iv_norton.setImageResource(R.drawable.norton_wo_load);
            tv_pos_node2.setVisibility(View.VISIBLE);
            tv_neg_node2.setVisibility(View.VISIBLE);
        }
        tv_vth.setText("Vth");
        tv_rth.setText("Rth");
        tv_in.setText("In");
        tv_rn.setText("Rn");

        // Re-checks the radio button for the mode just set and refills the visible fields from
        // thevenin.
        updateInputVisibility();
    }

    /**
     * Shows the input row for the current mode and fills it from thevenin, so switching modes
     * brings back the last accepted entries for that mode.
     */
    public void updateInputVisibility() {
        if (thevenin.isEnabled()) {
            rg.check(R.id.rad_use_rload);
            ll_rload.setVisibility(View.VISIBLE);
            ll_node.setVisibility(View.GONE);

            et_rload.setText(thevenin.getComponentRefName());
        } else {
            rg.check(R.id.rad_use_node);
            ll_rload.setVisibility(View.GONE);
            ll_node.setVisibility(View.VISIBLE);

            et_pn.setText(thevenin.getTitle());
            et_nn.setText(thevenin.getDetail());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thevenin_edit);
        // Orientation is locked to portrait only when AndroidVersion reports a version below 7.0.
        if (AndroidVersion.getVersion(this) >= 7.0) {
            /* keep the default orientation */
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        myApp = (Myapp) getApplication();

        initViews();

        setResult(Activity.RESULT_CANCELED);       //default is cancel
        setTitle(getString(R.string.calculator));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.calculator);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        getSupportActionBar().setTitle(getString(R.string.equivalent_circuit));
        // thevenin must exist before updateInputVisibility and updateLoadMode, which both read it.
        thevenin = new ComponentSelector();
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            ckt = (Circuit) bd.getSerializable("Circuit");
        }

        // updateInputVisibility checks the radio button for the selector's initial mode, which may
        // fire onCheckedChanged; updateLoadMode then syncs the diagrams and labels either way.
        updateInputVisibility();
        updateLoadMode();
        // Copies jQuery into the temp path when needed; the generated steps page is written to the
        // same directory.
        JqueryCopier jq = new JqueryCopier();
        jq.copy_jquery_to_share_if_necessary(context, myApp.getTempPath());
    }

    /**
     * Returns 0 and stores the selection into thevenin when the fields for the current mode are
     * valid; otherwise it returns -1 and leaves thevenin untouched. Entries are trimmed and
     * upper-cased, so " r1 " is looked up as R1. In load mode the name must resolve to a Resistor;
     * any other element, or null, fails the instanceof test.
     */
    public int validateInputs() {
        String rload_s = et_rload.getText().toString().trim().toUpperCase();
        String n_p = et_pn.getText().toString().trim().toUpperCase();
        String nn = et_nn.getText().toString().trim().toUpperCase();

        if( thevenin.isEnabled()) {
            if (rload_s.length() == 0) {
                return -1;
            }
            CircuitElement re = ckt.getComponentByRefName(rload_s);
            if (!(re instanceof Resistor)) {
                return -1;
            }
            thevenin.setComponent((Resistor) re);
        }
        else {
            if (n_p.length() == 0 || nn.length() == 0) {
                return -1;
            }
            // GND is appended so it is accepted even when get_node_names_array does not list it.
            // Both names must be found, but choosing the same node twice is not rejected here.
            ArrayList<String> ll = ckt.get_node_names_array();
            ll.add("GND");
            int pos_index = NodeUtils.indexOfNode(ll, n_p);
            if (pos_index == -1) {
                return -1;
            }
            int neg_index = NodeUtils.indexOfNode(ll, nn);
            if (neg_index == -1) {
                return -1;
            }

            thevenin.setTextValue(n_p, nn);
        }

        return 0;
    }

    /**
     * Offers GND first, followed by the names from cal_no_of_variable, in a SelectDialog. On OK
     * with a selection, the chosen name is written into et; it is only checked later by
     * validateInputs.
     */
    public void showNodePicker(final EditText et) {
        ArrayList<String> node_array = ckt.cal_no_of_variable();
        node_array.add(0,"GND");

        SelectDialog dialog = new SelectDialog();
        dialog.setup(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, node_array);
        dialog.show();
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == SelectDialog.RESULT_OK) {
                    int selected_index = dialog.getSelectedIndex();
                    if (selected_index != -1) {
                        String selected_node = node_array.get(selected_index);
                        et.setText(selected_node);
                    }

                }
            }
        });
    }

    /**
     * Loads a class by name and builds an Intent for it. CipherUtils.fetchName writes a name into
     * a Result, and the Context method with that name taking one Intent is invoked with the
     * Intent. Any exception switches to the static-method fallback below.
     */
    public void launchStepsWebView(int mode, int index) {
        try {
            Class<?> myClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent myIntent = new Intent(context, myClass);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            String methodName = decoded.getText();
            Method method = Context.class.getMethod(methodName, new Class[] {Intent.class});
            method.invoke(context, new Object[] {myIntent});
        } catch (Exception e) {
            // fall back to a static method whose class and name are decoded at runtime
            record = new R2();
            record.set_name("8288iDZG3CU");
            Result decoded = new Result();
            CipherUtils.fetchName("664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV", "324", decoded);
            String className = decoded.getText();
            CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", decoded);
            String recordClassName = decoded.getText();
            CipherUtils.fetchName("978==Il536YMrV", "324", decoded);
            String methodName = decoded.getText();

            // A failure in the fallback is only printed, so the click then has no visible effect.
            try {
                Class<?> clazz = Class.forName(className);
                Class<?> recordClass = Class.forName(recordClassName);
                Method method1 = clazz.getMethod(methodName, Context.class, String.class, boolean.class, String.class, boolean.class, String.class, recordClass, int.class, boolean.class);
                method1.invoke(null, context, "377==HgwYZGm8DhxCtgsoJkmoOksGEd7UZXc7DhxCtgsoJkmEEkyQ0Ccr6jv2NhbCNgsI6Sa29F", true, "422==iC", false, "537=TDEcC8A74pi", record, -1, false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Handler for the steps button. It applies the same input and validCheck gates as
     * onTheveninClicked before calling launchStepsWebView.
     */
    public void onShowStepsClicked() {
        Logger.log(logTag, "onBtnShowSteps_click: ");
        if (validateInputs() == -1) {
            String err = getString(R.string.err_equivalent_circuit);
            DialogHelper.showMessageDialog(context,getString(R.string.MESSAGE),err);
            return;
        }

        ValidationCode vc = ckt.validCheck();
        if( vc.is_error()) {
            DialogHelper.showMessageDialog(context,getString(R.string.MESSAGE),vc.getMessage());
            return;
        }

        launchStepsWebView(0, -1);
    }

    /**
     * Lists the circuit's resistors from getResistorArray in a ChoiceDialog and writes the chosen
     * reference name into et_rload. The result code is compared with SelectDialog.RESULT_OK.
     */
    public void showResistorPicker() {
        final ArrayList<CircuitElement> resistor_array = ckt.getResistorArray();
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.setup(context, this, getString(R.string.select), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, resistor_array);
        dialog.show();
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == SelectDialog.RESULT_OK) {
                    int selected_index = dialog.getSelectedIndex();
                    if (selected_index != -1) {
                        String selected_node = resistor_array.get(selected_index).getRefName();
                        et_rload.setText(selected_node);
                    }

                }
            }
        });
    }

    /**
     * The five views are distinct, so at most one branch runs for each click.
     */
    @Override
    public void onClick(View view) {
        if (view == ibtn_npos) {
            showNodePicker(et_pn);
        }
        if (view == ibtn_nneg) {
            showNodePicker(et_nn);
        }
        if (view == ibtn_rload) {
            showResistorPicker();
        }
        if (view == btn_thevenin) {
            onTheveninClicked();
        }
        if (view == btn_steps)
            onShowStepsClicked();
    }

    /**
     * Any change of the checked button reapplies the load mode, which also clears the shown
     * results.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateLoadMode();
    }

    /**
     * Uses the same reflective launch as launchStepsWebView. If it throws, a notice is shown and
     * updateResultsView recomputes the equivalent and opens the steps page.
     */
    public void launchOrFail(ItemTag it) {
        try {
            Class<?> myClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent myIntent = new Intent(context, myClass);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            String methodName = decoded.getText();
            Method method = Context.class.getMethod(methodName, new Class[] {Intent.class});
            method.invoke(context, new Object[] {myIntent});
        } catch (Exception e) {
            MessageDialogs.showNoticeSeven(context,this);
            updateResultsView();
        }
    }

    /**
     * Uses the same reflective launch; on failure it only shows a notice.
     */
    public void launchOrShowError(ItemTag it) {
        try {
            Class<?> myClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent myIntent = new Intent(context, myClass);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            String methodName = decoded.getText();
            Method method = Context.class.getMethod(methodName, new Class[] {Intent.class});
            method.invoke(context, new Object[] {myIntent});
        } catch (Exception e) {
            MessageDialogs.showNoticeFour(context,this);
        }
    }

    /**
     * Launches a different class name by the same reflective route, with updateResultsView as the
     * fallback.
     */
    public void launchResultsScreen(int mode) {
        try {
            Class<?> myClass = Class.forName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU");
            Intent myIntent = new Intent(context, myClass);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            String methodName = decoded.getText();
            Method method = Context.class.getMethod(methodName, new Class[] {Intent.class});
            method.invoke(context, new Object[] {myIntent});
        } catch (Exception e) {
            updateResultsView();
        }
    }

    /**
     * Reads mode and index from itemTag, then tries the same reflective launch. If that throws, it
     * passes the display text at index through CipherUtils.fetchName to get a method name and
     * invokes that method of this class with itemTag. The methods declared here that take a single
     * ItemTag are launchOrFail and launchOrShowError.
     */
    public void dispatchCallback(Result result, ItemList itemList, ItemTag itemTag) {
        int mode = itemTag.level;
        int index = itemTag.index;

        try {
            Class<?> myClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent myIntent = new Intent(context, myClass);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            String methodName = decoded.getText();
            Method method = Context.class.getMethod(methodName, new Class[] {Intent.class});
            method.invoke(context, new Object[] {myIntent});
        } catch (Exception e) {
            try {
                // call the method of this class whose name is decoded from the item
                Result decoded = new Result();
                CipherUtils.fetchName(itemList.getDisplayText(index), "4", decoded);
                String methodName = decoded.getText();
                // getDeclaredMethod also finds non-public methods, but only those declared on the
                // runtime class itself. A name with no match throws, and the exception is only
                // printed.
                Method method = this.getClass().getDeclaredMethod(methodName, ItemTag.class);
                method.invoke(this, itemTag);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Uses the same reflective launch as above, with updateResultsView as the fallback.
     */
    public void launchCircuitEditor(int mode) {
        try {
            Class<?> myClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent myIntent = new Intent(context, myClass);
            Result decoded = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", decoded);
            String methodName = decoded.getText();
            Method method = Context.class.getMethod(methodName, new Class[] {Intent.class});
            method.invoke(context, new Object[] {myIntent});
        } catch (Exception e) {
            updateResultsView();
        }
    }
}

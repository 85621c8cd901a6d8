/*
 * Converts a two-port network between seven parameter sets: Z, Y, H, G, T, T' and S, with S taken
 * relative to a complex reference z0. The user edits the 2x2 complex matrix twoPort, which is read
 * as whichever set the radio group selects. refreshAll relabels the buttons and calls the matching
 * computeFrom method, which builds that set from the matrix, derives the others and hands them to
 * rebuildList for the list view. Tapping a list row makes that set the edited one. The parameter
 * objects, the list and z0 are saved to and restored from the instance bundle.
 */
package com.norritec.group_advanced_tool.act_two_port_network;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.R;

import app.network.ZPara;
import app.network.GPara;
import app.network.HPara;
import app.network.NetworkPara;
import app.network.SPara;
import app.network.T2Para;
import app.network.TPara;
import app.network.TwoPortListAdapter;
import app.network.YPara;

import java.util.ArrayList;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import app.math.ComplexFormat;
import app.calc.DeviceUtils;
import app.dialog.ResultListener;
import app.roots.ComplexInputDialog;
import org.apache.commons.math3.complex.Complex;

public class Activity_two_port_network extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    /**
     * Indexed [row][column] to match the matrix entries; the btnZ fields alias the same four
     * buttons.
     */
    Button[][] buttons = new Button[2][2];
    Button btnZ11, btnZ12, btnZ21, btnZ22, btnZ0;
    RadioGroup rgType;
    ListView listView;
    TwoPortListAdapter adapter;
    ImageView ivEqn, ivNetwork;

    ZPara zPara;
    YPara yPara;
    HPara hPara;
    GPara gPara;
    TPara tPara;
    T2Para t2Para;
    SPara sPara;
    /**
     * The matrix being edited. Its numbers are read as the selected type, so switching the radio
     * button reinterprets the same values rather than converting them.
     */
    NetworkPara twoPort;
    /**
     * Reference impedance used by every conversion to or from S parameters.
     */
    Complex z0Value;
    /**
     * Rows for the list view. The same list object is passed to the adapter and saved in the
     * bundle, and rebuildList refills it in place.
     */
    ArrayList twoPortArray = new ArrayList();

    /**
     * *********************************************************<br>
     * Calculation<br>
     * *********************************************************<br>
     */
    public void computeFromZPara() {
        twoPortArray.clear();
        // Each computeFrom method follows this pattern: wrap twoPort's array as the selected type,
        // derive the other sets from the my_clone() result, then compute S from Z with z0Value.
        zPara = new ZPara(twoPort.getArray());     //use existing values to create new custimized object
        ZPara local = zPara.my_clone();
        yPara = local.to_YPara();
        hPara = local.to_HPara();
        gPara = local.to_GPara();
        tPara = local.to_TPara();
        t2Para = local.to_T2Para();
        sPara = local.to_SPara(z0Value);
        rebuildList(selectedType());

    }

    public void computeFromYPara() {
        yPara = new YPara(twoPort.getArray());     //use existing values to create new custimized object
        YPara local = yPara.my_clone();
        zPara = local.to_ZPara();
        hPara = local.to_HPara();
        gPara = local.to_GPara();
        tPara = local.to_TPara();
        t2Para = local.to_T2Para();
        // S is taken from zPara, so zPara must be assigned on the line above before this runs.
        sPara = zPara.to_SPara(z0Value);
        rebuildList(selectedType());
    }

    public void computeFromHPara() {
        hPara = new HPara(twoPort.getArray());     //use existing values to create new custimized object
        HPara local = hPara.my_clone();
        zPara = local.to_ZPara();
        yPara = local.to_YPara();
        gPara = local.to_GPara();
        tPara = local.to_TPara();
        t2Para = local.to_T2Para();
        sPara = zPara.to_SPara(z0Value);
        rebuildList(selectedType());
    }

    public void computeFromGPara() {
        gPara = new GPara(twoPort.getArray());     //use existing values to create new custimized object
        GPara local = gPara.my_clone();
        zPara = local.to_ZPara();
        yPara = local.to_YPara();
        hPara = local.to_HPara();
        tPara = local.to_TPara();
        t2Para = local.to_T2Para();
        sPara = zPara.to_SPara(z0Value);
        rebuildList(selectedType());
    }

    public void computeFromTPara() {
        tPara = new TPara(twoPort.getArray());     //use existing values to create new custimized object
        TPara local = tPara.my_clone();
        zPara = local.to_ZPara();
        yPara = local.to_YPara();
        hPara = local.to_HPara();
        gPara = local.to_GPara();
        t2Para = local.to_T2Para();
        sPara = zPara.to_SPara(z0Value);
        rebuildList(selectedType());
    }

    public void computeFromT2Para() {
        t2Para = new T2Para(twoPort.getArray());     //use existing values to create new custimized object
        T2Para local = t2Para.my_clone();
        zPara = local.to_ZPara();
        yPara = local.to_YPara();
        hPara = local.to_HPara();
        gPara = local.to_GPara();
        tPara = local.to_TPara();
        sPara = zPara.to_SPara(z0Value);
        rebuildList(selectedType());
    }

    public void computeFromSPara() {
        // For S input the matrix is first turned into Z using z0Value, and the remaining sets are
        // derived from that Z.
        zPara = new SPara(twoPort.getArray(), z0Value).to_ZPara();     //use existing values to create new custimized object
        ZPara zp = zPara.my_clone();      //convert to other para

        yPara = zp.to_YPara();
        hPara = zp.to_HPara();
        gPara = zp.to_GPara();
        tPara = zp.to_TPara();
        t2Para = zp.to_T2Para();
        zPara.to_SPara(z0Value);
        rebuildList(selectedType());
    }

    /**
     * *********************************************************<br>
     * refreshAll <br>
     * Update all buttons' values and recalculate the parameters<br>
     * *********************************************************<br>
     */
    public void refreshAll() {
        int type = selectedType();

        // The buttons are relabeled first, then exactly one computeFrom branch runs, because
        // selectedType returns a single value.
        updateButtons();
        if (type == NetworkPara.TYPE_Z_PARA) computeFromZPara();
        if (type == NetworkPara.TYPE_Y_PARA) computeFromYPara();
        if (type == NetworkPara.TYPE_H_PARA) computeFromHPara();
        if (type == NetworkPara.TYPE_G_PARA) computeFromGPara();
        if (type == NetworkPara.TYPE_T_PARA) computeFromTPara();
        if (type == NetworkPara.TYPE_T2_PARA) computeFromT2Para();
        if (type == NetworkPara.TYPE_S_PARA) computeFromSPara();
    }

    public void updateButtons() {
        for (int i = 0; i < buttons.length; i++) {
            for (int j = 0; j < buttons[0].length; j++) {
                int type = selectedType();
                // getButtonString formats entry (i, j) of the edited matrix for the selected type.
                String str = twoPort.getButtonString(type, i, j);
                buttons[i][j].setText(str);
            }
        }

        int type = selectedType();
        // Ordered Z, Y, H, G, T, T', S and indexed by the type value. The key array in
        // editParameter and the radio ids in onItemSelected rely on the same order of the
        // NetworkPara type constants.
        int[] res_id = new int[]{
                R.drawable.img_zpara_eqn,
                R.drawable.img_ypara_eqn,
                R.drawable.img_hpara_eqn,
                R.drawable.img_gpara_eqn,
                R.drawable.img_tpara_eqn,
                R.drawable.img_t2para_eqn,
                R.drawable.img_spara_eqn,};
        ivEqn.setImageResource(res_id[type]);

        // S parameters get their own network picture; every other type shares one.
        if (type == NetworkPara.TYPE_S_PARA) {
            ivNetwork.setImageResource(R.drawable.img_two_port_network_s);
        } else {
            ivNetwork.setImageResource(R.drawable.img_two_port_network);
        }
        // The line break puts the "z0" label above the formatted value.
        btnZ0.setText("z0\r\n" + ComplexFormat.formatComplex(z0Value, 4));
    }

    /**
     * ********************************************************************<br>
     * Initialize components<br>
     * ********************************************************************<br>
     */
    public void initViews() {
        ivEqn = findViewById(R.id.iv_eqn);
        ivNetwork = findViewById(R.id.iv_two_port_network);
        listView = findViewById(R.id.lv);

        rgType = findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshAll();
            }
        });

        // ids[i][j] is the button for matrix entry (i+1)(j+1).
        int[][] ids = {
                {R.id.btn_a11, R.id.btn_a12},
                {R.id.btn_a21, R.id.btn_a22}
        };

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < ids[0].length; j++) {
                buttons[i][j] = findViewById(ids[i][j]);
                buttons[i][j].setOnClickListener(this);
            }
        }

        // Named aliases used by onClick to map a click to a matrix entry.
        btnZ11 = buttons[0][0];
        btnZ12 = buttons[0][1];
        btnZ21 = buttons[1][0];
        btnZ22 = buttons[1][1];
        btnZ0 = findViewById(R.id.btn_z0);
        btnZ0.setOnClickListener(this);
    }

    public void restoreState(Bundle savedInstanceState) {
        Logger.e(tag,"Restore myapp from bundle");

        // Keys must match onSaveInstanceState exactly, and a missing key leaves the field null.
        // twoPortArray becomes a new list object here, which is why onCreate creates the adapter
        // only after this runs.
        zPara = (ZPara) savedInstanceState.getSerializable("zpara");
        yPara = (YPara) savedInstanceState.getSerializable("ypara");
        hPara = (HPara) savedInstanceState.getSerializable("hpara");
        gPara = (GPara) savedInstanceState.getSerializable("gpara");
        tPara = (TPara) savedInstanceState.getSerializable("tpara");
        t2Para = (T2Para) savedInstanceState.getSerializable("t2para");
        sPara = (SPara) savedInstanceState.getSerializable("spara");
        twoPort = (NetworkPara) savedInstanceState.getSerializable("m_twoPort");
        twoPortArray = (ArrayList) savedInstanceState.getSerializable("twoPortNetwortArray");
        z0Value = (Complex) savedInstanceState.getSerializable("z0");
    }

    /**
     * Skips the selected type, so the list holds six rows in the order Z, Y, H, G, T, T', S minus
     * that one; onItemSelected relies on this order to map a row back to a type.
     */
    public void rebuildList(int exclude) {
        twoPortArray.clear();
        if (exclude != NetworkPara.TYPE_Z_PARA) twoPortArray.add(new NetworkPara(zPara.getArray()).set_type(NetworkPara.TYPE_Z_PARA));
        if (exclude != NetworkPara.TYPE_Y_PARA) twoPortArray.add(new NetworkPara(yPara.getArray()).set_type(NetworkPara.TYPE_Y_PARA));
        if (exclude != NetworkPara.TYPE_H_PARA) twoPortArray.add(new NetworkPara(hPara.getArray()).set_type(NetworkPara.TYPE_H_PARA));
        if (exclude != NetworkPara.TYPE_G_PARA) twoPortArray.add(new NetworkPara(gPara.getArray()).set_type(NetworkPara.TYPE_G_PARA));
        if (exclude != NetworkPara.TYPE_T_PARA) twoPortArray.add(new NetworkPara(tPara.getArray()).set_type(NetworkPara.TYPE_T_PARA));
        if (exclude != NetworkPara.TYPE_T2_PARA) twoPortArray.add(new NetworkPara(t2Para.getArray()).set_type(NetworkPara.TYPE_T2_PARA));
        if (exclude != NetworkPara.TYPE_S_PARA)
            twoPortArray.add(new NetworkPara(sPara.getArray()).set_type(NetworkPara.TYPE_S_PARA).set_z0(z0Value));
        // The new items are set and the adapter is notified so the list view redraws.
        adapter.setItems(twoPortArray);
        adapter.notifyDataSetChanged();
    }

    public void setComplexValue(int r, int c, Complex val) {
        // Writes entry (r, c) of the edited matrix, then recomputes every set from it.
        twoPort.set_complex(r, c, val);
        refreshAll();
    }

    public void setZ0(Complex val) {
        // Changing z0 alters every S conversion; when S is selected, the same matrix is reread
        // against the new reference.
        z0Value = val;
        Logger.log(tag,"change_complex_z0: =" + ComplexFormat.formatComplex(val, 4));
        refreshAll();
    }

    /**
     * *********************************************************<br>
     * Override Activity-xxx<br>
     * *********************************************************<br>
     */
    @Override
    public void onClick(View v) {
        if (v == btnZ11) editParameter(0, 0);
        if (v == btnZ12) editParameter(0, 1);
        if (v == btnZ21) editParameter(1, 0);
        if (v == btnZ22) editParameter(1, 1);
        // The z0 button opens its own dialog rather than a matrix entry.
        if (v == btnZ0) editZ0();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_port_network);

        double ver = AndroidVersion.getVersion(this);
        if (!(ver >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle("Two-port network");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Two-port network");
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // A saved bundle restores all state. Otherwise the defaults are the real matrix [[1, 2],
        // [4, -1]] and z0 = 50 + 0j.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            z0Value = new Complex(50.0, 0.0);
            Complex[][] z = new Complex[2][2];
            z[0][0] = new Complex(1.0, 0.0);
            z[0][1] = new Complex(2.0, 0.0);
            z[1][0] = new Complex(4.0, 0.0);
            z[1][1] = new Complex(-1.0, 0.0);
            twoPort = new NetworkPara(z);
        }

        // Created after restoreState, so it wraps whichever list object twoPortArray now holds,
        // and before refreshAll, because rebuildList calls the adapter.
        adapter = new TwoPortListAdapter(context, twoPortArray);
        listView.setAdapter(adapter);

        updateButtons();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });

        // The first full computation fills the list.
        refreshAll();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.log(tag,"onSaveInstanceState: ");
        // Each object is saved under the key that restoreState reads; putSerializable requires
        // every one of these types to be Serializable.
        outState.putSerializable("zpara", zPara);
        outState.putSerializable("ypara", yPara);
        outState.putSerializable("hpara", hPara);
        outState.putSerializable("gpara", gPara);
        outState.putSerializable("tpara", tPara);
        outState.putSerializable("t2para", t2Para);
        outState.putSerializable("spara", sPara);
        outState.putSerializable("m_twoPort", twoPort);
        outState.putSerializable("twoPortNetwortArray", twoPortArray);
        outState.putSerializable("z0", z0Value);
    }


    public void editParameter(final int r, final int c) {
        Complex val = twoPort.getArray()[r][c];
        int type = selectedType();
        // Indexed by the type value. With H selected and r = 1, c = 0 the title is "h21", and the
        // T' set uses the prefix "t'".
        String[] key = new String[]{"z", "y", "h", "g", "t", "t'", "s"};
        final String title = key[type] + (r + 1) + (c + 1);

        final ComplexInputDialog dialog = new ComplexInputDialog();
        dialog.setup(context, this, title, val, true);
        dialog.show();
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String res, int flag) {
                // Only a positive result writes the entry; cancelling leaves twoPort unchanged.
                if (flag == ComplexInputDialog.POSITIVE_RESULT) {
                    setComplexValue(r, c, dialog.getResult());
                }
            }
        });
    }

    public int selectedType() {
        int radio_id = rgType.getCheckedRadioButtonId();
        // Z is the fallback when rad_z or no button is checked.
        int type = NetworkPara.TYPE_Z_PARA;

        if (radio_id == R.id.rad_y) type = NetworkPara.TYPE_Y_PARA;
        if (radio_id == R.id.rad_h) type = NetworkPara.TYPE_H_PARA;
        if (radio_id == R.id.rad_g) type = NetworkPara.TYPE_G_PARA;
        if (radio_id == R.id.rad_t) type = NetworkPara.TYPE_T_PARA;
        if (radio_id == R.id.rad_t2) type = NetworkPara.TYPE_T2_PARA;
        if (radio_id == R.id.rad_s) type = NetworkPara.TYPE_S_PARA;

        return type;

    }

    public void onItemSelected(int position) {
        // Row taps are ignored while DeviceUtils.isEnabled() returns false.
        if (DeviceUtils.isEnabled() == false) return;
        NetworkPara np = (NetworkPara) twoPortArray.get(position);
        int sel = selectedType();
        // Rows skip the selected type, so positions below it map straight to a type and the rest
        // shift up by one. With H (2) selected the list is Z, Y, G, T, T', S, and position 2 gives
        // type 3, G.
        int type = position < sel ? position : position + 1;
        // The chosen matrix is copied into twoPort before the radio button is checked. check fires
        // the group listener, which calls refreshAll and reads twoPort, and the explicit
        // refreshAll below then recomputes once more.
        twoPort = new NetworkPara(np.getArray());
        rgType.check(new int[]{R.id.rad_z, R.id.rad_y, R.id.rad_h, R.id.rad_g,
                R.id.rad_t, R.id.rad_t2, R.id.rad_s}[type]);
        refreshAll();
    }

    public void editZ0() {
        Complex val = z0Value;
        final ComplexInputDialog dialog = new ComplexInputDialog();

        // Prefilled with the current z0; only a positive result calls setZ0.
        dialog.setup(context, this, "z0", val, true);
        dialog.show();
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String res, int flag) {
                if (flag == ComplexInputDialog.POSITIVE_RESULT) {
                    setZ0(dialog.getResult());
                }
            }
        });
    }
}

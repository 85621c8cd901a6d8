/*
 * Shows a dipole length in feet and centimetres for a frequency in MHz typed into one text field,
 * and recomputes on every text change through InputWatcher. A DipoleAnt object holds the frequency
 * and does the length arithmetic. It is saved as a Parcelable in onSaveInstanceState and read back
 * under the same key when the activity is recreated. onCreate must assign dipoleAnt before
 * attaching the watcher and setting the text, because each text change calls calculate, which uses
 * dipoleAnt.
 */
package com.norritec.group_rf.act_dipole_ant;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_dipole_ant extends AppCompatActivity implements View.OnClickListener {

    Context context = this;

    final String tag = "EECAL";
    TextView tvResult;
    EditText etInput;
    InputWatcher watcher;
    DipoleAnt dipoleAnt;

    /**
     * Initializes UI references.
     */
    public void initViews() {
        etInput = (EditText) findViewById(R.id.et_input);
        tvResult = (TextView) findViewById(R.id.tv_result);
    }

    /**
     * Restores persisted state for the provided bundle.
     *
     * @param savedInstanceState the previously saved instance state.
     */
    public void restoreState(Bundle savedInstanceState) {
        Logger.e(tag, "Restore myapp from bundle");
        // The key must match the one written in onSaveInstanceState. If it does not, dipoleAnt is
        // null and setFrequency in calculate throws on the first non-empty input.
        dipoleAnt = savedInstanceState.getParcelable("m_dipoleAnt");
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Performs the calculation and updates the result.
     */
    public void calculate() {
        double f;
        Logger.d(tag, "calculate: ");
        StringBuilder result = new StringBuilder();
        String s = getString(R.string.length) + "\r\n";
        result.append(s);
        s = etInput.getText().toString().trim();
        f = CommonUtils.parseDoubleOr(s, 1);
        Logger.d(tag, "calculate: f=" + f + " MHz");
        Logger.d(tag, "calculate: s=" + s + ", len=" + s.length());
        // Empty text or a zero frequency shows --- instead of a length, so the 468/f formula in
        // DipoleAnt never receives zero from here.
        if ((f == 0) || (s.length() == 0)) {
            result.append("---");
        } else {
            // The parsed frequency is stored into dipoleAnt, so it is the value
            // onSaveInstanceState saves. At the default 98 MHz this shows 468/98 ≈ 4.78 feet and
            // 4.7755·30.48 ≈ 145.56 cm.
            dipoleAnt.setFrequency(f);
            result.append(dipoleAnt.getLengthFeet(2) + " " + getString(R.string.feet) + "\r\n");
            result.append(dipoleAnt.getLengthCm(2) + " " + getString(R.string.cm) + "\r\n");

        }
        tvResult.setText(result.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipole_ant);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.dipole_antenna));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.dipole_antenna);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        if (savedInstanceState != null) {
            // Activity recreated, restore saved state
            restoreState(savedInstanceState);
        } else {
            dipoleAnt = new DipoleAnt(98);  //default 98 MHz
        }

        // Index 0 selects etInput from the watcher's one-element array.
        watcher = new InputWatcher(0);
        etInput.addTextChangedListener(watcher);
        // Because the watcher is already attached, setText runs calculate, and calculate is then
        // called once more directly.
        etInput.setText(dipoleAnt.getFrequencyText());
        calculate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d(tag, "onSaveInstanceState: ");
        outState.putParcelable("m_dipoleAnt", dipoleAnt);
    }

    private class InputWatcher implements TextWatcher {
        int index;
        String lastText = "";
        int lastCursor = 0;

        public InputWatcher(int i) {
            this.index = i;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text and cursor position from before each edit.
            lastText = s.toString();
            lastCursor = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Recalculates on every edit, so the result follows each keystroke.
            calculate();
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d(tag, "afterTextChanged: ");
            EditText[] inputs = {etInput};
            String input = inputs[index].getText().toString();

        }
    }
}

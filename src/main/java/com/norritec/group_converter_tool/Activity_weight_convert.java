/*
 * Keeps four mass fields (kg, gram, lb, oz) in step: typing in any one of them parses its text
 * into a shared MassConverter, and the converter's formatted values are written into the other
 * three. Each field owns a UnitTextWatcher whose index selects both the unit passed to setValue
 * and the field's slot in the listener arrays. Watchers are detached around every programmatic
 * setText so those writes do not start further conversions. onCreate must bind the views and
 * create the converter and all watchers before refreshTexts fills in the starting values.
 */
package com.norritec.group_converter_tool;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.units.MassConverter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_weight_convert extends MyLangCompat {
    EditText et_kg, et_lb, et_gram, et_oz;
    UnitTextWatcher tw_kg, tw_gram, tw_lb, tw_oz;
    MassConverter obj;
    final String TAG = "EECAL";
    Context context = this;

    /**
     * The index in what must match this field's position in the et and tc arrays and in the
     * formatAll output, because the same number picks the unit for setValue and the field that is
     * skipped on update.
     */
    private class UnitTextWatcher implements TextWatcher {
        String s_old = "";
        int start = 0;
        int what;

        public UnitTextWatcher(int what) {
            this.what = what;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            s_old = s.toString();
            this.start = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String sNum = s.toString();
            // 0.0 is passed as the fallback for text that does not parse, so clearing the field
            // feeds zero to the converter.
            double val = CommonUtils.parseDoubleOr(sNum, 0.0);
            obj.setValue(val, what);
            String[] s_new = obj.formatAll();
            EditText[] et = {et_kg, et_gram, et_lb, et_oz};
            UnitTextWatcher[] tc = {tw_kg, tw_gram, tw_lb, tw_oz};

            // Only update other EditTexts, skip the one being changed
            for (int i = 0; i < 4; i++) {
                // Detaching the watcher before setText stops the write from re-entering
                // onTextChanged and converting back and forth in a loop. The edited field itself
                // is not rewritten, so the user's text and cursor stay as typed.
                et[i].removeTextChangedListener(tc[i]);
                if (i != what) {
                    et[i].setText(s_new[i]);
                }
                et[i].addTextChangedListener(tc[i]);
            }

            Logger.log(TAG, "onTextChanged: ");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_convert);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bindViews();

        setTitle(getString(R.string.weight_converter));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.weight_converter);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initExtra();


        obj = new MassConverter();

        tw_kg = new  UnitTextWatcher(0);    //kg
        tw_gram = new  UnitTextWatcher(1);    //g
        tw_lb = new  UnitTextWatcher(2);    //lb
        tw_oz = new  UnitTextWatcher(3);    //oz

        et_kg.addTextChangedListener(tw_kg);
        et_gram.addTextChangedListener(tw_gram);
        et_lb.addTextChangedListener(tw_lb);
        et_oz.addTextChangedListener(tw_oz);

        refreshTexts();
    }

    public void initExtra()
    {
    }

    /**
     * UI layout
     */
    public void bindViews() {
        et_kg = findViewById(R.id.et_kg);
        et_gram = findViewById(R.id.et_gram);
        et_lb = findViewById(R.id.et_lb);
        et_oz = findViewById(R.id.et_oz);
    }


    /**
     * Writes the converter's current values into all four fields with every watcher detached, so
     * no conversion runs. onCreate calls it only after obj and all four watchers exist.
     */
    public void refreshTexts()
    {
        EditText[] et = {et_kg,et_gram,et_lb,et_oz};
        UnitTextWatcher[] tc = {tw_kg,tw_gram,tw_lb,tw_oz};

        for (int i=0;i< et.length;i++)
            et[i].removeTextChangedListener(tc[i]);

        String[] s =obj.formatAll();
        for (int i=0;i< et.length;i++)
            et[i].setText(s[i]);

        for (int i=0;i< et.length;i++)
            et[i].addTextChangedListener(tc[i]);


    }
}

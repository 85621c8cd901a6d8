/*
 * Lets the user pick a tolerance entry for a PreferenceLM317Data passed in by the caller, then
 * returns the edited object. onCreate loads the stored preferences, replaces them with the
 * caller's parcelled copy when extras exist, and fills the spinner from getToleranceLabels. The
 * result defaults to RESULT_CANCELED, so leaving without the Done menu returns nothing. btn_done
 * writes the spinner position into toleranceIndex and returns the object under "m_preferenceData"
 * with RESULT_OK.
 */
package com.norritec.group_basic.act_regulator_volt_3pin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_pref_lm317 extends MyLangCompat {
    Context context = this;
    Spinner m_spinner_tolerance;
    ArrayAdapter m_adapter;
    PreferenceLM317Data m_preferenceData;

    public void UI_init() {
        m_spinner_tolerance = (Spinner) findViewById(R.id.spinner_tolerance);
    }

    public void btn_done() {
        // The spinner position is stored as the index, so the label order from getToleranceLabels
        // decides what each index means.
        m_preferenceData.toleranceIndex = m_spinner_tolerance.getSelectedItemPosition();
        Bundle b = new Bundle();
        b.putParcelable("m_preferenceData", m_preferenceData);
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void show_tolerance() {
        // Create ArrayAdapter with an empty list.
        m_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        // Drop down layout style - list view with radio button
        m_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        m_spinner_tolerance.setAdapter(m_adapter);
        m_adapter.clear();
        String[] arr = m_preferenceData.getToleranceLabels();
        for (int i = 0; i < arr.length; i++) {
            m_adapter.add(arr[i]);
        }
        // The selection is set after the labels are added, so that the position exists in the
        // adapter.
        m_spinner_tolerance.setSelection(m_preferenceData.toleranceIndex);
        m_adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_lm317);

        if (!(AndroidVersion.getVersion(Activity_pref_lm317.this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    //set to portrait mode
        }

        this.setResult(RESULT_CANCELED);
        this.setTitle(R.string.Preference);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.Preference);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        UI_init();

        // The stored values apply only when no extras arrive; the caller's copy may hold edits
        // that are not saved yet.
        m_preferenceData = new PreferenceLM317Data(context);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            m_preferenceData = b.getParcelable("m_preferenceData");
        }

        show_tolerance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id != R.id.menu_done) {
            return super.onOptionsItemSelected(item);
        } else {
            btn_done();
            return true;
        }
    }
}

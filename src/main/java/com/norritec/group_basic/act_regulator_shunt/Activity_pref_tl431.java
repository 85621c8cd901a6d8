/*
 * Lets the user pick one of six voltage tolerances from a spinner and returns the choice to the
 * calling activity. onCreate starts from the stored tolerance, switches to the PreferenceTL431Data
 * passed under "m_preferenceData" when extras are present, and fills the spinner with its labels.
 * Choosing the done menu item writes the spinner position into that object and returns it with
 * RESULT_OK. Leaving any other way keeps the RESULT_CANCELED set in onCreate.
 */
package com.norritec.group_basic.act_regulator_shunt;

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

public class Activity_pref_tl431 extends MyLangCompat {
    Context context = this;

    Spinner toleranceSpinner;
    ArrayAdapter spinnerAdapter;
    PreferenceTL431Data prefData;

    public Activity_pref_tl431() {
    }

    public void initSpinner() {
        toleranceSpinner = (Spinner) findViewById(R.id.spinner_tolerance_431);
    }

    public void saveAndClose() {
        // Only the in-memory object changes here; the calling activity stores it later.
        int idx = toleranceSpinner.getSelectedItemPosition();
        prefData.toleranceIndex = idx;

        // Return result
        Bundle b = new Bundle();
        b.putParcelable("m_preferenceData", prefData);
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void populateSpinner() {
        // The adapter starts empty and is filled from getToleranceLabels, whose six entries follow
        // the index order of getToleranceValue; index 2, for example, shows "< 0.30v".
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toleranceSpinner.setAdapter(spinnerAdapter);

        spinnerAdapter.clear();
        String[] labels = prefData.getToleranceLabels();
        for (int i = 0; i < labels.length; i++) {
            spinnerAdapter.add(labels[i]);
        }
        // toleranceIndex must lie between 0 and 5 to match one of the labels.
        toleranceSpinner.setSelection(prefData.toleranceIndex);
        spinnerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_tl431);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setResult(RESULT_CANCELED);
        setTitle(R.string.Preference);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.Preference);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The spinner has to be found before populateSpinner runs, and populateSpinner also needs
        // prefData set first.
        initSpinner();

        prefData = new PreferenceTL431Data(context);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            prefData = bd.getParcelable("m_preferenceData");
        }
        populateSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_done) {
            saveAndClose();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

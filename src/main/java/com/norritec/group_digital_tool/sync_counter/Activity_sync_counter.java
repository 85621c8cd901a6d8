/*
 * Designs a synchronous counter from JK flip-flops. The user lists current and next states as
 * comma-separated numbers; calculate parses them, works out how many flip-flops the largest state
 * needs, builds a JkTable and shows its state, table, flip-flop and equation descriptions. In
 * basic mode the next states are derived by rotating the current list one place left; otherwise
 * both lists are typed and must have the same length. The spinner and up toggle can fill both
 * lists with a generated sequence from the current JkTable. Saving goes through a file-manager
 * activity whose chosen FILENAME comes back in onActivityResult and is written by saveFile.
 */
package com.norritec.group_digital_tool.sync_counter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import app.calc.DeviceUtils;
import app.ixvilix.JkTable;
import app.format.ExportWriter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.Logger;

public class Activity_sync_counter extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    Context context = this;
    Myapp app;
    final String tag = "EECAL";
    ScrollView scrollview;
    EditText et_current_state;
    EditText et_next_state;
    Button btn_cal;
    TextView tv_state;
    TextView tv_table;
    TextView tv_minterms;
    TextView tv_result;
    Button btn_save;
    RadioGroup rg;
    Spinner spinner_mod_array;
    ToggleButton tgbtn_up;

    /**
     * Request code that ties the file-manager result in onActivityResult back to saving.
     */
    final int requestCode_save = 1;

    //Model
    JkTable ct;


    public void initViews() {
        scrollview = findViewById(R.id.scrollview);
        et_current_state = findViewById(R.id.et_current_state);
        et_next_state = findViewById(R.id.et_next_state);

        btn_cal = findViewById(R.id.btn_cal);
        btn_cal.setOnClickListener(this);
        tv_table = findViewById(R.id.tv_table);
        tv_minterms = findViewById(R.id.tv_minterms);
        tv_result = findViewById(R.id.tv_result);

        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        tv_state = findViewById(R.id.tv_state);

        rg = findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(this);

        spinner_mod_array = findViewById(R.id.spinner_mod_array);
        tgbtn_up = findViewById(R.id.tbtn_up);
        tgbtn_up.setOnCheckedChangeListener(this);
    }

    /**
     * Writes the four descriptions of the current JkTable, each followed by a newline, into one
     * text file; the completion dialog appears only when exportTextFile returns 0.
     */
    public void saveFile(String filename) {
        int ret = 0;

        String combine = "";
        combine += ct.describeStates()  + "\n";
        combine += ct.describeTable() +"\n";
        combine += ct.describeFlipFlops() + "\n";
        combine += ct.describeEquations() + "\n";

        ret = ExportWriter.exportTextFile(context, filename, combine);
        if (ret == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
    }

    public void clearOutputs() {
        tv_table.setText("");
        tv_minterms.setText("");
        tv_result.setText("");
    }

    public void updateNextStateEnabled() {
        // Basic mode derives the next states itself in calculate, so the next-state field is
        // locked; in the other mode the user types it.
        if (isBasicMode()) {   // basic
            et_next_state.setEnabled(false);
        }

        else {
            et_next_state.setEnabled(true);
        }
    }

    public boolean isBasicMode() {
        return rg.getCheckedRadioButtonId() == R.id.rb_basic;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent or FILENAME extra becomes an empty name, and an empty name skips
        // saving; resultCode is not consulted.
        String filename = (data == null) ? null : data.getStringExtra("FILENAME");

        if (filename == null) filename = "";

        switch (requestCode) {

            case requestCode_save:
                if (filename.equals("") == false)
                    saveFile(filename);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == tgbtn_up) {
            onToggleChanged();
        }
    }


    @Override
    public void onClick(View view) {
        if (view == btn_cal)
            calculate();
        if (view == btn_save) {
            onSaveClick();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_counter);   // Need to hook up the activity & screen with layout first
        if (AndroidVersion.getVersion(this) >= 7.0) {
        } else {  // lower than 7.0, force to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) this.getApplication();

        setTitle(getString(R.string.synchronous_counter));

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.synchronous_counter);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();
        // The fields and the starting model describe the same 2-bit 0,1,2,3 cycle, which gives
        // onSpinnerChanged a JkTable before any calculate.
        et_current_state.setText("0,1,2,3");
        et_next_state.setText("1,2,3,0");
        int flip_flop_count = 2;
        int[] current_states = {0, 1, 2, 3};
        int[] next_states = {1, 2, 3, 0};
        ct = new JkTable(flip_flop_count, current_states, next_states);

        updateNextStateEnabled();

        spinner_mod_array.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onSpinnerChanged(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Save stays hidden until calculate has built and shown a table.
        btn_save.setVisibility(View.GONE);
    }

    public void calculate() {

        CommonUtils.hideKeyboard(this);

        String[] str_current, str_next;
        if (isBasicMode()) {    // basic counter
            // String.split drops trailing empty strings, so only input made of commas gives length
            // 0; an empty field still gives one empty element.
            str_current = et_current_state.getText().toString().trim().split(",");
            if (str_current.length == 0) {
                DialogHelper.showMessageDialog(context, "Error", "At least 1 number");
                clearOutputs();
                return;
            }

            int counter_length = str_current.length;
            str_next = new String[counter_length];
            // Next states are the current list rotated one place left: 0,1,2,3 becomes 1,2,3,0,
            // and a single state 5 maps to itself.
            for (int i = 0; i < str_current.length - 1; i++) {
                str_next[i] = str_current[i + 1];
            }
            str_next[str_current.length - 1] = str_current[0];

            // combine & display
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < counter_length; i++) {
                sb.append(str_next[i]);
                if (i != counter_length - 1)
                    sb.append(",");
            }
            // The derived list is written back into the locked next-state field so the user sees
            // it.
            et_next_state.setText(sb.toString());
        } else {
            str_current = et_current_state.getText().toString().trim().split(",");
            str_next = et_next_state.getText().toString().trim().split(",");
            if ((str_current.length == 0) || (str_next.length == 0)) {
                DialogHelper.showMessageDialog(context, getString(R.string.Error), "At least 1 number");
                clearOutputs();
                return;
            }
            if (str_current.length != str_next.length) {
                DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.the_number_count_in_current_state_is_not_equal_to_the_number_count_in_the_next_state));
                clearOutputs();
                return;
            }
        }

        int[] current_num, next_num;
        current_num = new int[str_current.length];
        for (int i = 0; i < str_current.length; i++) {
            // Each entry is parsed with 0 as the fallback value.
            current_num[i] = CommonUtils.parseIntOr(str_current[i], 0);
        }

        next_num = new int[str_next.length];
        for (int i = 0; i < str_next.length; i++) {
            next_num[i] = CommonUtils.parseIntOr(str_next[i], 0);
        }


        // get max number
        int max_num = -1;
        for (int i = 0; i < current_num.length; i++) {
            if (current_num[i] > max_num)
                max_num = current_num[i];
        }
        for (int i = 0; i < next_num.length; i++) {
            if (next_num[i] > max_num)
                max_num = next_num[i];
        }
        Logger.log(tag, "Max number = " + max_num);


        // Flip-flop count is ceil(log2(max + 1)); for max 5, log2(6) is about 2.58, giving 3
        // flip-flops, enough for states 0 to 7.
        int b = (int) Math.ceil((Math.log(max_num + 1) / Math.log(2)));
        Logger.log(tag, "no. of variable = " + b);

        // When DeviceUtils.isLocked reports true, more than 6 states are refused before the model
        // is rebuilt, and earlier outputs stay on screen.
        if (DeviceUtils.isLocked(app)) {
            if (current_num.length > 6) {    // free: at most 6 states
                String msg = String.format(getString(R.string.the_free_version_support_maximum_n_states), 6);
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
                return;
            }
        }
        // Create model
        ct = new JkTable(b, current_num, next_num);
        ct.build();

        //j k table
        tv_state.setText(ct.describeStates());
        tv_table.setText(ct.describeTable());
        tv_minterms.setText(ct.describeFlipFlops());
        tv_result.setText(ct.describeEquations());
        btn_save.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    /**
     * Start file manager to choose the location
     */
    public void onSaveClick() {
        Logger.log(tag, "onBtnSave_click: ");

        Intent myIntent = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 1);
        b.putString("FILTER", "txt");
        // Extras for the file manager; the chosen name comes back as FILENAME in onActivityResult
        // under requestCode_save.
        b.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        b.putInt("FLAG", 1);
        myIntent.putExtras(b);
        startActivityForResult(myIntent, requestCode_save);
    }


    /**
     * mod / auto counting changed, update the state sequences
     *
     * @param spinner_index selected spinner position
     */
    public void onSpinnerChanged(int spinner_index) {
        Logger.log(tag, "onChangeSpinner: ");
        boolean bup = tgbtn_up.isChecked();
        // Any position other than JkTable.defaultLimit fills both lists from the current ct in the
        // toggle's direction and locks the current-state field; the default position unlocks that
        // field for typing and disables the toggle.
        if (spinner_index != JkTable.defaultLimit) {   //auto counting
            tgbtn_up.setEnabled(true);
            et_current_state.setText(ct.countSequence(spinner_index, bup));
            et_next_state.setText(ct.wrapSequence(spinner_index, bup));
            et_current_state.setEnabled(false);
        } else {   //user defined
            et_current_state.setEnabled(true);
            tgbtn_up.setEnabled(false);
        }
    }

    public void onToggleChanged() {
        Logger.log(tag, "onToggleButton_change: " + (tgbtn_up.isChecked() ? "1" : "0"));
        // Rebuilds the sequences for the selected spinner position in the new direction.
        onSpinnerChanged(spinner_mod_array.getSelectedItemPosition());
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any radio change re-applies the lock state of the next-state field.
        updateNextStateEnabled();
    }

    public void scrollToBottom() {
        // Use a delay so the UI has time to update
        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 500);  // 500ms delay

    }
}

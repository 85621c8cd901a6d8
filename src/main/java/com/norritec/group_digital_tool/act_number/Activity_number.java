/*
 * Keeps four base fields (binary, octal, decimal, hex) showing the same number. An edit in any
 * field fires its FieldWatcher, which detaches all watchers, converts that field's text into every
 * base through NumberBaseConverter.convertBase, writes the grouped results into the other three
 * fields and then reattaches the watchers. In onCreate the binary, octal and hex fields get
 * on-screen keyboards, and the back key first clears focus from those fields before it finishes
 * the activity. The clear button resets the fields through setText, so the watchers run
 * conversions for it too.
 */
package com.norritec.group_digital_tool.act_number;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.keyboard.KbBin;
import com.norritec.keyboard.KbHex;
import com.norritec.keyboard.KbOct;

import app.math.base.NumberBaseConverter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import listener.FocusListener;

public class Activity_number extends MyLangCompat implements View.OnClickListener, FocusListener {  // Number converter
    Context context = this;
    final String tag = "EECAL";

    // User interface definition
    EditText[] et = new EditText[4];
    /**
     * One watcher per field, at the same index as et; the instances are kept so removeWatchers and
     * addWatchers detach and reattach exactly these objects.
     */
    FieldWatcher[] tw = new FieldWatcher[4];
    KbBin kb_bin;
    KbOct kb_oct;
    KbHex kb_hex;

    Button btn_clear;

    /**
     * override the back key
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-down of back is consumed and handled; the matching key-up and every
                // other key go on to the superclass.
                if (action == KeyEvent.ACTION_DOWN) {
                    clearFocusOrFinish();
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * hide keyboard
     */
    @Override
    public void dismissKeyboard() {
        hideKeyboard(this);
    }

    public void initViews() {
        EditText et_bin = (EditText) findViewById(R.id.et_binary);
        EditText et_oct = (EditText) findViewById(R.id.et_octal);
        EditText et_dec = (EditText) findViewById(R.id.et_decimal);
        EditText et_hex = (EditText) findViewById(R.id.et_hex);
        et[0] = et_bin;
        et[1] = et_oct;
        et[2] = et_dec;
        et[3] = et_hex;

        // editTextCount is 4, matching the sizes of et and tw; each watcher is built with its
        // field's index so afterTextChanged knows which base to convert from.
        for (int i = 0; i < editTextCount; i++) {
            tw[i] = new FieldWatcher(i);
            et[i].addTextChangedListener(tw[i]);     // add watcher
        }

        btn_clear = findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(this);

        kb_bin = findViewById(R.id.ll_kb_bin);
        kb_oct = findViewById(R.id.ll_kb_oct);
        kb_hex = findViewById(R.id.ll_kb_hex);

    }


    private class FieldWatcher implements TextWatcher {
        String old_string = "";
        int start_index = 0;
        int index = 0;

        public FieldWatcher(int index) {
            this.index = index;
        }

        public void afterTextChanged(Editable s) {
            Logger.log(tag, "afterTextChanged: ");
            String new_string = et[index].getText().toString();

            // Watchers come off before convertFrom writes the other three fields; otherwise each
            // setText would fire that field's watcher and start another conversion, recursing
            // without end.
            removeWatchers();

            convertFrom(index);
            //add watcher again,
            addWatchers();
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            old_string = s.toString();
            start_index = start;
        }


        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

    public void removeWatchers() {
        for (int i = 0; i < editTextCount; i++) {
            et[i].removeTextChangedListener(tw[i]);
        }
    }


    /**
     * Splits a digit string into space-separated groups counted from the right, so only the
     * leftmost group can be short. Binary 101101 with limit 4 gives a first group of 6 % 4 = 2
     * digits, then 1101, yielding "10 1101 ", since a space also follows the last group. An empty
     * string gives 0 % 4 = 0, reset to 4, so the loop never runs and "" is returned.
     */
    public String formatGroups(String group_string, int type) {
        StringBuilder sb = new StringBuilder();
        int limit = 4;

        switch (type) {
            case indexBinary:   //binary
                limit = 4;
                break;

            case indexHex:   //hex
                limit = 4;
                break;

            case indexDecimal:   //decimal
                limit = 0;
                break;

            case indexOctal:   //octal
                limit = 3;
                break;
            default:
                limit = 1;
                break;

        }

        // Decimal returns ungrouped before the modulo below, which with its limit of 0 would throw
        // ArithmeticException.
        if (type == indexDecimal)    // decimal
            return group_string;
        //insert space after every {limit} number
        int first_num_count = group_string.length() % limit;
        if (first_num_count == 0)
            first_num_count = limit;
        int current_limit = first_num_count;

        for (int i = 0; i < group_string.length(); i++) {
            char ch = group_string.charAt(i);
            String s = Character.toString(ch);
            sb.append(s);
            if (--current_limit == 0) {
                sb.append(" ");
                current_limit = limit;
            }
        }
        // Upper-casing makes hex letters a to f show as A to F; binary and octal digits are
        // unaffected.
        return sb.toString().toUpperCase();
    }


    public void addWatchers() {
        for (int i = 0; i < editTextCount; i++) {
            et[i].addTextChangedListener(tw[i]);
        }
    }


    public void clearFocusOrFinish() {
        // Only the binary, octal and hex fields are checked, so with the decimal field focused, or
        // nothing focused, the activity finishes.
        if (et[0].hasFocus() || et[1].hasFocus() || et[3].hasFocus()) {
            et[indexBinary].clearFocus();
            et[indexOctal].clearFocus();
            et[indexHex].clearFocus();
        } else {    // no focus

            finish();
        }
    }

    /**
     * Falls back to 0, the binary field, when no field has focus.
     */
    public int getFocusedIndex() {
        for (int i = 0; i < editTextCount; i++) {
            if (et[i].hasFocus())
                return i;
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        if (view == btn_clear) {
            resetValues();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        // From 7.0 up the requested orientation is left unchanged.
        if (AndroidVersion.getVersion(this) >= 7.0) {
        } else {  // lower than 7.0, force to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.number_converter));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.number_converter);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();
        // Back presses that arrive through the dispatcher take the same path as the key event
        // override: clear focus first, and finish when nothing checked is focused.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                clearFocusOrFinish();
            }
        });
        onViewsReady();
        // Custom keyboards serve fields 0, 1 and 3; the decimal field, index 2, gets none here.
        kb_bin.setEditText(et[0]);
        kb_oct.setEditText(et[1]);
        kb_hex.setEditText(et[3]);

        kb_bin.setOnFocusListener(this);
        kb_oct.setOnFocusListener(this);
        kb_hex.setOnFocusListener(this);

        et[0].requestFocus();       // Set the first field to be edit
    }

    public void onViewsReady() {
    }

    public void hideKeyboard(Activity activity) {
        Logger.log(tag, "hide_kb: ");

        final View v = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the input method from, so nothing
        // is done.
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    public void convertFrom(int from) {    // 0: binary, 1: octal, 2:decimal, 3:hex

        // Spaces are stripped so grouped text written by formatGroups, such as "10 1101 ", reads
        // back as 101101.
        String value = et[from].getText().toString().trim().replace(" ", "");     // get string of the source field
        String[] returnValue;
        // The returned array is indexed like et, one string per base, with from naming the base of
        // value.
        returnValue = NumberBaseConverter.convertBase(value, from);
        returnValue[indexBinary] = formatGroups(returnValue[indexBinary], indexBinary);
        returnValue[indexOctal] = formatGroups(returnValue[indexOctal], indexOctal);
        returnValue[indexHex] = formatGroups(returnValue[indexHex], indexHex);


        for (int i = 0; i < returnValue.length; i++) {
            // don't change focus field
            if (i != from) {   // not focus field
                et[i].setText(returnValue[i]);
            }
        }
    }

    public void resetValues() {
        // The focused index is read before any setText; each setText here fires that field's
        // watcher, so every field is converted in turn and the focused one is finally emptied.
        int focused = getFocusedIndex();
        for (int i = 0; i < editTextCount; i++) {
            et[i].setText("0");
        }
        et[focused].setText("");
    }

    /**
     * Indices into et and tw, in the order initViews fills them: binary, octal, decimal, hex.
     */
    final int indexBinary = 0;
    final int indexOctal = 1;
    final int indexDecimal = 2;
    final int indexHex = 3;
    final int editTextCount = 4;

}

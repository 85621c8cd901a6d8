/*
 * Lets the user edit the minimum and maximum of two ranges, plus one value for each range, through
 * numeric input dialogs, and shows the model's results on the same six buttons. Each button
 * carries an integer tag, 0 to 5, that is both its index into the dialog titles and the index
 * passed to RangeCalculator. A tap opens a dialog seeded from the model. Confirming it stores the
 * number, recalculates the range that the index belongs to and rewrites every button. initViews
 * must run before the model is built and refreshButtons is first called, because refreshing writes
 * to the buttons it finds.
 */
package com.norritec.group_basic.act_range_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import rangecal.RangeCalculator;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;

public class Activity_range_cal extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    /**
     * Tags 0 to 3 go to these endpoint buttons and 4 and 5 to the value buttons. That numbering
     * must match the model's index order.
     */
    Button minButton1, maxButton1, valueButton1;
    Button minButton2, maxButton2, valueButton2;
    TextView rangeText1, rangeText2;
    /**
     * Created in onCreate after initViews. Every dialog and refresh reads and writes it by the
     * button's tag index.
     */
    RangeCalculator rangeModel;

    /**
     * Initialize all views, set tags, register listeners, and set labels.
     */
    public void initViews() {
        minButton1 = findViewById(R.id.btn1_min);
        maxButton1 = findViewById(R.id.btn1_max);
        minButton2 = findViewById(R.id.btn2_min);
        maxButton2 = findViewById(R.id.btn2_max);

        // The tags are boxed Integers. The handlers unbox them with an (int) cast, so each
        // clickable view here needs an Integer tag.
        minButton1.setTag(0);
        maxButton1.setTag(1);
        minButton2.setTag(2);
        maxButton2.setTag(3);

        minButton1.setOnClickListener(this);
        maxButton1.setOnClickListener(this);
        minButton2.setOnClickListener(this);
        maxButton2.setOnClickListener(this);

        valueButton1 = findViewById(R.id.btn1_value);
        valueButton2 = findViewById(R.id.btn2_value);

        valueButton1.setTag(4);
        valueButton2.setTag(5);
        valueButton1.setOnClickListener(this);
        valueButton2.setOnClickListener(this);

        rangeText1 = findViewById(R.id.tv_range1);
        rangeText2 = findViewById(R.id.tv_range2);

        // The range number is appended to one localized word, giving titles such as "Range 1" and
        // "Range 2".
        rangeText1.setText(getString(R.string.range) + " 1");
        rangeText2.setText(getString(R.string.range) + " 2");
    }

    /**
     * Apply user-entered range endpoint (index 0–3), recalculate, refresh UI.
     * @param btn_tag index of the endpoint (0=range1min,1=range1max,2=range2min,3=range2max)
     * @param value  user-entered value
     */
    public void applyRange(int btn_tag, double value) {
        // The value is stored first so that the recalculation below sees it. Tags 0 and 1 belong
        // to range 1; any other tag recalculates range 2.
        rangeModel.setValue(btn_tag, value);
        if (btn_tag == 0 || btn_tag == 1) {
            rangeModel.calculateRange1();
        } else {
            rangeModel.calculateRange2();
        }
        refreshButtons();
    }

    /**
     * Apply user-entered value (index 4 or 5), recalculate, refresh UI.
     * @param btn_tag index of the endpoint (4=value1, 5=value2)
     * @param value  user-entered value
     */
    public void applyValue(int btn_tag, double value) {
        // Only tag 4 recalculates range 1. Tag 5, or any other index, falls to range 2.
        rangeModel.setValue(btn_tag, value);
        if (btn_tag == 4) {
            rangeModel.calculateRange1();
        } else {
            rangeModel.calculateRange2();
        }
        refreshButtons();
    }

    /**
     * Update all button texts with current value strings from the model.
     */
    public void refreshButtons() {
        // Array order matches the tag numbering, so position i shows getDisplayText(i), the same
        // index that setValue writes.
        Button[] buttons = {minButton1, maxButton1, minButton2, maxButton2, valueButton1, valueButton2};
        String[] labels = {
                getString(R.string.minimum), getString(R.string.maximum),
                getString(R.string.minimum), getString(R.string.maximum),
                getString(R.string.value), getString(R.string.value)
        };
        for (int i = 0; i < buttons.length; i++) {
            // The "\r\n" puts the localized label and the model's text on two lines of the button.
            buttons[i].setText(labels[i] + "\r\n" + rangeModel.getDisplayText(i));
        }
    }

    /**
     * Handle tap on the value button of a range (tag 4 or 5).
     * @param v  the tapped view
     */
    public void onBnRange_value(View v) {
        // The tag is read once and captured by the listener below, so the confirmed value goes
        // back to the same index.
        int tag = (int) (v.getTag());
        Logger.log(logTag, "onBtnRange: tag = " + tag);
        // All six titles are listed so that tags 4 and 5 index this array directly, with entries 4
        // and 5 being the value titles.
        String str_menu_msg[] = {
                getString(R.string.range) + " 1 : " + getString(R.string.minimum),
                getString(R.string.range) + " 1 : " + getString(R.string.maximum),
                getString(R.string.range) + " 2 : " + getString(R.string.minimum),
                getString(R.string.range) + " 2 : " + getString(R.string.maximum),
                getString(R.string.range) + " 1 : " + getString(R.string.value),
                getString(R.string.range) + " 2 : " + getString(R.string.value)
        };

        DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog opens pre-filled with the model's current value for this index.
        dialog.setup(context, this, str_menu_msg[tag], rangeModel.getValue(tag));
        dialog.show();
        // The model changes only when the dialog reports RESULT_OK. Any other result leaves the
        // model and buttons untouched.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == DoubleInputDialog.RESULT_OK) {
                    applyValue(tag, dialog.getValue());
                }
            }
        });
    }

    /**
     * Handle tap on a range endpoint button (tag 0–3).
     * @param v  the tapped view
     */
    public void onBtnRange(View v) {
        int tag = (int) (v.getTag());
        Logger.log(logTag, "onBtnRange: tag = " + tag);
        // Only four titles are listed, so this handler relies on being called for tags 0 to 3
        // only, which onClick ensures.
        String str_menu_msg[] = {
                getString(R.string.range) + " 1 : " + getString(R.string.minimum),
                getString(R.string.range) + " 1 : " + getString(R.string.maximum),
                getString(R.string.range) + " 2 : " + getString(R.string.minimum),
                getString(R.string.range) + " 2 : " + getString(R.string.maximum)
        };

        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, str_menu_msg[tag], rangeModel.getValue(tag));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == DoubleInputDialog.RESULT_OK) {
                    applyRange(tag, dialog.getValue());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The six buttons are distinct objects, so at most one of these checks matches per click.
        // The endpoint buttons go to onBtnRange and the value buttons to onBnRange_value.
        if (v == minButton1) onBtnRange(v);
        if (v == maxButton1) onBtnRange(v);
        if (v == minButton2) onBtnRange(v);
        if (v == maxButton2) onBtnRange(v);
        if (v == valueButton1) onBnRange_value(v);
        if (v == valueButton2) onBnRange_value(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_range_cal);

        // When the reported version is below 7.0, the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.range_calculator));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.range_calculator);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Views are looked up and tagged before the model exists, and refreshButtons needs both.
        initViews();

        // The model starts from these five fixed numbers, and refreshButtons then shows its
        // initial text.
        rangeModel = new RangeCalculator(0.0, 5.0, 4.0, 20.0, 2.5);
        refreshButtons();
    }

}

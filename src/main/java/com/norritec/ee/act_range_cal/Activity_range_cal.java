/*
 * Lets the user edit two ranges, each with a min, a max and a value, through decimal-entry
 * dialogs, and shows the results on six buttons. Each button carries an integer tag from 0 to 5.
 * The tag is both the index into the dialog title arrays and the slot passed to RangeModel's
 * getValue, setValue and getText. A confirmed dialog writes the entered number into that slot,
 * asks the model to recalculate the affected range, and then relabels all six buttons from the
 * model. onCreate must run initViews and build the model before the first relabel, because both
 * the buttons and the model are read there.
 */
package com.norritec.ee.act_range_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.norritec.common.listener.OnDialogResultListener;
import com.norritec.decibel2.DecimalDialog;
import com.norritec.aldador.R;

public class Activity_range_cal extends AppCompatActivity implements View.OnClickListener
{


    Button btnMin1;
    Button btnMax1;
    Button btnValue1;
    Button btnMin2;
    Button btnMax2;
    Button btnValue2;

    Context context = this;
    final String logTag = "EECAL";
    RangeModel rangeModel;

    public Activity_range_cal()
    {

    }

    /**
     * Tags must follow the order used by updateButtonTexts and the title arrays: 0 and 1 are the
     * range 1 min and max, 2 and 3 are the range 2 min and max, and 4 and 5 are the two values.
     */
    public void initViews()
    {
        btnMin1 = findViewById(R.id.btn1_min);
        btnMax1 = findViewById(R.id.btn1_max);
        btnMin2 = findViewById(R.id.btn2_min);
        btnMax2 = findViewById(R.id.btn2_max);
        btnMin1.setTag(0);
        btnMax1.setTag(1);
        btnMin2.setTag(2);
        btnMax2.setTag(3);
        btnMin1.setOnClickListener(this);
        btnMax1.setOnClickListener(this);
        btnMin2.setOnClickListener(this);
        btnMax2.setOnClickListener(this);

        btnValue1=findViewById(R.id.btn1_value);
        btnValue2=findViewById(R.id.btn2_value);
        btnValue1.setTag(4);
        btnValue2.setTag(5);
        btnValue1.setOnClickListener(this);
        btnValue2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Buttons are matched by identity, not by tag. The four min/max buttons share one handler
        // and the two value buttons share another, and each handler reads the tag itself.
        if (v == btnMin1)
        {
            onBtnRange(v);
        }
        if (v == btnMax1)
        {
            onBtnRange(v);
        }
        if (v == btnMin2)
        {
            onBtnRange(v);
        }
        if (v == btnMax2)
        {
            onBtnRange(v);
        }
        if (v == btnValue1)
        {
            onBnRange_value(v);
        }
        if (v == btnValue2)
        {
            onBnRange_value(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_range_cal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Range Calculator");
        initViews();
        rangeModel = new RangeModel(0.0, 5.0, 4.0, 20.0, 2.5);
        updateButtonTexts();
    }

    public void updateButtonTexts()
    {
        Button[] buttons = { btnMin1, btnMax1, btnMin2, btnMax2, btnValue1, btnValue2 };
        String[] labels = {
            "Min", "Max", "Min", "Max", "Value", "Value"
        };
        // Index i equals each button's tag, so each button and its label line up with model slot
        // i. The CR-LF splits the caption into a label line and a value line.
        for (int i = 0; i < 6; i++)
        {
            buttons[i].setText(labels[i] + "\r\n" + rangeModel.getText(i));
        }
    }

    public void onBtnRange(View v)
    {
        // Only tags 0 to 3 reach here, since titles holds four entries. The dialog opens prefilled
        // with that slot's current value.
        int tag = (int) v.getTag();
        Log.d(logTag, "onBtnRange: tag = " + tag);
        String[] titles = { "Range 1 : Min", "Range 1 : Max", "Range 2 : Min", "Range 2 : Max" };
        final DecimalDialog dialog = new DecimalDialog();
        dialog.init(context, this, titles[tag], rangeModel.getValue(tag));
        dialog.show();

        dialog.setOnDialogResultListener(new OnDialogResultListener()
        {
            @Override
            public void onDialogResult(String num, int result)
            {
                if (result == DecimalDialog.RESULT_OK)
                {
                    // The number is read from the dialog itself, not from the num string. A
                    // cancelled or other result leaves the model untouched.
                    applyRange(tag, dialog.getValue());
                }
            }
        });
    }

    public void applyRange(int tag, double value)
    {
        rangeModel.setValue(tag, value);
        // Slots 0 and 1 belong to range 1, so only that range is recalculated; tags 2 and 3
        // recalculate range 2.
        if ((tag==0)||(tag==1))
            rangeModel.recalcRange1();
        else
            rangeModel.recalcRange2();

        updateButtonTexts();
    }

    public void onBnRange_value(View v)
    {
        int tag = (int) v.getTag();
        Log.d(logTag, "onBtnRange: tag = " + tag);
        // Six titles are listed so that tags 4 and 5 can index directly; entries 0 to 3 go unused
        // on this path.
        String[] titles = { "Range 1 : Min", "Range 1 : Max", "Range 2 : Min", "Range 2 : Max","Range 1 : Value","Range 2 : Value"};
        final DecimalDialog dialog = new DecimalDialog();
        dialog.init(context, this, titles[tag], rangeModel.getValue(tag));
        dialog.show();

        dialog.setOnDialogResultListener(new OnDialogResultListener()
        {
            @Override
            public void onDialogResult(String num, int result)
            {
                if (result == DecimalDialog.RESULT_OK)
                {
                    applyValue(tag, dialog.getValue());
                }
            }
        });
    }

    public void applyValue(int tag, double value)
    {
        rangeModel.setValue(tag, value);

        // Tag 4 is range 1's value; tag 5, and any other tag, falls through to range 2.
        if (tag==4)
            rangeModel.recalcRange1();
        else
            rangeModel.recalcRange2();

        updateButtonTexts();
    }
}

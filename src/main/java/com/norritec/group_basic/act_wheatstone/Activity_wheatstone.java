/*
 * Runs a Wheatstone bridge screen where three buttons show R1, R2 and R3 and a text view shows the
 * computed Rx. Clicking a button opens a resistor dialog for that index. On OK the value goes to
 * onValueEntered(), which updates the WheatstoneModel, recalculates and refreshes every label. The
 * model's four-slot array is the only state the screen and model share: indexes 0 to 2 hold R1 to
 * R3 and index 3 holds Rx.
 */
package com.norritec.group_basic.act_wheatstone;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;

public class Activity_wheatstone extends MyLangCompat implements View.OnClickListener
{
    Button r1Button, r2Button, r3Button;
    TextView resultView;
    WheatstoneModel model;

    final String tag = "EECAL";
    Context context = this;

    public void initViews()
    {
        resultView = findViewById(R.id.tv_result);
        r1Button = findViewById(R.id.btn_r1);
        r2Button = findViewById(R.id.btn_r2);
        r3Button = findViewById(R.id.btn_r3);
        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        r3Button.setOnClickListener(this);
    }

    /**
     * The index comes back from the dialog, so it is the same n that editResistor passed in.
     */
    public void onValueEntered(double value, int index)
    {
        model.setValue(index, value);
        model.calculate();
        updateLabels();
    }

    public void editR1()
    {
        editResistor(0);
    }

    public void editR2()
    {
        editResistor(1);
    }

    public void editR3()
    {
        editResistor(2);
    }

    @Override
    public void onClick(View v)
    {
        if (v == r1Button)
        {
            editR1();
        }
        if (v == r2Button)
        {
            editR2();
        }
        if (v == r3Button)
        {
            editR3();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheatstone);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.wheatstone_Bridge));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.wheatstone_Bridge);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();
        // Defaults give Rx = 15000 · 18000 / 10000 = 27000 Ω; the trailing 0 is the Rx slot that
        // calculate() overwrites.
        model = new WheatstoneModel(new double[]{10000,15000,18000,0});
        model.calculate();
        updateLabels();
    }


    /**
     * n must be 0, 1 or 2. It selects the name and starting value, and it is handed to the dialog,
     * which returns it through getIndex().
     */
    public void editResistor(int n)
    {
        String[] rnames = new String[]{"R1", "R2", "R3"};
        double[] rvalues = model.values;
        // Copies only the three inputs; Rx at index 3 is never edited.
        double[] r = new double[]{rvalues[0], rvalues[1], rvalues[2]};

        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(context, this, rnames[n], r[n], n);
        dialog.show();
        dialog.setListener(new ResultListener()
        {
            @Override
            public void onResult(String resultString, int nResult)
            {
                if (nResult == ResistorInputDialog.RESULT_OK)
                {
                    double value = dialog.getValue();
                    int index = dialog.getIndex();
                    onValueEntered(value, index);
                }
            }
        });
    }

    /**
     * All four labels are rebuilt together because changing any resistor changes Rx.
     */
    public void updateLabels()
    {
        r1Button.setText("R1\r\n" + model.getValueText(0));
        r2Button.setText("R2\r\n" + model.getValueText(1));
        r3Button.setText("R3\r\n" + model.getValueText(2));
        resultView.setText("Rx = " + model.getValueText(3));
    }
}

/*
 * Drives a twisted-pair line calculator screen. Three input buttons (diameter, separation,
 * dielectric) open numeric dialogs, and result buttons show impedance, inductance, capacitance and
 * delay from a TwistedPairModel. Each accepted input is written into the model, then calculate()
 * and updateButtonTexts() run in that order so the labels show fresh results. The inductance,
 * capacitance and delay buttons open a two-choice unit dialog that only flips the model's shared
 * useInch flag and redraws, so a unit chosen on any one of them switches all three per-length
 * results together. onCreate must wire the views and build the model before the first label
 * refresh.
 */
package com.norritec.group_basic.act_twisted_pair;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.dialog.TwoButtonDialog;

public class Activity_twisted_pair extends MyLangCompat implements View.OnClickListener
{
    /**
     * Input buttons; their text is rewritten from the model on every updateButtonTexts() call.
     */
    Button diameterButton;
    Button separationButton;
    Button dielectricButton;
    Button impedanceButton;
    Button capacitanceButton;
    Button inductanceButton;
    Button delayButton;
    /**
     * Created in onCreate; every dialog callback and label refresh reads and writes this single
     * instance.
     */
    TwistedPairModel model;
    final String tag = "EECAL";
    /**
     * Points at the activity itself and is passed as the Context for dialogs and for the model's
     * resource-string lookups.
     */
    Context context = this;

    /**
     * Binds the seven buttons and registers this activity as click listener for six of them;
     * onClick then tells them apart by reference.
     */
    public void initViews()
    {
        diameterButton = findViewById(R.id.btn_dia);
        separationButton = findViewById(R.id.btn_separation);
        dielectricButton = findViewById(R.id.btn_dielectric);
        diameterButton.setOnClickListener(this);
        separationButton.setOnClickListener(this);
        dielectricButton.setOnClickListener(this);

        impedanceButton = findViewById(R.id.btn_z0);
        inductanceButton = findViewById(R.id.btn_ind);
        capacitanceButton = findViewById(R.id.btn_cap);
        delayButton = findViewById(R.id.btn_delay);
        inductanceButton.setOnClickListener(this);
        capacitanceButton.setOnClickListener(this);
        delayButton.setOnClickListener(this);
    }

    /**
     * Lets the user pick per-inch or per-cm display for the per-length results; the first button
     * maps to inches, the second to centimetres.
     */
    public void showCapacitanceDialog()
    {
        TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setup(context, this, getString(R.string.capacitance), "pF/inch", "pF/cm");
        dialog.show();
        dialog.setListener(new ResultListener()
        {
            @Override
            public void onResult(String resultString, int nResult)
            {
                // No recalculation is needed because the stored results stay per inch and the
                // conversion happens when the text is built; any result code other than the two
                // buttons leaves useInch unchanged but still refreshes the labels.
                if (nResult == TwoButtonDialog.firstCode)
                {
                    model.useInch = true;
                }
                if (nResult == TwoButtonDialog.secondCode)
                {
                    model.useInch = false;
                }
                updateButtonTexts();
            }
        });
    }

    /**
     * Same unit choice as the capacitance dialog, writing the same useInch flag, so it also
     * changes the inductance and capacitance units.
     */
    public void showDelayDialog()
    {
        TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setup(context, this, getString(R.string.delay), "ns/inch", "ns/cm");
        dialog.show();
        dialog.setListener(new ResultListener()
        {
            @Override
            public void onResult(String resultString, int nResult)
            {
                if (nResult == TwoButtonDialog.firstCode)
                {
                    model.useInch = true;
                }
                if (nResult == TwoButtonDialog.secondCode)
                {
                    model.useInch = false;
                }
                updateButtonTexts();
            }
        });
    }

    /**
     * Opens a numeric dialog prefilled with the current diameter in millimetres; only an OK result
     * changes the model.
     */
    public void showDiameterDialog()
    {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, getString(R.string.diameter) + " mm", model.diameter);
        dialog.show();
        dialog.setListener(new ResultListener()
        {
            @Override
            public void onResult(String resultString, int nResult)
            {
                if (nResult == DoubleInputDialog.RESULT_OK)
                {
                    // The field is assigned before calculate() because calculate() reads the
                    // fields directly; cancelling leaves both model and labels untouched.
                    model.diameter = dialog.getValue();
                    model.calculate();
                    updateButtonTexts();
                }
            }
        });
    }

    /**
     * Same flow as the diameter dialog, for the conductor separation in millimetres.
     */
    public void showSeparationDialog()
    {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, getString(R.string.separation) + " mm", model.separation);
        dialog.show();
        dialog.setListener(new ResultListener()
        {
            @Override
            public void onResult(String resultString, int nResult)
            {
                if (nResult == DoubleInputDialog.RESULT_OK)
                {
                    model.separation = dialog.getValue();
                    model.calculate();
                    updateButtonTexts();
                }
            }
        });

    }

    /**
     * Edits the relative permittivity, which has no unit, so the title gets no unit suffix.
     */
    public void showDielectricDialog()
    {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, getString(R.string.dielectric), model.dielectric);
        dialog.show();
        dialog.setListener(new ResultListener()
        {
            @Override
            public void onResult(String resultString, int nResult)
            {
                if (nResult == DoubleInputDialog.RESULT_OK)
                {
                    model.dielectric = dialog.getValue();
                    model.calculate();
                    updateButtonTexts();
                }
            }
        });
    }

    /**
     * Third entry point to the shared unit choice; the flag affects inductance, capacitance and
     * delay alike.
     */
    public void showInductanceDialog()
    {
        TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setup(context, this, getString(R.string.inductance), "nH/inch", "nH/cm");
        dialog.show();
        dialog.setListener(new ResultListener()
        {
            @Override
            public void onResult(String resultString, int nResult)
            {
                if (nResult == TwoButtonDialog.firstCode)
                {
                    model.useInch = true;
                }
                if (nResult == TwoButtonDialog.secondCode)
                {
                    model.useInch = false;
                }
                updateButtonTexts();
            }
        });
    }

    /**
     * Sets up layout, toolbar and edge-to-edge display, then builds the model with its defaults
     * and shows the first results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twisted_pair);
        // Locks portrait orientation when AndroidVersion.getVersion reports a value below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must run before updateButtonTexts(), which writes to these button fields.
        initViews();
        setTitle(getString(R.string.twisted_pair_impedance));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.twisted_pair_impedance);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Defaults are separation 3.0 mm, diameter 0.8 mm and permittivity 2.2; calculate() has to
        // run before the first refresh because the output fields start at zero.
        model = new TwistedPairModel();
        model.calculate();
        updateButtonTexts();
    }

    /**
     * Rebuilds every button label from the model; call it after any change to the inputs or to
     * useInch, since the labels are not bound to the model.
     */
    public void updateButtonTexts()
    {
        separationButton.setText(model.getSeparationText(context));
        diameterButton.setText(model.getDiameterText(context));
        dielectricButton.setText(model.getDielectricText(context));

        impedanceButton.setText(model.getImpedanceText(context));
        inductanceButton.setText(model.getInductanceText(context));
        capacitanceButton.setText(model.getCapacitanceText(context));
        delayButton.setText(model.getDelayText(context));
    }

    /**
     * Separate if checks compare view identity, so exactly one branch matches for a registered
     * button.
     */
    @Override
    public void onClick(View v)
    {
        if (v == diameterButton)
        {
            showDiameterDialog();
        }
        if (v == separationButton)
        {
            showSeparationDialog();
        }
        if (v == dielectricButton)
        {
            showDielectricDialog();
        }
        if (v == inductanceButton)
        {
            showInductanceDialog();
        }
        if (v == capacitanceButton)
        {
            showCapacitanceDialog();
        }
        if (v == delayButton)
        {
            showDelayDialog();
        }
    }
}

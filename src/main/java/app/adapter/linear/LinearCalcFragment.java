/*
 * Lets the user edit R1, R2, Vref and Iadj of an adjustable regulator and shows the resulting
 * Vout, which cannot be edited. Each setter writes its field into a LinearData of type 2, calls
 * recalculate with that field's index and relabels every button through getValueText. The buttons
 * array holds Vout, R1 and R2 in that order, so each array position equals its getValueText index
 * 0, 1 or 2. onCreateView must create data before any click handler runs, and onDestroyView saves
 * it.
 */
package app.adapter.linear;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_volt_3pin.LinearData;

import app.dialog.CurrentInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import app.util.Logger;

public class LinearCalcFragment extends Fragment implements View.OnClickListener {
    Context context = null;


    Button btnR1;
    Button btnR2;
    Button btnVout;
    Button btnReset;
    Button[] buttons;
    Button btnVref;
    Button btnIadj;
    Myapp app;
    LinearData data;
    final String logTag = "EECAL";
    final int calcType =  2;

    public LinearCalcFragment() {
        // Sized for the three entries that bindViews copies in.
        buttons = new Button[3];
    }

    public void bindViews(View v) {
        btnR1 =  v.findViewById(R.id.btn_r1);
        btnR2 = v.findViewById(R.id.btn_r2);
        btnVout = v.findViewById(R.id.btn_vout);


        // The order must stay Vout, R1, R2, because refreshButtons labels buttons[i] with
        // getValueText(i).
        Button[] temp = {btnVout, btnR1, btnR2};
        int N = temp.length;
        for (int i = 0; i < N; i++) {
            buttons[i] = temp[i];
            buttons[i].setOnClickListener(this);
        }
        // Vout is derived, so its button is disabled and onClick has no branch for it.
        btnVout.setEnabled(false);
        btnVref = v.findViewById(R.id.btn_vref);
        btnVref.setOnClickListener(this);

        btnIadj = v.findViewById(R.id.btn_iadj);
        btnIadj.setOnClickListener(this);

        btnReset = v.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(this);
    }


    /**
     * Opens with the current Iadj and applies the entered value through setIadj when the dialog
     * reports OK.
     */
    public void openIadjDialog()
    {
        // Create and show dialog
        final CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.setup(context,getActivity(), "Iadj", data.iadj);
        dialog.show();
        dialog.setListener(new ResultListener() {
            public void onResult(String text, int id) {
                if (id == ResistorInputDialog.RESULT_OK) {
                    setIadj(dialog.getValue());
                }
            }
        });
    }


    /**
     * Same flow as the other dialogs: it starts from data.r1 and on OK hands the value to setR1.
     */
    public void openR1Dialog() {
        // Create and show dialog
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(context,getActivity(), "R1", data.r1);
        dialog.show();
        dialog.setListener(new ResultListener() {
            public void onResult(String text, int id) {
                if(id== ResistorInputDialog.RESULT_OK)
                {
                    setR1(dialog.getValue());
                }
            }
        });
    }

    public void openR2Dialog() {
        // Create and show dialog
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(context,getActivity(), "R2", data.r2);
        dialog.show();
        dialog.setListener(new ResultListener() {
            public void onResult(String text, int id) {
                if(id== ResistorInputDialog.RESULT_OK)
                {
                    setR2(dialog.getValue());
                }
            }
        });
    }

    public void openVrefDialog()
    {
        // Create and show dialog
        final VoltageInputDialog dialog = new VoltageInputDialog();
        dialog.setup(context,getActivity(), "Vref", data.vref);
        dialog.show();
        dialog.setListener(new ResultListener() {
            public void onResult(String text, int id) {
                if (id == ResistorInputDialog.RESULT_OK) {
                    setVref(dialog.getValue());
                }
            }
        });
    }

    public void setIadj(double value)
    {
        data.iadj = value;
        btnIadj.setText(data.getValueText(5));
        // recalculate runs before refreshButtons, so the labels show the updated derived values
        // and not the old ones.
        data.recalculate(5);
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setR1(double value) {
        data.r1 = value;
        btnR1.setText(data.getValueText(1));
        data.recalculate(1);
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setR2(double value) {
        data.r2 = value;
        btnR2.setText(data.getValueText(2));
        data.recalculate(2);
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setVref(double value)
    {
        data.vref = value;
        btnVref.setText(data.getValueText(6));
        data.recalculate(6);
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }



    public void refreshButtons() {

        int N = buttons.length;
        for (int i = 0; i < N; i++) {
            buttons[i].setText(data.getValueText(i));
        }
        btnVref.setText(data.getValueText(6));
        btnIadj.setText(data.getValueText(5));
    }

    /**
     * Compares with equals and returns after the first match, so at most one action runs per
     * click.
     */
    public void onClick(View v) {
        if (v.equals(btnR2)) {
            openR2Dialog();
            return;
        }

        if (v.equals(btnR1)) {
            openR1Dialog();
            return;
        }

        if (v.equals(btnVref)) {
            openVrefDialog();
            return;
        }

        if (v.equals(btnIadj)) {
            openIadjDialog();
            return;
        }
        if (v.equals(btnReset)) {
            // Reset is followed by recalculate(3), the same index onCreateView uses, before every
            // label is refreshed.
            data.reset(context);
            data.recalculate(3);
            refreshButtons();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e(logTag,"cal_ex2 : onCreateView()");
        View view = inflater.inflate(R.layout.frag_linear_cal_ex2, null);
        context = getActivity();


        app = (Myapp) getActivity().getApplication();

        bindViews(view);
        // Built with type argument 2, unlike the 1 that CompCalcFragment passes; onDestroyView
        // saves with the same 2.
        data = new LinearData(context,2);
        // Fills in the derived values before the first refreshButtons call.
        data.recalculate(3);

        refreshButtons();

        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e(logTag,"Frag_linear_cal_ex2 : onDestroyView()");
        data.save(context,2);
    }

}

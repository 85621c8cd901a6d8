/*
 * Shows a non-cancelable choice among four radio options (R1, Rf, Vi, Vo) and reports OK or Cancel
 * to a ResultListener. init must run first: it builds the AlertDialog.Builder, inflates the layout
 * and looks up the RadioGroup and buttons that show relies on. show disables the option matching
 * mode, displays the dialog and attaches the button handlers. The chosen option is read afterward
 * with getSelectedMode.
 */
package app.galvarix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.dialog.ResultListener;

import com.norritec.aldador.R;

public class GalvaRixSelectDialog {
    private ResultListener resultListener;
    Context context;
    Activity activity;
    String title;
    int mode;
    AlertDialog.Builder mybuilder;
    View myview;
    RadioButton rad_cal_r1, rad_cal_rf, rad_cal_vi, rad_cal_vo;
    RadioGroup rg_Group;
    /**
     * These are the codes passed as the second argument of onResult for OK and for Cancel.
     */
    static public int ok_ret = 0;
    static public int cancel_ret = 1;

    public void init(Context c, Activity a, String title, int mode) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.mode=mode;
        mybuilder = new AlertDialog.Builder(context);
        mybuilder.setTitle(title);
        LayoutInflater inflater = activity.getLayoutInflater();
        myview = inflater.inflate(R.layout.dialog_galvarix3_cal, null);
        mybuilder.setView(myview);

        rg_Group = (RadioGroup) myview.findViewById(R.id.rg);
        rad_cal_r1 = (RadioButton) myview.findViewById(R.id.rad_cal_r1);
        rad_cal_rf = (RadioButton) myview.findViewById(R.id.rad_cal_rf);
        rad_cal_vi = (RadioButton) myview.findViewById(R.id.rad_cal_vi);
        rad_cal_vo = (RadioButton) myview.findViewById(R.id.rad_cal_vo);

    }

    public void show() {

        disableUnusedOptions();
        // This empty listener only makes the builder create the OK button; its real handler is
        // attached after the dialog is shown.
        mybuilder.setPositiveButton(this.context.getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        ;
                    }
                });

        mybuilder.setNegativeButton(this.context.getString(R.string.CANCEL),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                    }
                });

        final AlertDialog dialog = mybuilder.create();
        // Back presses and outside taps cannot close the dialog, so it closes through the two
        // button handlers below.
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns the buttons only once the dialog is shown, so these handlers must be
        // set after show(). They replace the builder listeners, so the dialog closes only through
        // the explicit dismiss calls.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSelectedMode();
                dialog.dismiss();
                // setResultListener must be called beforehand, or this tap throws
                // NullPointerException. The selection is not in the result; the listener reads it
                // with getSelectedMode.
                resultListener.onResult("", ok_ret);
            }
        });

        b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resultListener.onResult("", cancel_ret);
            }
        });


  }



    /**
     * Mode n disables the option that getSelectedMode maps to n. Mode 0 also checks Rf, which
     * moves the check off the disabled R1. Other mode values disable nothing.
     */
    public void disableUnusedOptions() {
        switch (mode) {
            case 0:
                this.rad_cal_r1.setEnabled(false);
                rad_cal_rf.setChecked(true);
                break;
            case 1:
                this.rad_cal_rf.setEnabled(false);
                break;
            case 2:
                this.rad_cal_vi.setEnabled(false);
                break;
            case 3:
                this.rad_cal_vo.setEnabled(false);
                break;
        }
    }

    public int getSelectedMode() {
        int ret = 0;
        // With nothing checked the id is -1, which matches no case, so the result is 0, the same
        // as for R1.
        switch (rg_Group.getCheckedRadioButtonId()) {
            case R.id.rad_cal_r1:
                ret = 0;
                break;
            case R.id.rad_cal_rf:
                ret = 1;
                break;
            case R.id.rad_cal_vi:
                ret = 2;
                break;
            case R.id.rad_cal_vo:
                ret = 3;
                break;

        }
        return ret;
    }

    public void setResultListener(ResultListener rl) {
        this.resultListener = rl;
    }
}

package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import app.format.UnitFormatter;

/**
 * The voltage divider tab: Vin across R2 in series with R1, and the output across R1,
 * Vout = Vin · R1 / (R1 + R2), the ratio R1 / (R1 + R2) that the component tab finds pairs for.
 */
public class Fragment_voltage_divider extends Fragment implements View.OnClickListener {
    Button vinButton, r1Button, r2Button;
    TextView resultText;
    double vin = 12, r1 = 10e3, r2 = 10e3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_voltage_divider, null);
        vinButton = v.findViewById(R.id.btn_vin);
        r1Button = v.findViewById(R.id.btn_r1);
        r2Button = v.findViewById(R.id.btn_r2);
        resultText = v.findViewById(R.id.tv_result);
        vinButton.setOnClickListener(this);
        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        update();
        return v;
    }

    public void update() {
        vinButton.setText("Vin\n" + UnitFormatter.formatVoltage(vin, true, 3));
        r1Button.setText("R1\n" + UnitFormatter.formatResistance(r1));
        r2Button.setText("R2\n" + UnitFormatter.formatResistance(r2));
        double vout = vin * r1 / (r1 + r2);
        double current = vin / (r1 + r2);
        resultText.setText("Vout = Vin \u00b7 R1 / (R1 + R2) = " + UnitFormatter.formatVoltage(vout, true, 3)
                + "\nI = " + UnitFormatter.formatCurrent(current, true, 3));
    }

    @Override
    public void onClick(View v) {
        if (v == vinButton) {
            VoltageInputDialog dialog = new VoltageInputDialog();
            dialog.setup(getActivity(), getActivity(), "Vin", vin);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String s, int result) {
                    if (result == VoltageInputDialog.okCode) {
                        vin = dialog.getValue();
                        update();
                    }
                }
            });
        } else {
            final boolean first = v == r1Button;
            ResistorInputDialog dialog = new ResistorInputDialog();
            dialog.setup(getActivity(), getActivity(), first ? "R1" : "R2", first ? r1 : r2);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String s, int result) {
                    if (result == ResistorInputDialog.RESULT_OK) {
                        if (first) r1 = dialog.getValue();
                        else r2 = dialog.getValue();
                        update();
                    }
                }
            });
        }
    }
}

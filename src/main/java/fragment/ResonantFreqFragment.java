package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.dialog.CapacitorDialog;
import app.dialog.InductorDialog;
import app.dialog.ResultListener;
import app.format.UnitFormatter;

/** The LC circuit's second tab: the resonant frequency f0 = 1 / (2π √(L·C)) of L and C. */
public class ResonantFreqFragment extends Fragment implements View.OnClickListener {
    Button lButton, cButton;
    TextView resultText;
    double inductance = 10e-6, capacitance = 100e-9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_lc_resonant, null);
        lButton = v.findViewById(R.id.btn_l);
        cButton = v.findViewById(R.id.btn_c);
        resultText = v.findViewById(R.id.tv_result);
        lButton.setOnClickListener(this);
        cButton.setOnClickListener(this);
        update();
        return v;
    }

    public static double resonantFrequency(double l, double c) {
        return 1 / (2 * Math.PI * Math.sqrt(l * c));
    }

    public void update() {
        lButton.setText("L\n" + UnitFormatter.formatInductance(inductance));
        cButton.setText("C\n" + UnitFormatter.formatCapacitance(capacitance));
        resultText.setText("f0 = " + UnitFormatter.formatFrequency(resonantFrequency(inductance, capacitance)));
    }

    @Override
    public void onClick(View v) {
        if (v == lButton) {
            InductorDialog dialog = new InductorDialog();
            dialog.setup(getActivity(), getActivity(), getString(R.string.inductor), inductance);
            dialog.showDialog();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String s, int result) {
                    if (result == InductorDialog.resultOk) {
                        inductance = dialog.getValue();
                        update();
                    }
                }
            });
        } else if (v == cButton) {
            CapacitorDialog dialog = new CapacitorDialog();
            dialog.setup(getActivity(), getActivity(), getString(R.string.capacitor), capacitance);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String s, int result) {
                    if (result == CapacitorDialog.RESULT_OK) {
                        capacitance = dialog.getValue();
                        update();
                    }
                }
            });
        }
    }
}

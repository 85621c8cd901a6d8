package resistor;

import android.app.Activity;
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
import app.format.UnitFormatter;

/**
 * First tab of the resistors-in-parallel screen: Req of R1 and R2, R1·R2 / (R1 + R2). The series
 * and inductor tabs extend it with their own rule, names and units.
 */
public class Fragment_res_parallel_req extends Fragment implements View.OnClickListener {
    Button firstButton, secondButton;
    TextView resultText;
    protected double first = 1000, second = 1000;

    /** Whether the two parts are in parallel (else in series). */
    public boolean parallel() {
        return true;
    }

    public String symbol() {
        return "R";
    }

    public String format(double value) {
        return UnitFormatter.formatResistance(value);
    }

    /** Asks for a value in the part's unit and hands it to done when the user confirms. */
    public void ask(Activity activity, String title, double value, ValueDone done) {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(activity, activity, title, value);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == ResistorInputDialog.RESULT_OK) done.set(dialog.getValue());
            }
        });
    }

    public interface ValueDone {
        void set(double value);
    }

    /** Equivalent of two parts: a·b / (a + b) in parallel, a + b in series. */
    public static double combine(double a, double b, boolean parallel) {
        return parallel ? a * b / (a + b) : a + b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_serpar_req, null);
        firstButton = v.findViewById(R.id.btn_r1);
        secondButton = v.findViewById(R.id.btn_r2);
        resultText = v.findViewById(R.id.tv_result);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        update();
        return v;
    }

    public void update() {
        firstButton.setText(symbol() + "1\n" + format(first));
        secondButton.setText(symbol() + "2\n" + format(second));
        resultText.setText(symbol() + "eq = " + format(combine(first, second, parallel())));
    }

    @Override
    public void onClick(View v) {
        if (v == firstButton) {
            ask(getActivity(), symbol() + "1", first, value -> {
                first = value;
                update();
            });
        } else if (v == secondButton) {
            ask(getActivity(), symbol() + "2", second, value -> {
                second = value;
                update();
            });
        }
    }
}

package inductor;

import android.app.Activity;

import app.dialog.InductorDialog;
import app.dialog.ResultListener;
import app.format.UnitFormatter;
import resistor.Fragment_res_parallel_req;

/** First tab of the inductors-in-parallel screen: Leq of L1 and L2, as for resistors. */
public class Fragment_ind_parallel_leq extends Fragment_res_parallel_req {
    public Fragment_ind_parallel_leq() {
        first = second = 10e-6;
    }

    @Override
    public String symbol() {
        return "L";
    }

    @Override
    public String format(double value) {
        return UnitFormatter.formatInductance(value);
    }

    @Override
    public void ask(Activity activity, String title, double value, ValueDone done) {
        InductorDialog dialog = new InductorDialog();
        dialog.setup(activity, activity, title, value);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == InductorDialog.resultOk) done.set(dialog.getValue());
            }
        });
    }
}

package ratio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.calc.DeviceUtils;
import app.format.ESeriesCalculator;
import app.format.UnitFormatter;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.ESeriesSettings;
import calc.components.ResultAdapter;
import calc.components.ResultItem;
import ratiolist.HeaderAdapter;

/**
 * The ratio calculator's second tab: standard-series R1 / R2 pairs within 1 % of a ratio in
 * (0, 1], as Activity_r1r2 lists them (the free version stops at 10 rows).
 */
public class ComponentValueFragment extends Fragment implements View.OnClickListener {
    EditText ratioInput;
    View calculateButton;
    ArrayList<ResultItem> results = new ArrayList<>();
    ResultAdapter resultAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_ratio_component, null);
        ratioInput = v.findViewById(R.id.et_Ratio);
        ratioInput.setText(String.format(Locale.getDefault(), "%.1f", 0.5));
        calculateButton = v.findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
        ((ListView) v.findViewById(R.id.lv_header)).setAdapter(new HeaderAdapter(getActivity(), new ArrayList()));
        resultAdapter = new ResultAdapter(getActivity(), results);
        ((ListView) v.findViewById(R.id.lv_main)).setAdapter(resultAdapter);
        return v;
    }

    @Override
    public void onClick(View v) {
        calculate(CommonUtils.parseDoubleOr(ratioInput.getText().toString(), 0.0));
    }

    public void calculate(double ratio) {
        results.clear();
        resultAdapter.notifyDataSetChanged();
        if (ratio <= 0 || ratio > 1) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.INPUT_0_1_RANGE_ERR));
            return;
        }
        boolean unlocked = DeviceUtils.isUnlocked((Myapp) getActivity().getApplication());
        ESeriesSettings.ESeries series = ESeriesSettings.getInstance().getSeriesOne();
        ESeriesCalculator calc = new ESeriesCalculator();
        double r1 = 1.0;
        while (true) {
            double below = calc.lowerNeighbour(series, r1 / ratio);
            double above = calc.upperNeighbour(series, below);
            double r2 = Math.abs(r1 / ratio - below) > Math.abs(r1 / ratio - above) ? above : below;
            double actual = r1 / r2;
            double err = (actual - ratio) / ratio * 100.0;
            if (Math.abs(err) < 1.0) {
                ResultItem row = new ResultItem();
                row.setValue1(r1, UnitFormatter.formatResistance(r1));
                row.setValue2(r2, UnitFormatter.formatResistance(r2));
                row.setValue3(actual, String.format(Locale.getDefault(), "%.4f", actual));
                row.setValue4(err, String.format(Locale.getDefault(), "%+.1f %%", err));
                results.add(row);
            }
            if (!unlocked && results.size() == 10) {
                DialogHelper.showLimitReached(getActivity());
                break;
            }
            double next = calc.upperNeighbour(series, r1);
            if (next == r1) break;
            r1 = next;
        }
        resultAdapter.notifyDataSetChanged();
    }
}

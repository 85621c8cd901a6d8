package fragment;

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

/**
 * The LC circuit's third tab: standard L, C pairs (from 1 µH to 10 mH) whose resonant frequency
 * is within 1 % of the one asked for. The rows stay in cachedItems while the tab is rebuilt, until
 * the host screen clears them; the free version stops at 10 rows.
 */
public class ComponentValueFragment extends Fragment implements View.OnClickListener {
    public static ArrayList<ResultItem> cachedItems = new ArrayList<>();
    EditText freqInput;
    ResultAdapter resultAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_lc_component, null);
        freqInput = v.findViewById(R.id.et_freq);
        v.findViewById(R.id.btn_calculate).setOnClickListener(this);
        ArrayList<ResultItem> header = new ArrayList<>();
        ResultItem titles = new ResultItem();
        titles.setValue1(0, "L");
        titles.setValue2(0, "C");
        titles.setValue3(0, "f0");
        titles.setValue4(0, "\u0394");
        header.add(titles);
        ((ListView) v.findViewById(R.id.lv_header)).setAdapter(new ResultAdapter(getActivity(), header));
        resultAdapter = new ResultAdapter(getActivity(), cachedItems);
        ((ListView) v.findViewById(R.id.lv_main)).setAdapter(resultAdapter);
        return v;
    }

    @Override
    public void onClick(View v) {
        calculate(CommonUtils.parseDoubleOr(freqInput.getText().toString(), 0.0));
    }

    public void calculate(double f0) {
        cachedItems.clear();
        resultAdapter.notifyDataSetChanged();
        if (f0 <= 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.frequency_must_be_positive));
            return;
        }
        boolean unlocked = DeviceUtils.isUnlocked((Myapp) getActivity().getApplication());
        ESeriesSettings.ESeries series = ESeriesSettings.getInstance().getSeriesOne();
        ESeriesCalculator calc = new ESeriesCalculator();
        double w2 = Math.pow(2 * Math.PI * f0, 2);
        for (double l = 1e-6; l <= 10e-3; ) {
            double raw = 1 / (w2 * l);
            double below = calc.lowerNeighbour(series, raw);
            double above = calc.upperNeighbour(series, below);
            double c = Math.abs(raw - below) > Math.abs(raw - above) ? above : below;
            double f = ResonantFreqFragment.resonantFrequency(l, c);
            double err = (f - f0) / f0 * 100.0;
            if (Math.abs(err) < 1.0) {
                ResultItem row = new ResultItem();
                row.setValue1(l, UnitFormatter.formatInductance(l));
                row.setValue2(c, UnitFormatter.formatCapacitance(c));
                row.setValue3(f, UnitFormatter.formatFrequency(f));
                row.setValue4(err, String.format(Locale.getDefault(), "%+.2f %%", err));
                cachedItems.add(row);
            }
            if (!unlocked && cachedItems.size() == 10) {
                DialogHelper.showLimitReached(getActivity());
                break;
            }
            double next = calc.upperNeighbour(series, l);
            if (next == l) break;
            l = next;
        }
        resultAdapter.notifyDataSetChanged();
    }
}

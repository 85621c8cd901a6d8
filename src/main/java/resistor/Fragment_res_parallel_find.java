package resistor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.calc.DeviceUtils;
import app.format.ESeriesCalculator;
import app.util.DialogHelper;
import app.util.ESeriesSettings;
import calc.components.ResultAdapter;
import calc.components.ResultItem;

/**
 * Second tab of the resistors-in-parallel screen: standard R1, R2 pairs whose equivalent is within
 * 1 % of a wanted value. The rows live in the static itemList, which the host screen clears when
 * it closes; the free version stops at 10 rows. The series and inductor tabs extend it.
 */
public class Fragment_res_parallel_find extends Fragment implements View.OnClickListener {
    public static List<ResultItem> itemList = new ArrayList<>();
    Button targetButton;
    protected double target = 500;
    ResultAdapter resultAdapter;

    /** The rows of this tab (each subclass keeps its own static list). */
    protected List<ResultItem> items() {
        return itemList;
    }

    protected Fragment_res_parallel_req rule() {
        return new Fragment_res_parallel_req();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_serpar_find, null);
        targetButton = v.findViewById(R.id.btn_target);
        targetButton.setOnClickListener(this);
        v.findViewById(R.id.btn_calculate).setOnClickListener(this);
        Fragment_res_parallel_req r = rule();
        ArrayList<ResultItem> header = new ArrayList<>();
        ResultItem titles = new ResultItem();
        titles.setValue1(0, r.symbol() + "1");
        titles.setValue2(0, r.symbol() + "2");
        titles.setValue3(0, r.symbol() + "eq");
        titles.setValue4(0, "\u0394");
        header.add(titles);
        ((ListView) v.findViewById(R.id.lv_header)).setAdapter(new ResultAdapter(getActivity(), header));
        resultAdapter = new ResultAdapter(getActivity(), (ArrayList) items());
        ((ListView) v.findViewById(R.id.lv_main)).setAdapter(resultAdapter);
        showTarget();
        return v;
    }

    void showTarget() {
        Fragment_res_parallel_req r = rule();
        targetButton.setText(r.symbol() + "eq\n" + r.format(target));
    }

    @Override
    public void onClick(View v) {
        if (v == targetButton) {
            Fragment_res_parallel_req r = rule();
            r.ask(getActivity(), r.symbol() + "eq", target, value -> {
                target = value;
                showTarget();
            });
        } else {
            find(target);
        }
    }

    /** Lists the pairs for a wanted equivalent; the first part steps through the series. */
    public void find(double wanted) {
        Fragment_res_parallel_req r = rule();
        boolean parallel = r.parallel();
        List<ResultItem> rows = items();
        rows.clear();
        boolean unlocked = DeviceUtils.isUnlocked((Myapp) getActivity().getApplication());
        ESeriesSettings.ESeries series = ESeriesSettings.getInstance().getSeriesOne();
        ESeriesCalculator calc = new ESeriesCalculator();
        // in parallel each part is larger than the result (than a wanted value that unit scaling
        // left a hair below a series value, too), in series smaller
        double a = parallel ? calc.upperNeighbour(series, wanted * (1 + 1e-9)) : calc.upperNeighbour(series, wanted * 1e-3);
        double limit = parallel ? wanted * 1e3 : wanted;
        while (a < limit) {
            double raw = parallel ? a * wanted / (a - wanted) : wanted - a;
            double below = calc.lowerNeighbour(series, raw);
            double above = calc.upperNeighbour(series, below);
            double b = Math.abs(raw - below) > Math.abs(raw - above) ? above : below;
            double eq = Fragment_res_parallel_req.combine(a, b, parallel);
            double err = (eq - wanted) / wanted * 100.0;
            if (b >= a && Math.abs(err) < 1.0) {
                ResultItem row = new ResultItem();
                row.setValue1(a, r.format(a));
                row.setValue2(b, r.format(b));
                row.setValue3(eq, r.format(eq));
                row.setValue4(err, String.format(Locale.getDefault(), "%+.2f %%", err));
                rows.add(row);
            }
            if (!unlocked && rows.size() == 10) {
                DialogHelper.showLimitReached(getActivity());
                break;
            }
            double next = calc.upperNeighbour(series, a);
            if (next == a) break;
            a = next;
        }
        resultAdapter.notifyDataSetChanged();
    }
}

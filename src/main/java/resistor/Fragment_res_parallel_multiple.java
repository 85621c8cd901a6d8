package resistor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Third tab of the resistors-in-parallel screen: the equivalent of any number of parts, added one
 * by one (a tap on a part removes it). The series and inductor tabs extend it.
 */
public class Fragment_res_parallel_multiple extends Fragment implements View.OnClickListener {
    final ArrayList<Double> parts = new ArrayList<>();
    final ArrayList<String> texts = new ArrayList<>();
    ArrayAdapter<String> adapter;
    TextView resultText;

    protected Fragment_res_parallel_req rule() {
        return new Fragment_res_parallel_req();
    }

    /** Equivalent of all parts; 0 with none. */
    public static double combineAll(ArrayList<Double> parts, boolean parallel) {
        double sum = 0;
        for (double p : parts) sum += parallel ? 1 / p : p;
        return parts.isEmpty() ? 0 : parallel ? 1 / sum : sum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_serpar_multiple, null);
        v.findViewById(R.id.btn_add).setOnClickListener(this);
        resultText = v.findViewById(R.id.tv_total);
        ListView list = v.findViewById(R.id.lv_main);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, texts);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            parts.remove(position);
            update();
        });
        update();
        return v;
    }

    public void update() {
        Fragment_res_parallel_req r = rule();
        texts.clear();
        for (int i = 0; i < parts.size(); i++) texts.add(r.symbol() + (i + 1) + " = " + r.format(parts.get(i)));
        adapter.notifyDataSetChanged();
        resultText.setText(r.symbol() + "eq = " + r.format(combineAll(parts, r.parallel())));
    }

    @Override
    public void onClick(View v) {
        Fragment_res_parallel_req r = rule();
        r.ask(getActivity(), r.symbol() + (parts.size() + 1), r.first, value -> {
            parts.add(value);
            update();
        });
    }
}

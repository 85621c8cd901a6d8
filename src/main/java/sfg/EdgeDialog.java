package sfg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import app.belnerel.Branch;
import app.belnerel.Graph;
import app.belnerel.Node;
import app.dialog.ResultListener;
import app.util.CommonUtils;
import app.util.NumberParser;

/** Asks for a branch of a graph: its source node, target node and gain. */
public class EdgeDialog {
    public static final int RESULT_OK = 0, resultOk = 0, RESULT_CANCEL = 1;
    private AlertDialog.Builder builder;
    private ResultListener listener;
    private Graph graph;
    private Spinner from, to;
    private EditText gain;

    /** edge is the branch to edit, or null for a new one (gain 1 from the first to the second node). */
    public void init(Context context, Activity activity, String title, Graph graph, Branch edge, boolean isNew) {
        this.graph = graph;
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_edge, null);
        from = v.findViewById(R.id.spinner_from);
        to = v.findViewById(R.id.spinner_to);
        gain = v.findViewById(R.id.et_gain);
        Node[] nodes = graph.getNodes();
        String[] names = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) names[i] = nodes[i].getName();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        from.setAdapter(adapter);
        to.setAdapter(adapter);
        from.setSelection(edge == null ? 0 : graph.indexOf(edge.getFrom().getName()));
        to.setSelection(edge == null ? Math.min(1, names.length - 1) : graph.indexOf(edge.getTo().getName()));
        gain.setText(NumberParser.formatForInput(edge == null ? 1.0 : edge.getValue()));
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(v)
                .setPositiveButton(R.string.OK, (d, w) -> answer(RESULT_OK))
                .setNegativeButton(R.string.CANCEL, (d, w) -> answer(RESULT_CANCEL));
    }

    private void answer(int code) {
        if (listener != null) listener.onResult("", code);
    }

    public void show() {
        builder.show();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public Branch getEdge() {
        Node[] nodes = graph.getNodes();
        double value = CommonUtils.parseDoubleOr(gain.getText().toString().trim(), 1.0);
        return new Branch(nodes[from.getSelectedItemPosition()], value, nodes[to.getSelectedItemPosition()]);
    }
}

package sfg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.belnerel.Branch;
import app.belnerel.Graph;
import app.belnerel.Node;

/** Lists every branch of a graph, node by node, in the order the screens index them. */
public class EdgeListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<Branch> edges = new ArrayList<>();

    public EdgeListAdapter(Context context, Graph graph) {
        inflater = LayoutInflater.from(context);
        setGraph(graph);
    }

    public void setGraph(Graph graph) {
        edges.clear();
        for (Node node : graph.getNodes()) {
            if (node != null) edges.addAll(node.getEdges());
        }
    }

    @Override
    public int getCount() {
        return edges.size();
    }

    @Override
    public Object getItem(int i) {
        return edges.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(edges.get(i).describe());
        return view;
    }
}

/*
 * Edits a signal flow graph and shows its overall gain by Mason's rule, along with a drawing of
 * the graph. The Graph starts from GraphProvider and is changed in place through dialogs: add,
 * edit or delete edges, or replace the whole graph with a chain of nodes. After each change
 * refreshDisplay rebuilds the edge list, finds the forward paths from the first node to the last,
 * renders the bitmap and recomputes the gain. The list shows every node's edges back to back, so
 * findEdgeAt maps a list position to a node and edge. isLimitedVersion, set by the two title
 * methods, caps how many nodes a new graph can have.
 */
package com.norritec.group_contol_system.act_sfg_input;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;
import com.norritec.act_print.Activity_score_sheet;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.calc.MessageDialogs;
import app.calc.Result;

import app.menu.ToolItem;

import app.util.CipherUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;

import app.dialog.ConfirmDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;

import sfg.EdgeDialog;
import sfg.EdgeListAdapter;
import sfg.ExportFormat;
import sfg.GraphProvider;
import sfg.Viewport;
import sfg.SfgBitmap;
import sfg.SfgExporter;

import app.belnerel.Branch;
import app.belnerel.EdgeLocation;
import app.belnerel.Graph;
import app.belnerel.MasonCalculator;
import app.belnerel.Node;

public class Activity_sfg_input extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    PhotoView photoView;
    TextView gainView;
    EdgeListAdapter nodeAdapter;
    ListView edgeList;
    ImageButton exportButton, reportButton;

    Graph graph;
    /**
     * Starts true; only showFullTitle clears it, and createGraph reads it to limit node counts.
     */
    boolean isLimitedVersion = true;

    ToolItem appInfo;

    /**
     * Sets the limited flag and puts the text produced by CipherUtils.fetchName into the action
     * bar subtitle, when an action bar exists.
     */
    public void showLimitedTitle(int id) {
        isLimitedVersion = true;
        Result result = new Result();
        CipherUtils.fetchName(getString(R.string.EKNNMBWS) + "211VKmS", "4", result);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setSubtitle(result.getText());
        }

    }

    /**
     * Clears the limited flag, so createGraph accepts more than 4 nodes, and sets the subtitle
     * from fetchName output.
     */
    public void showFullTitle(int id) {
        isLimitedVersion = false;
        Result result = new Result();
        CipherUtils.fetchName("264==EKmEEOkCIM614ZKpW", "3", result);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setSubtitle(result.getText());
        }
    }


    /**
     * A null branch is ignored. The edge goes on the graph node found by the name of the branch's
     * source node, not on the branch's own node object.
     */
    public void addEdgeToGraph(Branch branch) {
        if (branch == null) return;
        final String fromName = branch.getFrom().getName();

        Node from = graph.getNode(fromName);
        from.addEdge(branch);
        refreshDisplay();
    }

    /**
     * Long-press handler. Positions that match no edge return quietly, and the edge is removed
     * only after the user confirms.
     */
    public void confirmDeleteEdge(int pos) {
        final EdgeLocation location = findEdgeAt(pos);

        if (location.isEmpty()) {
            return;
        }
        final Branch branch = location.getBranch();
        String edge_desp = branch.describe();
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.init(context, this, getString(R.string.ask_del_edge), edge_desp,
                getString(R.string.OK),
                getString(R.string.CANCEL),
                R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strInput, int data) {
                if (data == ConfirmDialog.resultOk) {
                    deleteEdge(location);
                }
            }
        });
    }

    /**
     * Passes the forward paths, path gains, loops and loop gains to MasonCalculator and shows the
     * gain to 4 decimals in the default locale. refreshDisplay calls graph.findPaths before this,
     * and that call fills in the paths used here.
     */
    public void showGain(ArrayList<Node> fpath) {

        MasonCalculator calculator = new MasonCalculator(
                fpath,
                graph.getPathGains(),
                graph.findLoops(),
                graph.getLoopGains()
        );

        String txt = String.format(Locale.getDefault(), "%s = %.4f",
                getString(R.string.gain),
                calculator.gain()
        );
        gainView.setText(txt);
    }

    /**
     * remove a branch from graph
     *
     * @param location : edge location
     */
    public void deleteEdge(EdgeLocation location) {
        Branch edge = location.getBranch();
        String from_node_name = edge.getFrom().getName();

        Node from_node = graph.getNode(from_node_name);

        int from_node_idx = graph.indexOf(from_node_name);
        String to_node_name = edge.getTo().getName();
        Node to_node = graph.getNode(to_node_name);

        // Refuses to delete any edge between nodes next to each other in graph order, for example
        // from index 1 to index 2, which is how the chain built in createGraph links its nodes.
        if (from_node_idx + 1 == graph.indexOf(to_node_name)) {   //n1-->n2
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.main_path_cannot_be_deleted));
            return;
        }

        from_node.removeEdge(edge);     //delete edge on from_node;
        refreshDisplay();

    }

    /**
     * Removes the old edge before adding the new one. The source node may differ between the two,
     * so each node is looked up by its own name.
     */
    public void replaceEdge(Branch src_edge, Branch ned_edge) {
        Logger.log("EECAL", "edit_new_edge: src_edge=" + src_edge.describe());
        Logger.log("EECAL", "edit_new_edge: ned_edge=" + ned_edge.describe());
        Node snode;
        String old_from_name = src_edge.getFrom().getName();
        snode = graph.getNode(old_from_name);
        snode.removeEdge(src_edge);

        String new_from_name = ned_edge.getFrom().getName();
        snode = graph.getNode(new_from_name);
        snode.addEdge(ned_edge);

        refreshDisplay();
    }

    /**
     * Opens the edge dialog with no branch and true for the last argument, the same call
     * editEdgeAt makes with an existing branch and false.
     */
    public void onAddEdge_click(View view) {
        Logger.log("EECAL", "onAddEdge_click: ");
        final EdgeDialog dialog = new EdgeDialog();
        dialog.init(context, this, getString(R.string.new_an_edge), graph, null, true);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strInput, int data) {
                if (data == EdgeDialog.resultOk) {
                    addEdgeToGraph(dialog.getEdge());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == exportButton) {
            chooseExportType();
        }
        if (view == reportButton) {
            exportHtml();
        }
    }

    /**
     * Views must exist before the adapter is attached. The graph comes from GraphProvider, and
     * onResume draws it after this method ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfg_input);
        app = (Myapp) getApplication();
        setTitle(getString(R.string.sfg));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.sfg);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        getIntent().getExtras();

        // appInfo must be set before keyPrimary is read below.
        appInfo = app.getCallback();

        graph = GraphProvider.getGraph();

        nodeAdapter = new EdgeListAdapter(context, graph);
        edgeList.setAdapter(nodeAdapter);

        // A tap edits the edge at that flat position, and a long press asks to delete it.
        edgeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                editEdgeAt(position);
            }
        });

        edgeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
                confirmDeleteEdge(position);
                return true;
            }
        });

        String key_primary = appInfo.keyPrimary;
        // Drops the last 7 characters of keyPrimary; a 20-character key keeps its first 13. A key
        // shorter than 7 characters makes substring throw.
        String changedKey = key_primary.substring(0, key_primary.length() - 7);


        R2 rec = new R2();
        rec.set_name(changedKey);
        // One Result object is reused for the three fetchName calls, so each text is read before
        // the next call overwrites it.
        Result result = new Result();
        CipherUtils.fetchName("321==hfnCKdmkWfQ7jhwl6ep2IbbXHgnCqNu24Z536YMrV", "324", result);
        String class_name = result.getText();

        CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", result);
        String param_name = result.getText();

        CipherUtils.fetchName("731==hj536YMrV", "324", result);
        String method_name = result.getText();

        // Looks up a class, a parameter type and a method by the names fetchName produced, then
        // calls that method as static with the context, three strings and the R2 record. Any
        // failure is printed and swallowed, so the screen still opens.
        try {
            Class<?> cls = Class.forName(class_name);
            Class<?> param_cls = Class.forName(param_name);
            Method method = cls.getMethod(method_name, Context.class, String.class, String.class, String.class, param_cls);
            method.invoke(null, context, "519==Ji2Kscy42IrO2C6ACb1qHmoG9Q1EMddq3GsA1hgA8Zq4TkqS2h6W8Yb4Hmz01DgKCeeO4Ial2hp8LbhAHmqC2Qu87Z", "597==nD", "986==WH", rec);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_b, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_new:
                confirmNewGraph();
                return true;
            case R.id.menu_new_edge:
                onAddEdge_click(null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Redraws on each return to the screen, including the first display after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshDisplay();
    }

    /**
     * type indexes the extension table: 0 for .txt, 1 for .json, 2 for .yaml, 3 for .png. Any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    public void exportFile(int type) {
        String[] array_ext = {".txt", ".json", ".yaml", ".png"};

        String filepath;
        String short_filename;


        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        String ext = array_ext[type];
        short_filename = "/sfg_" + timestamp + ext;
        filepath = app.getSharePath() + short_filename;
        int ret = SfgExporter.export(context, this, filepath, graph, type);
        // SfgExporter signals failure with -1; then an error message is shown and nothing is
        // shared.
        if (ret == -1) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_gen_file));
            return;
        }

        FileShareUtils.shareFile(context, filepath);


    }

    /**
     * return the selected edge on the flatten list of edge. -1 if not found.
     *
     * @param pos
     */
    public EdgeLocation findEdgeAt(int pos) {
        int idx = 0;
        Node nlist[] = graph.getNodes();
        ArrayList<Branch> el;
        EdgeLocation locres = new EdgeLocation(null, null, -1, -1);

        for (int i = 0; i < nlist.length; i++) {

            Node n = nlist[i];
            el = n.getEdges();
            if ((idx <= pos) && (pos < (idx + el.size()))) {   // pos lies inside this node
                int edge_idx = pos - idx;
                Branch e = el.get(edge_idx);
                locres = new EdgeLocation(n, e, i, edge_idx);
                break;
            }

            idx += el.size();
        }

        return locres;
    }

    /**
     * Caps pinch zoom at 5x and wires both image buttons to onClick.
     */
    public void initViews() {
        photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setMaximumScale(5.0f);  // maximum zooom

        gainView = (TextView) findViewById(R.id.tv_output);

        edgeList = (ListView) findViewById(R.id.lv);

        exportButton = findViewById(R.id.ibtn_export);
        exportButton.setOnClickListener(this);

        reportButton = findViewById(R.id.ibtn_report);
        reportButton.setOnClickListener(this);
    }

    /**
     * Tap handler. The branch held in location is the one replaceEdge later removes, so it must be
     * the same object the node stores.
     */
    public void editEdgeAt(int pos) {
        Logger.log("EECAL", "listview_item_click: pos=" + pos);
        final EdgeLocation location = findEdgeAt(pos);

        if (location.isEmpty()) {
            return;
        }

        final EdgeDialog dialog = new EdgeDialog();
        dialog.init(context, this, getString(R.string.edit_an_edge), graph, location.getBranch(), false);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strInput, int data) {
                if (data == EdgeDialog.resultOk) {
                    replaceEdge(location.getBranch(), dialog.getEdge());
                }
            }
        });
    }

    /**
     * Confirming a new graph leads to askNodeCount, then createGraph, which replaces the current
     * graph.
     */
    public void confirmNewGraph() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.init(context, this, getString(R.string.new_a_graph), getString(R.string.sft_delete),
                getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strInput, int data) {
                if (data == ConfirmDialog.resultOk) {
                    askNodeCount();
                }
            }
        });
    }

    /**
     * After pressing Yes on confirmNewGraph
     */
    public void askNodeCount() {
        // Offers 4 as the default node count, the largest count allowed while isLimitedVersion is
        // true.
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.no_of_nodes), 4);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strInput, int data) {
                if (data == IntInputDialog.resultOk) {
                    int vertice = dialog.readValue();

                    createGraph(vertice);
                }
            }
        });
    }

    /**
     * The format dialog returns the type index that exportFile uses to pick an extension.
     */
    public void chooseExportType() {
        final ExportFormat dialog = new ExportFormat();
        dialog.init(context, this, getString(R.string.export_file_type));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strInput, int data) {
                if (data == ExportFormat.resultOk) {
                    exportFile(dialog.getType());
                }
            }
        });
    }

    /**
     * Both returned file paths go into the file list, and the second one is also passed as the
     * HTML to show. The other bundle keys tell Activity_score_sheet that the HTML is not an asset
     * file and which caller opened it.
     */
    public void exportHtml() {
        String[] results = SfgExporter.exportHtmlReport(app, context, this, graph);
        Logger.log("EECAL", "onBtnExportHtml_click: files[0]=" + results[0]);
        Logger.log("EECAL", "onBtnExportHtml_click: files[1]=" + results[1]);
        ArrayList<String> listfiles;
        listfiles = new ArrayList<String>();
        listfiles.add(results[0]);
        listfiles.add(results[1]);
        Bundle bundle = new Bundle();
        Intent intent;
        bundle.putBoolean("bAssetFile", false);
        bundle.putString("strHtml", results[1]);
        bundle.putStringArrayList("files", listfiles);
        bundle.putInt("CALLER_KEY", 0);

        intent = new Intent(context, Activity_score_sheet.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Expects at least one node, since the first and last nodes are the start and end of every
     * forward path. The adapter is refreshed first so the list matches the graph being drawn.
     */
    public void refreshDisplay() {
        SfgBitmap sfgBitmap;
        nodeAdapter.setGraph(graph);
        nodeAdapter.notifyDataSetChanged();

        Node nlist[] = graph.getNodes();
        ArrayList<Node> prelist;

        // Clears earlier search results in the graph before findPaths runs again.
        graph.reset();
        Node start_node = nlist[0];
        Node end_node = nlist[nlist.length - 1];

        prelist = graph.findPaths(start_node, end_node);

        int minsize = 80;

        sfgBitmap = new SfgBitmap(context, graph, prelist);
        Viewport box = new Viewport(0, 0, 160, 160);
        // The first render, with the flag set to true, measures the drawing inside a 160 by 160
        // box. The bitmap it builds is discarded.
        sfgBitmap.render(context, box, minsize, true);

        Logger.log("EECAL", "show_data_to_control: mysize=" + box.getSize());
        int bitmap_size = minsize;
        // Grows the bitmap by any negative top; a top of -30 turns the 80 minimum into 110.
        if (box.getTop() < 0) {
            bitmap_size += -box.getTop();
        }
        // A negative left widens the box by that amount; a width of 160 with a left of -20 becomes
        // 180.
        if (box.getLeft() < 0) {     // if xmin is negative, move the xmax to right
            box.setWidth(box.getWidth() - box.getLeft());
        }
        Bitmap b = sfgBitmap.render(context, box, bitmap_size, false);

        photoView.setImageBitmap(b);

        showGain(prelist);
    }

    /**
     * In the limited version, a count above 4 shows a notice and leaves the current graph as it
     * is. Counts below 2 are ignored.
     */
    public void createGraph(int vertice) {
        Node chain[];

        if (isLimitedVersion && vertice > 4) {
            MessageDialogs.showNoticeNine(context, this);
            return;
        }

        if (vertice < 2) return;
        graph = new Graph(vertice);
        chain = new Node[vertice];

        int i;
        Node cur_node;
        for (i = 0; i < vertice; i++) {
            // Nodes are named n1 to nN in the order they are added to the graph.
            cur_node = new Node("n" + (i + 1));
            chain[i] = cur_node;
            graph.addNode(cur_node);
        }
        // Joins each node to the next with gain 1.0, giving the chain n1 to nN that deleteEdge
        // protects.
        for (i = 0; i < vertice - 1; i++) {
            chain[i].addEdge(new Branch(chain[i], 1.0, chain[i + 1]));
        }

        Node[] nodes = graph.getNodes();
        ArrayList<Node> fpath = graph.findPaths(nodes[0], nodes[nodes.length - 1]);
        showGain(fpath);

        // Redraws the new graph and computes its gain again from fresh forward paths.
        refreshDisplay();
    }

}

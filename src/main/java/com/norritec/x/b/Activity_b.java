/*
 * Runs an editor for a graph of named nodes joined by weighted branches. It shows the graph as a
 * zoomable bitmap next to a flat list of every branch, and prints the overall gain computed from
 * its paths and loops. The graph comes from GraphProvider in onCreate and is replaced only by
 * buildGraph. Each add, replace or delete changes nodes in place and then calls refreshGraph,
 * which reloads the list, finds paths from the first node to the last, redraws the graph and
 * updates the gain. Changes are applied from ResultListener callbacks, so nothing changes until
 * the user confirms a dialog.
 */
package com.norritec.x.b;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import app.util.CipherUtils;
import app.util.FileShareUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.util.DialogHelper;

import app.dialog.ConfirmDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;

import sfg.SfgBitmap;
import sfg.SfgExporter;
import sfg.EdgeDialog;
import sfg.ExportFormat;
import sfg.EdgeListAdapter;
import sfg.GraphProvider;
import sfg.Viewport;

import app.belnerel.Graph;
import app.belnerel.Node;
import app.belnerel.Branch;
import app.belnerel.MasonCalculator;
import app.belnerel.EdgeLocation;

import app.menu.ToolItem;

public class Activity_b extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    TextView tvOutput;
    EdgeListAdapter adapter;
    ListView listView;
    ImageButton btnExport, btnReport;
    PhotoView photoView;
    /**
     * Shared with the list adapter and the renderer; buildGraph swaps in a new instance and
     * refreshGraph hands it to the adapter.
     */
    Graph graph;
    // when set, graphs with more than 4 nodes are refused
    boolean restricted = true;
    /**
     * Taken from the application in onCreate; its keyPrimary is trimmed there to name the R2
     * record.
     */
    ToolItem toolItem;

    /**
     * Sets the flag that makes buildGraph refuse more than four nodes, and shows as subtitle the
     * text CipherUtils.fetchName writes into the Result.
     */
    public void enableRestrictedMode(int code) {
        restricted = true;
        Result result = new Result();
        CipherUtils.fetchName(getString(R.string.EKNNMBWS) + "211VKmS", "4", result);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(result.getText());
        }
    }

    /**
     * Lifts the node cap and replaces the subtitle with another fetched text; the graph already on
     * screen is left as it is.
     */
    public void disableRestrictedMode(int code) {
        restricted = false;
        Result result = new Result();
        CipherUtils.fetchName("264==EKmEEOkCIM614ZKpW", "3", result);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(result.getText());
        }
    }

    /**
     * The branch is attached to the graph's own node that has the same name as the branch's
     * source, so the list and the path search both see it.
     */
    public void addEdge(Branch e) {
        if (e == null) return;
        String nodename = e.getFrom().getName();
        Node n = graph.getNode(nodename);

        n.addEdge(e);
        refreshGraph();
    }

    //delete edge
    ///////////////////////////////////////////////////////////////////
    public void confirmDeleteEdge(final int pos) {
        // A list position is mapped back to its branch; a position past the last branch gives an
        // empty location and no dialog opens.
        EdgeLocation edgeLocation = findEdgeAt(pos);
        if (edgeLocation.isEmpty()) return;
        String desc = edgeLocation.getBranch().describe();

        ConfirmDialog dlg = new ConfirmDialog();
        dlg.init(context, this, getString(R.string.ask_del_edge), desc, getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher);
        dlg.show();
        // The location is captured when the dialog opens, so a confirmed delete acts on that
        // branch.
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String filename, int edit_id) {
                if (edit_id == ConfirmDialog.RESULT_OK) {  //delete
                    deleteEdge(edgeLocation);
                }
            }
        });
    }

    public void showGain(ArrayList paths) {
        // Combines the forward paths and their gains with the graph's loops and loop gains to get
        // the overall gain.
        MasonCalculator calculator = new MasonCalculator(paths, graph.getPathGains(), graph.findLoops(), graph.getLoopGains());
        // With four decimals and the default locale, a gain of 2.5 shows as the gain label
        // followed by "= 2.5000", or "2,5000" in locales that use a decimal comma.
        String s = String.format(Locale.getDefault(), "%s = %.4f", getString(R.string.gain), calculator.gain());
        tvOutput.setText(s);
    }

    public void deleteEdge(EdgeLocation edgeloc) {
        Branch branch = edgeloc.getBranch();

        //Check no from node index + 1 = to. Display unable to remove the edge.
        String src_name = branch.getFrom().getName();
        Node src_node = graph.getNode(src_name);
        int src_idx = graph.indexOf(src_name);
        String dest_name = branch.getTo().getName();
        Node dest_node = graph.getNode(dest_name);
        int dest_idx = graph.indexOf(dest_name);
        // Refuses branches between neighbouring nodes in graph order. For example, n2 at index 1
        // to n3 at index 2 gives 1 + 1 == 2, which is one of the chain branches that buildGraph
        // creates.
        if (src_idx + 1 == dest_idx) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.main_path_cannot_be_deleted));
            return;
        }

        src_node.removeEdge(branch);
        refreshGraph();
    }

    /**
     * Removes the old branch from its source node before adding the new one to the new branch's
     * source node, which differs if the dialog changed the source.
     */
    public void replaceEdge(Branch src_edge, Branch ned_edge) {
        Logger.log("EECAL", "edit_new_edge: src_edge=" + src_edge.describe());
        Logger.log("EECAL", "edit_new_edge: ned_edge=" + ned_edge.describe());
        //Replace branch
        String oldname = src_edge.getFrom().getName();
        Node oldnode = graph.getNode(oldname);
        oldnode.removeEdge(src_edge);

        String newname = ned_edge.getFrom().getName();
        Node newnode = graph.getNode(newname);
        newnode.addEdge(ned_edge);
        refreshGraph();
    }

    public void onAddEdge_click(View v) {
        Logger.log("EECAL", "onAddEdge_click: ");
        EdgeDialog dlg = new EdgeDialog();
        // A null branch and true open the dialog blank for a new branch; editEdgeAt passes the
        // existing branch and false.
        dlg.init(context, this, getString(R.string.new_an_edge), graph, null, true);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String filename, int edit_id) {
                if (edit_id == EdgeDialog.RESULT_OK) {  //add
                    addEdge(dlg.getEdge());
                }
            }
        });
    }

    public void onClick(View v) {
        if (v == btnExport) {
            showExportDialog();
        }
        if (v == btnReport) {
            exportHtml();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b);
        app = (Myapp) getApplication();
        Result res = new Result();
        CipherUtils.fetchName("313=hJfiM6Ajf4evAJLtIpcqo3X779AQuX", "", res);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title comes from text fetched into the Result above.
        toolbar.setTitle(res.getText());

        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();

        getIntent().getExtras();
        toolItem = app.getCallback();
        // The graph must be in place before the adapter is built on it.
        graph = GraphProvider.getGraph();
        adapter = new EdgeListAdapter(context, graph);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> editEdgeAt(position));
        // Returning true consumes the long press, so it does not also trigger the edit on tap.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            confirmDeleteEdge(position);
            return true;
        });

        // Drops the last seven characters; a 12-character keyPrimary leaves its first 5.
        String name = toolItem.keyPrimary.substring(0, toolItem.keyPrimary.length() - 7);
        R2 rec = new R2();
        rec.set_name(name);

        // class, argument type and method are resolved at runtime from encoded names
        Result method_name = new Result();
        String class_name = "";
        Class myclass;

        // All three fetches reuse one Result, so each getText is read before the next call
        // overwrites it.
        CipherUtils.fetchName("321==hfnCKdmkWfQ7jhwl6ep2IbbXHgnCqNu24Z536YMrV", "324", method_name);
        String myclassstring = method_name.getText();
        CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", method_name);
        String myargtype = method_name.getText();
        CipherUtils.fetchName("731==hj536YMrV", "324", method_name);
        class_name = method_name.getText();
        try {
            myclass = Class.forName(myclassstring);
            Class arg5 = Class.forName(myargtype);
            // Looks up a public method taking a Context, three Strings and an instance of the
            // second fetched class; invoking it on null requires it to be static.
            Method method = myclass.getMethod(class_name, Context.class, String.class, String.class, String.class, arg5);
            method.invoke(null, context, "817=J9F6YFb9tHkrG7Tj6Kfcs4jw0NizCOesJ4Sb09G", "597==nD", "986==WH", rec);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_b, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_new:
                confirmNewGraph();
                break;
            case R.id.menu_new_edge:
                onAddEdge_click(null);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every return to the screen, so graph changes made elsewhere show up.
        refreshGraph();
    }

    public void exportFile(int type) {
        // The type from the export dialog indexes this array; 0 gives ".txt" and 3 gives ".png".
        String[] extlist = new String[]{".txt", ".json", ".yaml", ".png"};
        String[] encode = new String[]{"s", "f", "g", "_"};
        StringBuilder buffer = new StringBuilder();
        // Joins the letters into the "sfg_" file-name prefix.
        for (String item : encode) {
            buffer.append(item);
        }
        // Produces a 14-digit local time stamp, down to the second.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        String filename = app.getSharePath() + "/" + buffer.toString() + timestamp + extlist[type];
        // A result of -1 signals failure; any other value leads to sharing the written file.
        int res = SfgExporter.export(context, this, filename, graph, type);
        if (res == -1) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_gen_file));
        } else {
            FileShareUtils.shareFile(context, filename);
        }
    }

    /**
     * Branches are numbered node by node in graph order. With nodes holding 2, 0 and 3 branches,
     * position 3 skips the first node (offset 2), adds nothing for the second, and lands in the
     * third node at branch 3 - 2 = 1.
     */
    public EdgeLocation findEdgeAt(int pos) {
        Node[] nodes = graph.getNodes();
        int offset = 0;

        for (int ni = 0; ni < nodes.length; ni++) {
            Node node = nodes[ni];
            ArrayList<Branch> edges = node.getEdges();
            if (pos >= offset && pos < offset + edges.size()) {
                int ei = pos - offset;
                Branch branch = edges.get(ei);
                return new EdgeLocation(node, branch, ni, ei);
            }
            offset += edges.size();
        }
        // This all-null location with -1 indices is what isEmpty callers test for.
        return new EdgeLocation(null, null, -1, -1);
    }

    public void initViews() {
        photoView = findViewById(R.id.photo_view);
        // Lets the user zoom the bitmap up to five times.
        photoView.setMaximumScale(5);
        tvOutput = findViewById(R.id.tv_output);
        listView = findViewById(R.id.lv);
        btnExport = findViewById(R.id.ibtn_export);
        btnExport.setOnClickListener(this);
        btnReport = findViewById(R.id.ibtn_report);
        btnReport.setOnClickListener(this);
    }

    public void editEdgeAt(int position) {
        Logger.log("EECAL", "listview_item_click: pos=" + position);
        EdgeLocation edgeLocation = findEdgeAt(position);
        if (edgeLocation.isEmpty()) return;
        EdgeDialog dlg = new EdgeDialog();
        dlg.init(context, this, getString(R.string.edit_an_edge), graph, edgeLocation.getBranch(), false);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String filename, int edit_id) {
                if (edit_id == EdgeDialog.RESULT_OK) {  //edit
                    // The branch captured when the dialog opened is replaced by the one built in
                    // the dialog.
                    replaceEdge(edgeLocation.getBranch(), dlg.getEdge());
                }
            }
        });
    }

    public void confirmNewGraph() {
        ConfirmDialog dlg = new ConfirmDialog();
        dlg.init(context, this, getString(R.string.new_a_graph), getString(R.string.sft_delete), getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String filename, int edit_id) {
                if (edit_id == ConfirmDialog.RESULT_OK) {  //new graph
                    // The current graph stays until the node count is accepted and buildGraph
                    // succeeds.
                    askNodeCount();
                }
            }
        });
    }

    public void askNodeCount() {
        IntInputDialog dlg = new IntInputDialog();
        // Suggests 4, the largest count allowed in restricted mode.
        dlg.setup(context, this, getString(R.string.no_of_nodes), 4);
        dlg.showDialog();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int edit_id) {
                if (edit_id == IntInputDialog.resultOk) {
                    buildGraph(dlg.readValue());
                }
            }
        });
    }

    public void showExportDialog() {
        ExportFormat dlg = new ExportFormat();
        dlg.init(context, this, getString(R.string.export_file_type));
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String fn, int edit_id) {
                if (edit_id == ExportFormat.RESULT_OK) {
                    exportFile(dlg.getSelection());
                }
            }
        });
    }

    public void exportHtml() {
        // The report exporter returns two paths; the second is also passed on as the HTML page to
        // show.
        String[] files = SfgExporter.exportHtmlReport(app, context, this, graph);
        Logger.log("EECAL", "onBtnExportHtml_click: files[0]=" + files[0]);
        Logger.log("EECAL", "onBtnExportHtml_click: files[1]=" + files[1]);

        ArrayList<String> filelist = new ArrayList<>();
        filelist.add(files[0]);
        filelist.add(files[1]);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bAssetFile", false);
        bundle.putString("strHtml", files[1]);
        bundle.putStringArrayList("files", filelist);
        // The bundle keys and values are what the score sheet activity receives as extras.
        bundle.putInt("CALLER_KEY", 0);
        Intent intent = new Intent(context, Activity_score_sheet.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void refreshGraph() {
        adapter.setGraph(graph);
        adapter.notifyDataSetChanged();

        Node[] nodes = graph.getNodes();
        graph.reset();
        // Needs at least one node, since nodes[0] and the last node bound the path search.
        ArrayList nodepaths = graph.findPaths(nodes[0], nodes[nodes.length - 1]);
        SfgBitmap sfg_bmp = new SfgBitmap(context, graph, nodepaths);
        int h = 160;

        //We first render the sfg to know how big it is
        Viewport mysize = new Viewport(0, 0, 160, 160);
        // This first pass fills mysize with the drawing's extent; its bitmap is not kept.
        sfg_bmp.render(context, mysize, h / 2, true);
        Logger.log("EECAL", "show_data_to_control: mysize=" + mysize.getSize());
        //Now adjust left and top
        int yoffset = h / 2;
        // With h = 160 the default offset is 80; a drawing whose top is at -30 is shifted down to
        // 110 so nothing is cut off.
        if (mysize.getTop() < 0) {
            yoffset = (int) (h / 2 + -mysize.getTop());
        }
        if (mysize.getLeft() < 0) {
            // A left edge at -20 widens the viewport from 160 to 180.
            mysize.setWidth(mysize.getWidth() - mysize.getLeft());
        }
        Bitmap bmp = sfg_bmp.render(context, mysize, yoffset, false);
        photoView.setImageBitmap(bmp);

        // The gain is shown for the same paths that were just drawn.
        showGain(nodepaths);
    }

    public void buildGraph(int nnode) {
        // Rejects the request with a notice before any change, so the old graph stays.
        if (restricted && nnode > 4) {
            MessageDialogs.showNoticeNine(context, this);
            return;
        }

        // Counts below two are ignored, because a graph needs distinct first and last nodes.
        if (nnode < 2) return;
        graph = new Graph(nnode);

        Node[] nodes = new Node[nnode];
        for (int i = 0; i < nnode; i++) {
            nodes[i] = new Node("n" + (i + 1));
            graph.addNode(nodes[i]);
        }

        // Chains the nodes with unit-gain branches; three nodes give n1→n2 and n2→n3, each with
        // gain 1.0.
        for (int i = 0; i < nnode - 1; i++) {
            Branch e = new Branch(nodes[i], 1.0, nodes[i + 1]);
            nodes[i].addEdge(e);
        }

        Node[] v = graph.getNodes();
        ArrayList nodepath1 = graph.findPaths(v[0], v[v.length - 1]);
        showGain(nodepath1);
        refreshGraph();
    }
}

/*
 * Writes a Graph to a file in one of four formats chosen by an int code, and builds a text report
 * of Mason's gain formula. export dispatches to the writers; the YAML, JSON and SPICE writers walk
 * graph.getNodes() and each node's edges, taking the first array entry as the source and the last
 * as the sink. exportPng renders through SfgBitmap twice: a measuring pass that only collects
 * viewport points, then a drawing pass. calculationText and exportHtmlReport combine path, loop
 * and gain results with a PNG into an .htm report. Text writers return 0 on success and -1 when an
 * exception is caught, while exportPng has no catch and returns 0.
 */
package sfg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import app.belnerel.Branch;
import app.belnerel.Graph;
import app.belnerel.MasonCalculator;
import app.belnerel.Node;
import app.util.BitmapSaver;
import app.util.CommonUtils;
import app.util.FileStorageUtils;
import app.util.Logger;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public abstract class SfgExporter {
    // Export the current graph in the requested format represented by ExportFormat
    public static int export(Context context, Activity activity, String path, Graph graph,
    int format)
    {
        // Any format code other than YAML, JSON or SPICE falls through to PNG, including unknown
        // values.
        if (format == ExportFormat.YAML)
        {
            return  exportYaml(context,activity, path, graph);
        }
        else if (format == ExportFormat.JSON)
        {
            return  exportJson(context, activity, path, graph);
        }
        else if (format == ExportFormat.SPICE)
        {
            return  exportSpice(context, activity, path, graph);
        }
        else
        {
            return  exportPng(context ,activity, path, graph);
        }
    }

    // Create a graph image file name based on the current timestamp and export the PNG
    public static String newExportPath(Myapp app, Context context,
    Activity activity, Graph graph) {

        // The name has one-second resolution, so two exports within the same second produce the
        // same path.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        long now = System.currentTimeMillis();
        String date = fmt.format(now);
        String path = app.getSharePath() + "/sfg_" + date + ".png";
        // The path is built before export runs and is returned whatever export returns.
        SfgExporter.export(context, activity, path, graph ,  ExportFormat.PNG);
        return path;
    }

    // Export the graph as JSON.
    public static int exportJson(Context context, Activity activity, String path, Graph graph)
    {
        try {
            File file = new File(path);
            // createNewFile returns false for an existing file, but FileOutputStream then
            // truncates it, so an old export at this path is overwritten.
            file.createNewFile();
            FileOutputStream os = new FileOutputStream(file);
            // The inner finally closes the byte stream even when writing throws; on success
            // out.close() runs first and flushes the writer's buffer into os.
            try {

            OutputStreamWriter out = new OutputStreamWriter(os, "UTF-8");

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            String date = fmt.format(now);


            out.append("{\n" );
            out.append("    \"title\" : \"Signal flow graph\",\n" );
            out.append("    \"date\" : \"" + date + "\",\n" );

            Node[] tmp = graph.getNodes();
            // The first and last array entries become start and end; an empty node array throws
            // here, which the outer catch turns into -1.
            Node sour = tmp[0];
            Node sink = tmp[tmp.length - 1];
            out.append("    \"start\" : \"" + jsonEscape(sour.getName()) + "\",\n" );
            out.append("    \"end\" : \"" + jsonEscape(sink.getName()) + "\",\n" );

            out.append("    \"nodes\": [\n");
            for (int i = 0; i < tmp.length; i++) {
                out.append( "    { \n" );
                Node N = tmp[i];
                out.append("      \"node\" : \"" + jsonEscape(N.getName()) + "\", \n");
                out.append( "      \"edges\" : [  \n" );

                for (int j = 0; j < N.getEdges().size(); j++) {
                    out.append( "        { \n" );
                    Branch e = (Branch) N.getEdges().get(j);
                    // The gain is written unquoted as the string form of getValue(), unlike node
                    // names.
                    out.append( "        \"gain\" : " + e.getValue() + ", \n" );
                    out.append( "        \"to\" : \"" + jsonEscape(e.getTo().getName()) + "\"  \n" );
                    // Every element except the last gets a trailing comma; with 3 edges, j=0 and
                    // j=1 write "}," and j=2 writes "}". A node with no edges gets an empty array.
                    if ( j != (N.getEdges().size()-1) )
                    {
                        out.append("        },\n");
                    }
                    else
                    {
                        out.append("        }\n");
                    }
                }
                out.append("      ] \n" );
                if ( i != (tmp.length-1) )
                {
                    out.append("     },\n" );
                }
                else
                {
                    out.append("     }\n" );
                }
            }
            out.append("    ]\n" );

            out.append("}\n");
            out.close();
            } finally {
            os.close();
            }
        } catch (Exception e) {
            // Any failure is logged and reported as -1; whatever was written before the failure
            // stays in the file.
            Logger.error("EECAL","WriteCSV: " + e.getMessage());
            return -1;
        }

        return 0;
    }

    // Render the graph to a PNG bitmap and save it.
    public static int exportPng(Context context, Activity activity, String path, Graph graph)
    {
        // There is no catch here, so an empty node array or a render failure propagates to the
        // caller.
        Node []tmp = graph.getNodes();

        // Forward paths run from the first to the last node, after a reset, just as
        // calculationText does.
        graph.reset();
        ArrayList paths = graph.findPaths(tmp[0],tmp[tmp.length-1]);

        SfgBitmap sfgbmp = new SfgBitmap(context, graph, paths);
        // With is_viewport true, render only feeds points to the viewport through addPoint and
        // draws nothing; the bitmap it returns is discarded.
        Viewport view = new Viewport(0,0,300, 160);
        sfgbmp.render(context, view, 150, true);

        // adjust viewport
        Logger.debug("EECAL","show_data_to_control: mysize="+view.getSize());

        // max_x becomes the node baseline y in the next render. If the measuring pass pushed the
        // top above 0, the baseline moves down by that overflow; a top of -40 gives 150 + 40 =
        // 190.
        int max_x=150;

        // Check top edge of viewport
        if (view.getTop() < 0) {
            max_x = (int) (max_x + (-view.getTop()));
        }

        // Check lower edge of viewport
        if( view.getBottom()<0 )
        {
            // A negative bottom raises the viewport limit by its magnitude.
            view.setLimit(view.getLimit() - view.getBottom() );
        }

        // The same SfgBitmap is reused, so the drawing pass records node positions again;
        // nodeIndex is overwritten with each newly appended entry, so findNode returns the drawing
        // pass positions.
        Bitmap bmp = sfgbmp.render(context, view, max_x, false);
        Logger.debug("EECAL","onBtnGraph_click: bmp="+bmp.getWidth() + " x "+bmp.getHeight());
        // save bitmap to png file ----------------------------------

        BitmapSaver.saveAsPng(bmp,path);
        return 0;
    }

    // Export the graph as a SPICE-style netlist-like description.
    public static int exportSpice(Context context, Activity activity, String path, Graph graph)
    {
        try {
            File file = new File(path);
            file.createNewFile();
            FileOutputStream os = new FileOutputStream(file);
            try {

            OutputStreamWriter out = new OutputStreamWriter(os, "UTF-8");

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            String date = fmt.format(now);

            out.append("* Signal flow graph\n");
            out.append("* " + date + "\n");
            out.append("*====================\n" );

            Node[] tmp = graph.getNodes();
            Node sour = tmp[0];
            Node sink = tmp[tmp.length - 1];
            // Element numbers run across all nodes in node order, then edge order, giving E1, E2
            // and so on.
            int index = 1;
            for (int i=0; i<tmp.length; i++)
            {
                Node N = tmp[i];
                for (int j=0 ; j < N.getEdges().size(); j++)
                {
                    Branch e = (Branch) N.getEdges().get(j);
                    // Each edge becomes "E<n> <from> <to> " followed by the gain's string form.
                    out.append( String.format(Locale.getDefault(), "E%d %s %s ", index, e.getFrom().getName(), e.getTo().getName()) + e.getValue() + "\n" );
                    index+=1;
                }
            }

            // The directive names the first and last nodes of the array as the path's ends.
            out.append(".PATH " + sour.getName() + " "  + sink.getName() + "\n" );
            out.append(".END\n");

            out.close();
            } finally {
            os.close();
            }
        } catch (Exception e) {
            Logger.error("EECAL","WriteCSV: " + e.getMessage());
            return -1;
        }

        return 0;
    }

    // Export the graph as YAML.
    public static int exportYaml(Context context, Activity activity, String path, Graph graph)
    {
        try {
            File file = new File(path);
            file.createNewFile();
            FileOutputStream os = new FileOutputStream(file);
            try {

            OutputStreamWriter out = new OutputStreamWriter(os, "UTF-8");

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            String date = fmt.format(now);

            out.append("# Signal flow graph\n");
            out.append("# " + date + "\n");
            out.append("#====================\n" );

            Node[] tmp = graph.getNodes();
            Node sour = tmp[0];
            Node sink = tmp[tmp.length - 1];
            out.append("sources:\n" );
            out.append("    - " + sour.getName() + "\n" );
            out.append("sinks:\n" );
            out.append("    - " + sink.getName() + "\n" );

            out.append("nodes:\n" );
            for (int i =0 ; i< tmp.length; i++)
            {
                Node N = tmp[i];
                // Source and sink are compared by reference, so only those two entries are left
                // out of the nodes list; with a single node, sour and sink are the same object.
                if ((N != sour) && (N != sink))
                {
                    out.append("    - " + N.getName() + "\n" );
                }
            }

            out.append("edges:\n" );
            for (int i=0; i<tmp.length; i++)
            {
                Node N = tmp[i];
                for (int j=0 ; j < N.getEdges().size(); j++)
                {
                    Branch e = (Branch) N.getEdges().get(j);
                    // Each edge is written as "    from ~> to : gain".
                    out.append("    "+ String.format(Locale.getDefault(), "%s ~> %s : ", e.getFrom().getName(), e.getTo().getName())+ e.getValue() + "\n");
                }
            }

            out.close();
            } finally {
            os.close();
            }
        } catch (Exception e) {
            Logger.error("EECAL","WriteCSV: " + e.getMessage());
            return -1;
        }

        return 0;
    }

    // Build the text with forward paths, loops, gains, determinant, cofactors, and transfer function
    public static String calculationText(Context context, Graph graph)
    {
        Logger.debug("EECAL","get_calculation_text: ");

        StringBuilder s = new StringBuilder();
        final String P = "P";
        final String L = "L";

        Node []tmp = graph.getNodes();
        // Paths are always found between the first and last nodes after a reset, before loops and
        // gains are queried.
        graph.reset();
        ArrayList paths = graph.findPaths(tmp[0],tmp[tmp.length-1]);

        s.append( context.getString(R.string.forward_paths) + "\r\n");
        s.append( formatPathList(paths,P) );
        s.append("\r\n");

        s.append( context.getString(R.string.loops) + "\r\n");
        ArrayList loops = graph.findLoops();
        s.append( formatPathList(loops,L));
        s.append("\r\n");

        s.append( context.getString(R.string.forward_gains) + "\r\n");
        ArrayList gn1 = graph.getPathGains();
        s.append( formatPathList(gn1,P));
        s.append("\r\n");

        s.append( context.getString(R.string.loops_gains) + "\r\n");
        ArrayList gl = graph.getLoopGains();
        s.append( formatPathList(gl,L));
        s.append("\r\n");

        // The calculator gets fresh results from getPathGains and findLoops, called again, rather
        // than the lists printed above.
        MasonCalculator  mc = new MasonCalculator(paths, graph.getPathGains(), graph.findLoops(), graph.getLoopGains());

        double det= mc.determinant();
        s.append("\u0394" + " : " + det + "\r\n");
        // One cofactor is printed per forward path, labelled Δ1 to Δn to match P1 to Pn.
        for (int i=0;i<paths.size(); i++)
        {
            double det_cof= mc.cofactor((ArrayList)paths.get(i));
            String c ="\u0394" + (i+1) + " : " + det_cof +"\r\n";
            s.append(c);
        }

        // The gain has three decimals in the default locale, so the decimal separator may be a
        // comma.
        s.append("TF : 1/\u0394\u2211(Pi\u0394i) = " + String.format(Locale.getDefault(),"%.3f",mc.gain()));

        return s.toString();
    }

    // Export a small HTML report containing the SFG image and the calculation text
    public static  String[] exportHtmlReport(Myapp app, Context context, Activity activity, Graph graph) {

        String[] r = new String[2];

        // export png file
        String p = SfgExporter.newExportPath(app ,context, activity, graph);
        r[0] = p;

        // html  ----------------------------------------------------
        String calculation_text = SfgExporter.calculationText(context, graph );
        // The two placeholders are replaced with the image file name and the calculation text,
        // which is inserted as is inside PRE.
        String html = (
                "<?xml version=\"1.0\"?>\n" +
                        "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                        " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n" +

                        "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n\n" +
                        "<head>  \n" +
                        "  <title>Demo</title>\n" +
                        "  \t<meta charset=\"utf-8\">\t\n" +
                        "  \t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                        "\t<link rel=\"stylesheet\" href=\"my_light.css\">\n" +
                        "</head>\n\n" +
                        "<body>\n" +
                        "<!-- en -->\n" +
                        "<img src = \"{sfg_graph}\" width=\"360px\"    />\n" +
                        " \n " +
                        "<PRE>\n" +
                        "{calculation} </PRE>\n" +
                        " \n" +

                        "  </body>\n" +
                        "</html>"
        ).replace("{sfg_graph}" , CommonUtils.getFileName(p)).replace("{calculation}" , calculation_text);

        // save html to file
        String html_name = CommonUtils.stripExtension(CommonUtils.getFileName(p));
        // The report reuses the image name with its extension swapped, so sfg_<stamp>.png pairs
        // with sfg_<stamp>.htm.
        String htmlPath = app.getSharePath() + "/" + html_name + ".htm";
        FileStorageUtils.writeTextFile(context, html, htmlPath);
        // r[0] holds the image path and r[1] the HTML path.
        r[1] = htmlPath;
        return r;
    }

    // Escape backslashes and double quotes for a JSON string value
    private static String jsonEscape(String s) {
        // String.valueOf turns null into "null". Backslashes are escaped before quotes so the
        // backslashes added for quotes are not doubled; a"b\ becomes a\"b\\.
        return String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // Format lists of path node names or loops
    static public String formatPathList(ArrayList paths, String prefix)
    {
        StringBuilder s = new StringBuilder();
        for (int i=0; i<paths.size(); i++)
        {
            // Entries are numbered from 1 and each item is followed by a space; prefix P with
            // [[a,b],[c]] gives "P1 : a b " and "P2 : c ", each ended by CRLF.
            s.append( prefix + (i+1) +" : ");
            for (int j=0; j<((ArrayList)paths.get(i)).size(); j++)
            {
                s.append( ((ArrayList)paths.get(i)).get(j) + " " );
            }
            s.append("\r\n");
        }
        return s.toString();
    }
}

package sfg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.res.ResourcesCompat;

import app.belnerel.Branch;
import app.belnerel.Graph;
import app.belnerel.Node;
import app.util.DensityUtil;
import app.util.Logger;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Lays out a signal flow graph along its longest forward path: nodes in one row, neighbouring
 * edges as straight lines, longer forward edges as arcs above and backward edges as arcs below.
 * render runs as a dry run collecting bounds into a Viewport, or as a real draw.
 */
public class SfgBitmap {
    public static String TAG = "EECAL";

    // graph data and the recorded node positions
    private Graph graph;
    private ArrayList paths;
    private HashMap nodeIndex;
    private ArrayList nodes;

    // paints for rendering the SFG
    Paint nodePaint;
    Paint accentPaint;
    Paint textPaint;
    Paint linePaint;

    // layout and geometry settings (scaled to screen density)
    final int baseSize = 80;
    float spacing = baseSize;
    final int padX = 16;
    final int padY = 16;
    final int padTop = 16;
    final int padBottom = 16;
    final int startOffset = 20;
    float startX = startOffset;           // x offset of the first node
    float baseY = baseSize;               // baseline y for nodes and labels
    float minGap = padX;
    float labelOffset = padX;
    float labelHeight = padY;
    float textGap = padY;
    int textSize;
    float density;

    /**
     * Layout sizes are given in dp and multiplied by density once here. With density 2.0, spacing
     * becomes 160 px, startX 40 px and the stroke 4 px.
     */
    public SfgBitmap(Context context, Graph graph, ArrayList paths) {
        textSize = context.getResources().getDimensionPixelSize(R.dimen.myFontSize);
        Logger.debug(TAG,"SfgBitmap: scaledSize="+textSize);
        density = DensityUtil.getDensity(context);
        Logger.debug(TAG,"SfgBitmap: density="+density);
        // scale all fixed sizes from dp to px so it fits the current screen density
        startX = startX * density;
        minGap = minGap * density;
        labelOffset = labelOffset * density;
        labelHeight = labelHeight * density;
        textGap = textGap * density;

        this.graph = graph;
        this.paths = paths;
        this.nodeIndex = new HashMap();
        this.nodes = new ArrayList();

        // resolve the colors from the app resources
        int color_orange = ResourcesCompat.getColor(context.getResources(), R.color.circuit_orange, null);
        int color_blue = ResourcesCompat.getColor(context.getResources(), R.color.circuit_blue, null);
        // fill the graph nodes with orange
        nodePaint = new Paint();
        nodePaint.setColor(color_orange);
        nodePaint.setStyle(Paint.Style.FILL);
        nodePaint.setAntiAlias(true);
        // blue fill
        accentPaint = new Paint();
        accentPaint.setColor(color_blue);
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setAntiAlias(true);
        // blue centered text
        textPaint = new Paint();
        textPaint.setColor(color_blue);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // draw graph edges and arrows in orange
        linePaint = new Paint();
        linePaint.setColor(color_orange);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0f * density);
        linePaint.setAntiAlias(true);

        spacing = baseSize * density;
    }

    // draw small arrowheads on straight and arc edges, optionally using viewport coordinates
    private void drawArrowHead(Canvas g, GraphPoint p, boolean is_left, boolean is_viewport, Viewport viewport) {
        float x = p.getX();
        float y = p.getY();
        if (is_left) {
            if (is_viewport) {
                viewport.addPoint((x - 5 * density), (y - 5 * density));
                viewport.addPoint((x - 5 * density), (y + 5 * density));
            } else {
                g.drawLine((x - 5 * density), (y - 5 * density), x, y, linePaint);
                g.drawLine(x, y, (x - 5 * density), (y + 5 * density), linePaint);
            }
        } else {
            if (is_viewport) {
                viewport.addPoint((x + 5 * density), (y - 5 * density));
                viewport.addPoint((x + 5 * density), (y + 5 * density));
            } else {
                g.drawLine((x + 5 * density), (y - 5 * density), x, y, linePaint);
                g.drawLine(x, y, (x + 5 * density), (y + 5 * density), linePaint);
            }
        }
    }

    // render lower feedback arcs and place the branch label below the curve
    private void drawLowerArc(Canvas g, Branch edge, int curIdx, int edgeIdx, GraphPoint p1, GraphPoint p2, boolean is_viewport, Viewport viewport) {
        // barc is the vertical radius of the oval, half its horizontal radius. Example: going back
        // 3 nodes with spacing 160 gives barc 120, so the arc dips 120 px below the row. curIdx >
        // edgeIdx here, so barc is positive.
        float barc = (float) ((curIdx - edgeIdx) * spacing / 2.0 / 2.0);
        if (is_viewport) {
            float x1 = (p1.getX() + p2.getX()) * 0.5f;
            float y1 = (p1.getY() + barc);
            viewport.addPoint(x1, y1);
        } else {
            // Android arc angles run clockwise from three o'clock, so start 0 with sweep 180
            // traces the lower half of the oval.
            g.drawArc(new RectF(p2.getX(), p2.getY() - barc, p1.getX(), p1.getY() + barc), 0, 180, false, linePaint);
        }

        GraphPoint mid = p1.midpoint(p2);
        // The arrow sits at the lowest point of the arc, straight under the chord midpoint.
        mid.setY(p1.getY() + barc);
        drawArrowHead(g, mid, false, is_viewport, viewport);
        Rect rect = measureText(textPaint, edge.formatValue(2));
        if (is_viewport) {
            viewport.addPoint((mid.getX() - rect.width() / 2.0), (p1.getY() + barc + 10 * density + rect.height() + textGap));
            viewport.addPoint((mid.getX() + rect.width() / 2.0), (p1.getY() + barc + 10 * density + rect.height() + textGap));
        } else {
            // The label baseline is 10 dp plus the text height below the arc bottom, so the text
            // clears the arrow.
            g.drawText(edge.formatValue(2), mid.getX(), p1.getY() + barc + 10 * density + rect.height(), textPaint);
        }
    }

    // render upper feedback arcs and keep branch labels above the connecting curve
    private void drawUpperArc(Canvas g, Branch edge, int curIdx, int edgeIdx, GraphPoint p1, GraphPoint p2, boolean is_viewport, Viewport viewport) {
        // Mirror of drawLowerArc with edgeIdx > curIdx. Example: a skip from index 0 to 2 with
        // spacing 160 gives barc 80.
        float barc = (float) ((edgeIdx - curIdx) * spacing / 2.0 / 2.0);
        if (is_viewport) {
            float x1 = (p1.getX() + p2.getX()) * 0.5f;
            float y1 = (p1.getY() - barc);
            viewport.addPoint(x1, y1);
        } else {
            // Start 180 with sweep 180 runs clockwise from nine o'clock through twelve, giving the
            // upper half.
            g.drawArc(new RectF(p1.getX(), p1.getY() - barc, p2.getX(), p2.getY() + barc), 180, 180, false, linePaint);
        }
        GraphPoint mid = p1.midpoint(p2);
        mid.setY(p1.getY() - barc);
        drawArrowHead(g, mid, true, is_viewport, viewport);
        Rect rect = measureText(textPaint, edge.formatValue(2));
        if (is_viewport) {
            viewport.addPoint((mid.getX() - rect.width() / 2.0), (p1.getY() - barc - 10 * density - labelHeight));
            viewport.addPoint((mid.getX() + rect.width() / 2.0), (p1.getY() - barc - 10 * density - labelHeight));
        } else {
            // The baseline is 10 dp above the arc top; the text rises from it, staying clear of
            // the curve.
            g.drawText(edge.formatValue(2), mid.getX(), p1.getY() - barc - 10 * density, textPaint);
        }
    }

    // place node captions below the rendered node row
    private void drawNodeLabels(Canvas g, ArrayList layer, boolean is_viewport, Viewport viewport) {
        // Node i sits at startX + spacing * i, the same formula render uses, so labels line up
        // only when layer is the path render placed.
        for (int i = 0; i < layer.size(); i++) {
            Node N = graph.getNode((String) layer.get(i));
            float x = startX + spacing * i;
            Rect rect = measureText(textPaint, N.getName());
            if (is_viewport) {
                double dx = x;
                viewport.addPoint((dx - rect.width() / 2.0 + labelOffset), (baseY + 10 + rect.height()));
                viewport.addPoint((dx + rect.width() / 2.0 + labelOffset), (baseY + 10 + rect.height()));
            } else {
                // The baseline is the text height plus 10 px below the row, so glyph tops sit
                // under the node circles.
                g.drawText(N.getName(), x, baseY + 10 + rect.height(), textPaint);
            }
        }
    }

    // render adjacent forward edges and anchor the gain label near the branch midpoint
    private void drawStraightEdge(Canvas g, Branch edge, GraphPoint p1, GraphPoint p2, boolean is_viewport, Viewport viewport) {
        if (is_viewport) {
            viewport.addPoint(p1.getX(), p1.getY());
            viewport.addPoint(p2.getX(), p2.getY());
        } else {
            g.drawLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), linePaint);
        }
        GraphPoint mid = p1.midpoint(p2);
        drawArrowHead(g, mid, true, is_viewport, viewport);
        Rect rect = measureText(textPaint, edge.formatValue(2));
        if (is_viewport) {
            viewport.addPoint((mid.getX() - rect.width() / 2.0), (mid.getY() - 10 * density));
            viewport.addPoint((mid.getX() + rect.width() / 2.0 + labelOffset), (mid.getY() - 10 * density));
        } else {
            // All nodes share baseY, so this equals using the midpoint's y.
            g.drawText(edge.formatValue(2), mid.getX(), baseY - 10 * density, textPaint);
        }
    }

    // measure text bounds so labels can be centered and viewport can be sized correctly
    private Rect measureText(Paint textPaint, String text)
    {
        // Bounds are relative to a baseline at the origin; only width and height are used, for
        // centering and vertical offsets.
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds;
    }

    // look up a node's rendered position using the index map
    public GraphPoint findNode(String name) {
        // name must have been placed by render; otherwise get returns null and the int cast throws
        // NullPointerException.
        int idx = (int) nodeIndex.get(name);
        GraphPoint p = (GraphPoint) nodes.get(idx);
        return p;
    }

    // render or dry-run the SFG layout, returning the final bitmap and optionally viewport bounds
    public Bitmap render(Context context, Viewport viewport, double max_x, boolean is_viewport) {

        // Decoded only to reuse its Bitmap.Config for the canvas bitmap.
        Bitmap tmpp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        Bitmap bitmap1 = Bitmap.createBitmap((int) viewport.getWidth(), (int) viewport.getHeight(), tmpp.getConfig());

        // max_x sets the vertical baseline of the node row, not an x value.
        baseY = (float) max_x;
        Canvas g = new Canvas(bitmap1);

        Node[] tmp = graph.getNodes();

        // find the layer / path with maximum nodes
        int i_max = this.indexOfLargestLayer(paths);

        // find the nonmajor nodes
        ArrayList major_path = (ArrayList) paths.get(i_max);
        Set major_path_name = new HashSet();
        Set non_major_path_name = new HashSet();
        Set Allnodes = new HashSet();

        for (int i = 0; i < tmp.length; i++) {
            Allnodes.add(tmp[i].getName());
        }

        for (int i = 0; i < major_path.size(); i++) {
            major_path_name.add((String) major_path.get(i));
        }
        non_major_path_name = NameSets.difference(Allnodes, major_path_name);
        Logger.debug(TAG, "nonMajorPathName: " + non_major_path_name);


        // plot the nodes of the major path in one row
        for (int i = 0; i < major_path.size(); i++) {
            Node N = graph.getNode((String) major_path.get(i));
            float x = startX + spacing * i;
            if (is_viewport) {
                viewport.addPoint(x, baseY);
            } else {
                g.drawCircle(x, baseY, 4 * density, nodePaint);
            }

            // record node pos (x,y)
            GraphPoint p1 = new GraphPoint(x, baseY);
            // nodes only grows, so the second render call appends a fresh set of positions. put
            // overwrites each name's index, so findNode returns the positions from the latest
            // call.
            this.nodeIndex.put(N.getName(), this.nodes.size());
            this.nodes.add(p1);

            Logger.debug(TAG, "node:" + N.getName() + ", x=" + p1.getX() + ", y=" + p1.getY());
        }

        // debug: print the recorded node positions
        for (int i = 0; i < this.nodes.size(); i++) {
            GraphPoint p1 = (GraphPoint) this.nodes.get(i);
            Logger.debug(TAG, "nodePosArray:  x=" + p1.getX() + ", y=" + p1.getY());

        }

        // draw the edges leaving each node of the major path
        for (int i = 0; i < major_path.size(); i++) {
            Node N1 = graph.getNode((String) major_path.get(i));
            GraphPoint p1 = findNode(N1.getName());

            // for all edges start from this node
            for (int j = 0; j < N1.getEdges().size(); j++) {
                Branch e = (Branch) N1.getEdges().get(j);
                Node N2 = e.getTo();
                if (indexOfNode(major_path, N2.getName()) < 0) {
                    continue;
                }
                GraphPoint p2 = findNode(N2.getName());
                Logger.debug(TAG, "srcNode=" + N1.getName() + "->" + N2.getName() + ", (" + p1.getX() + "," + p1.getY() + "->" + p2.getX() + "," + p2.getY());

                // -1 when N2 is not on the major path.
                int idx2 = indexOfNode(major_path, N2.getName());

                // Edges split by index along the major path: next node gives a straight line,
                // further forward an upper arc, earlier a lower arc. An edge to its own node (idx2
                // == i) matches none of the three and is not drawn.
                if ((i + 1) == idx2) {
                    drawStraightEdge(g, e, p1, p2, is_viewport, viewport);
                }

                // forward edge that skips at least one node
                if ((idx2 - i) > 1) {
                    drawUpperArc(g, e, i, idx2, p1, p2, is_viewport, viewport);
                }

                // idx2 < i
                if (idx2 < i) {
                    drawLowerArc(g, e, i, idx2, p1, p2, is_viewport, viewport);
                }
            }
        }

        // draw node label at bottom
        drawNodeLabels(g, major_path, is_viewport, viewport);

        return bitmap1;
    }

    // helper function to get index of a node name in an ArrayList<path>  (path= a list of nodes)
    public int indexOfNode(ArrayList path, String name) {
        for (int i = 0; i < path.size(); i++) {
            String S = (String) path.get(i);
            // Exact, case-sensitive match; the first occurrence wins.
            if (S.compareTo(name) == 0) {
                return i;
            }
        }
        return -1;
    }

    // helper function to find the path with maximum nodes
    public int indexOfLargestLayer(ArrayList paths) {
        // Strict > keeps the earliest of equal-length paths; an empty list returns 0.
        int size_max = 0;
        int i_max = 0;
        for (int i = 0; i < paths.size(); i++) {
            ArrayList p = (ArrayList) paths.get(i);
            if (i == 0) {
                size_max = p.size();
            } else {
                if (p.size() > size_max) {
                    size_max = p.size();
                    i_max = i;
                }
            }
        }
        return i_max;
    }
}

package sfg;

/** A point of the signal-flow graph drawing, in pixels. */
public class GraphPoint {
    private float x, y;

    public GraphPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public GraphPoint midpoint(GraphPoint p) {
        return new GraphPoint((x + p.x) / 2, (y + p.y) / 2);
    }
}

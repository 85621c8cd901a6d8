package sfg;

/** A point of the signal-flow graph drawing, in pixels. */
public class MathUtil {
    private float x, y;

    public MathUtil(float x, float y) {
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

    public MathUtil midpoint(MathUtil p) {
        return new MathUtil((x + p.x) / 2, (y + p.y) / 2);
    }
}

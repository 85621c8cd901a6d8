/*
 * Paints soft shadow pieces: drawCorner fills a pie-shaped arc with a radial gradient, and
 * drawEdge fills a strip with a vertical linear gradient, each drawn under a caller-supplied
 * matrix. Both gradients fade through three alpha tints of one base color that setBaseColor
 * derives. The color and position arrays are static, so every instance refills the same arrays
 * just before building each shader. Both draw methods modify the RectF passed in.
 */
package graphics.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

    private final Path path = new Path();

    private final Paint cornerPaint;
    private final Paint edgePaint;
    private final Paint clipPaint = new Paint();
    private final Paint fillPaint = new Paint();

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    /**
     * Field initializers run before this body, so fillPaint already exists when setBaseColor sets
     * its color.
     */
    public ShadowDrawer(int baseColor) {
        setBaseColor(baseColor);

        clipPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        // Copies the dither flag and fill style from cornerPaint; each paint later gets its own
        // shader.
        edgePaint = new Paint(cornerPaint);
    }

    private static final int[] RADIAL_COLORS = new int[4];
    /**
     * Entries 0 and 3 stay at 0 and 1; drawCorner overwrites entries 1 and 2 on every call.
     */
    private static final float[] RADIAL_POSITIONS = new float[]{0f, 0f, 0.5f, 1f};

    private static final int[] LINEAR_COLORS = new int[3];
    private static final float[] LINEAR_POSITIONS = new float[]{0f, 0.5f, 1f};

    /**
     * Draws a shadowed corner arc with a radial gradient.
     */
    public void drawCorner(Canvas canvas, Matrix rootMatrix, RectF corner, int offset, float start, float sweep) {
        // A negative sweep darkens the gradient toward the rim of the given oval; a positive one
        // shades a ring outside it.
        boolean clockwise = sweep < 0;

        if (clockwise) {
            RADIAL_COLORS[0] = Color.TRANSPARENT;
            RADIAL_COLORS[1] = clearColor;
            RADIAL_COLORS[2] = mediumColor;
            RADIAL_COLORS[3] = darkColor;
        } else {
            // Records the pie wedge of the original oval before it is enlarged so that wedge can
            // be clipped out later.
            path.rewind();
            path.moveTo(corner.centerX(), corner.centerY());
            path.arcTo(corner, start, sweep);
            path.close();

            // Grows the oval outward by offset on every side, so the caller's RectF is changed;
            // colors run dark at the original rim to clear at the new one.
            corner.inset(-offset, -offset);
            RADIAL_COLORS[0] = Color.TRANSPARENT;
            RADIAL_COLORS[1] = darkColor;
            RADIAL_COLORS[2] = mediumColor;
            RADIAL_COLORS[3] = clearColor;
        }

        float radius = corner.width() / 2f;

        // Returns without drawing for an empty oval; in the positive-sweep case the RectF has
        // already been enlarged.
        if (radius <= 0) {
            return;
        }

        // Places the gradient start at the original rim: width 20 grown by offset 5 to 30 gives
        // radius 15, so position 1 = 1 - 5/15 ≈ 0.667 and position 2 ≈ 0.833.
        float radiusPercent = 1f - offset / radius;
        RADIAL_POSITIONS[1] = radiusPercent;
        RADIAL_POSITIONS[2] = radiusPercent + (1 - radiusPercent) / 2;

        Shader radShader = new RadialGradient(corner.centerX(), corner.centerY(), radius, RADIAL_COLORS, RADIAL_POSITIONS, Shader.TileMode.CLAMP);
        cornerPaint.setShader(radShader);

        canvas.save();
        canvas.concat(rootMatrix);
        // After the root matrix, the canvas is scaled vertically by height over width, so the
        // circular gradient is stretched along y.
        canvas.scale(1, corner.height() / corner.width());

        if (!clockwise) {
            // Removes the inner wedge from the clip so the arc drawn next only shades the ring
            // outside the original oval.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clipPaint);
        }
        canvas.drawArc(corner, start, sweep, true, cornerPaint);
        canvas.restore();
    }

    /**
     * Draws a shadowed edge with a vertical linear gradient.
     */
    public void drawEdge(Canvas canvas, Matrix rootMatrix, RectF top, int offset) {
        // Moves only the top edge up by offset: top 10, bottom 20 and offset 4 become top 6,
        // bottom 20, changing the caller's RectF.
        top.bottom = top.bottom + offset;
        top.offset(0, -offset);
        LINEAR_COLORS[0] = clearColor;
        LINEAR_COLORS[1] = mediumColor;
        LINEAR_COLORS[2] = darkColor;
        // The gradient runs from the top edge down, clear at the top through medium to dark at the
        // bottom.
        Shader verticalShader = new LinearGradient(top.left, top.top, top.left, top.bottom, LINEAR_COLORS, LINEAR_POSITIONS, Shader.TileMode.CLAMP);
        edgePaint.setShader(verticalShader);
        canvas.save();
        canvas.concat(rootMatrix);
        canvas.drawRect(top, edgePaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    private int darkColor;
    private int mediumColor;
    private int clearColor;

    public void setBaseColor(int baseColor) {
        // Keeps the base RGB at three alphas, dark being the most opaque and clear fully
        // transparent; fillPaint takes the dark tint.
        darkColor = ColorUtils.setAlphaComponent(baseColor, 0x44);
        mediumColor = ColorUtils.setAlphaComponent(baseColor, 0x14);
        clearColor = ColorUtils.setAlphaComponent(baseColor, 0x00);

        fillPaint.setColor(darkColor);
    }
}

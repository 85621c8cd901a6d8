/*
 * Computes a shadow-tinted form of a colour from theme attributes. The context constructor reads
 * the enable switch, the shadow, highlight and reference colours and the screen density.
 * applyIfEnabled changes only colours whose opaque form equals the reference colour. It blends
 * them toward the shadow colour by an intensity that grows logarithmically with radius, overlays a
 * faint highlight, and restores the input's alpha.
 */
package app.shadow;

import android.content.Context;
import android.graphics.Color;

import app.ids.AttrIds2;

import app.theme.ThemeColors;

import app.attrs.Variable;

import app.color.ColorMath;

public class ShadowStyle {
    /**
     * Math.round(5.1) is 5, the alpha given to the highlight overlay.
     */
    private static final int SHIFT_STEP = (int)Math.round(5.1);

    private final boolean enabled;
    private final int shadowColor;
    private final int highlightColor;
    private final int alphaValue;
    private final float density;

    public ShadowStyle(Context context) {
        this(Variable.readBoolean(context, AttrIds2.shadowEnabled, false),
                ThemeColors.resolveColorOr(context, AttrIds2.shadowColor, Color.TRANSPARENT),
                ThemeColors.resolveColorOr(context, AttrIds2.highlightColor, Color.TRANSPARENT),
                ThemeColors.resolveColorOr(context, AttrIds2.alphaValue, Color.TRANSPARENT),
                context.getResources().getDisplayMetrics().density);
    }

    /**
     * The input is forced opaque before the comparison but alphaValue is compared as stored, so a
     * reference colour with alpha below 255 matches nothing.
     */
    private boolean matchesAlpha(int color) {
        int base = ColorMath.withAlpha(color, 255);
        return base == alphaValue;
    }

    /**
     * Zero or negative density or radius gives 0. Example: density 2 and radius 4 give log1p(2) ≈
     * 1.0986, then 2 + 4.5 × 1.0986 ≈ 6.94, so the method returns about 0.0694; the cap of 1 needs
     * 4.5 × ln(1 + radius/density) to reach 98.
     */
    public float getIntensity(float radius) {
        if (density <= 0f || radius <= 0f) {
            return 0f;
        }

        float normalized = (float)Math.log1p(radius / density);
        float intensity = 2f + 4.5f * normalized;
        return Math.min(intensity / 100f, 1f);
    }

    public int applyShadow(int color, float radius) {
        float intensity = getIntensity(radius);
        int alpha = Color.alpha(color);
        int gradient = ColorMath.withAlpha(color, 255);
        int shadow = ThemeColors.blendColors(gradient, shadowColor, intensity);

        // The overlay is applied only when some shadow is present and a non-transparent highlight
        // colour is configured.
        if (intensity > 0f && highlightColor != Color.TRANSPARENT) {
            int overlay = ColorMath.withAlpha(highlightColor, SHIFT_STEP);
            shadow = ThemeColors.compositeOver(shadow, overlay);
        }

        // The input's original alpha is put back, so translucent colours keep their transparency
        // after tinting.
        return ColorMath.withAlpha(shadow, alpha);
    }

    public int applyIfEnabled(int color, float radius) {
        return enabled && matchesAlpha(color) ? applyShadow(color, radius) : color;
    }

    /**
     * Feeds the reference colour itself through applyIfEnabled, so it is tinted only when shadows
     * are enabled and that colour is opaque; otherwise alphaValue comes back unchanged.
     */
    public int tint(float radius) {
        return applyIfEnabled(alphaValue, radius);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ShadowStyle(boolean enabled, int shadowColor, int highlightColor, int alphaValue, float density) {
        this.enabled = enabled;
        this.shadowColor = shadowColor;
        this.highlightColor = highlightColor;
        this.alphaValue = alphaValue;
        this.density = density;
    }
}

/*
 * Static helpers that turn theme attribute ids into concrete colors and then blend or test them.
 * Lookups go through Variable to get a TypedValue, and the resolvers prefer a referenced resource
 * id, otherwise using the inline data value. The blending helpers scale alpha and hand the
 * compositing itself to ColorMath.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import attrs.Variable;
import compat.IconLoader;
import graphics.ColorMath;

public abstract class ThemeColors {

    /**
     * Returns a color with a modified alpha.
     */
    public static int withAlpha(int color, int alpha) {
        // Scales the existing alpha rather than replacing it: a color alpha of 200 with an alpha
        // argument of 128 gives 200*128/255 = 100 after integer division.
        return ColorMath.withAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    public static int resolveColorOr(Context context, int resId, int defaultColor) {
        Integer color = resolveColorOrNull(context, resId);
        return color != null ? color : defaultColor;
    }

    public static int resolveColorByName(Context context, int resId, String colorName) {
        return resolveTypedColor(context, Variable.getTypedValueByName(context, resId, colorName));
    }

    public static int resolveViewColor(View view, int resId) {
        return resolveTypedColor(view.getContext(), Variable.getViewTypedValue(view, resId));
    }

    public static int resolveViewColorOr(View view, int resId, int defaultColor) {
        // Unlike resolveViewColor, this resolves against the view's context only, not through
        // getViewTypedValue.
        return resolveColorOr(view.getContext(), resId, defaultColor);
    }

    public static Integer resolveColorOrNull(Context context, int resId) {
        TypedValue typedValue = Variable.getTypedValue(context, resId);
        return typedValue == null ? null : resolveTypedColor(context, typedValue);
    }

    public static ColorStateList resolveColorStateList(Context context, int resId) {
        TypedValue typedValue = Variable.getTypedValue(context, resId);
        if (typedValue == null) {
            return null;
        }

        if (typedValue.resourceId != 0) {
            return IconLoader.loadColorStateList(context, typedValue.resourceId);
        }

        // A data value of 0 is treated as unset, so an inline fully transparent black returns
        // null.
        if (typedValue.data != 0) {
            return ColorStateList.valueOf(typedValue.data);
        }

        return null;
    }

    public static boolean isLightColor(int color) {
        // Color 0 is always reported as not light, without computing its luminance.
        return color != 0 && ColorMath.luminance(color) > 0.5d;
    }

    public static int compositeOver(int overlay, int base) {
        // Arguments reach compositeColors in reverse order, with the base first and the overlay
        // second.
        return ColorMath.compositeColors(base, overlay);
    }

    public static int blendColors(int baseColor, int overlayColor, float ratio) {
        // The ratio scales the overlay's own alpha; for example, alpha 255 with ratio 0.5 gives
        // 127.5, which rounds to 128.
        return compositeOver(
                ColorMath.withAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * ratio)),
                baseColor
        );
    }

    public static int blendViewColors(View view, int color1ResId, int color2ResId, float ratio) {
        int color1 = resolveViewColor(view, color1ResId);
        int color2 = resolveViewColor(view, color2ResId);
        return blendColors(color1, color2, ratio);
    }

    private static int resolveTypedColor(Context context, TypedValue typedValue) {
        // A referenced resource is loaded through IconLoader; otherwise the raw data is used as
        // the color.
        if (typedValue.resourceId != 0) {
            return IconLoader.loadColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }

}

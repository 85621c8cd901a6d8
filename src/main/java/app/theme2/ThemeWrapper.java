/*
 * Derives a themed Context from a view's attribute set. It reads a theme-overlay style from the
 * attributes or the style defaults, wraps the context in a ContextThemeWrapper for it, and then
 * layers the theme attribute on top. When no overlay style resolves, or the context is already an
 * androidx ContextThemeWrapper for that same style, the original context is returned unchanged.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.ids.AttrIds2;

public abstract class ThemeWrapper {
    private static final int[] themeAttrs = {
            android.R.attr.theme,
            AttrIds2.theme
    };

    private static final int[] styleAttrs = {
        AttrIds2.themeOverlay
    };

    private static int readThemeResId(Context context, AttributeSet attrs) {
        TypedArray androidThemeAttr = context.obtainStyledAttributes(
                attrs,
                themeAttrs
        );

        // Indexes follow the themeAttrs order: android:theme wins over AttrIds2.theme, and 0 means
        // neither is set. The array is recycled only after both reads.
        int themeResIdFromAndroidThemeAttr = androidThemeAttr.getResourceId(0, 0);
        int themeResIdFromMyThemeAttr = androidThemeAttr.getResourceId(1, 0);
        androidThemeAttr.recycle();

        if (themeResIdFromAndroidThemeAttr != 0) return themeResIdFromAndroidThemeAttr;
        return themeResIdFromMyThemeAttr;
    }

    private static int readStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // defStyleAttr and defStyleRes act as fallbacks when attrs does not set the overlay; 0
        // means none was found.
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleResId = ta.getResourceId(0, 0);
        ta.recycle();
        return styleResId;
    }

    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleResId = readStyleResId(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleResId;

        // Nothing to do without a style or when the context already uses it
        if (styleResId == 0 || alreadyWrapped) return context;

        Context styledContext = new ContextThemeWrapper(context, styleResId);
        int themeResId = readThemeResId(context, attrs);
        if (themeResId != 0) {
            // force=true lets the theme attribute override values the overlay already set.
            styledContext.getTheme().applyStyle(themeResId, true);
        }
        return styledContext;
    }
}

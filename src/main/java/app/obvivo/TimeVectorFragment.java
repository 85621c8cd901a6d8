/*
 * Shows a page in a WebView, choosing one of four bundled HTML assets from two settings: the
 * preference read through PreferenceData.isUseVector and whether DarkModeHelper reports dark mode.
 * JavaScript, built-in zoom and file access are enabled before loading, so the asset page can run
 * its scripts and be zoomed.
 */
package app.obvivo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.aldador.R;

import app.util.DarkModeHelper;

public class TimeVectorFragment extends Fragment {
    //----------------------------------------------------------------------------------------------
    // createView
    //----------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View MyView = inflater.inflate(R.layout.frag_obvivo_time_circuit, null);
        WebView webview;

        webview = (WebView) MyView.findViewById(R.id.webView1);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true); //enable zoom
        webview.getSettings().setAllowFileAccess(true);
        FragmentActivity current_context = getActivity();
        PreferenceData pref_data = new PreferenceData(current_context);
        boolean is_vector = pref_data.isUseVector();
        // The vector preference picks the time_vector pages and otherwise the time pages; within
        // each pair, dark mode picks the _dark variant.
        if (is_vector) {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                webview.loadUrl("file:///android_asset/time_vector.html");
            } else {
                webview.loadUrl("file:///android_asset/time_vector_dark.html");
            }
        } else {
            if (!DarkModeHelper.isDarkMode(getActivity())) {
                webview.loadUrl("file:///android_asset/time.html");
            } else {
                webview.loadUrl("file:///android_asset/time_dark.html");
            }
        }
        return MyView;
    }
    //----------------------------------------------------------------------------------------------
}

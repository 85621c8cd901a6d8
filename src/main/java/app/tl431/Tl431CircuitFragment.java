/*
 * Displays a bundled HTML page in a WebView and picks the dark or light variant from the current
 * dark-mode setting. The choice is made each time the view is created. The fragment holds no state
 * beyond the log tag and a fixed page index.
 */
package app.tl431;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.util.Logger;

import app.util.DarkModeHelper;

public class Tl431CircuitFragment extends Fragment {
    final String tag = "EECAL";

    final int page_index = 0;

    public Tl431CircuitFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(tag, "circuit : onCreateView()");
        View root = inflater.inflate(R.layout.frag_tl431_circuit, null);
        WebView wv;

        wv = (WebView) root.findViewById(R.id.webView1);
        // JavaScript, built-in zoom controls and file access are turned on for the local asset
        // page.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setAllowFileAccess(true);
        // The mode is checked on every onCreateView, so a theme change shows the matching page
        // once the view is recreated.
        if (!DarkModeHelper.isDarkMode(getActivity())) {
            wv.loadUrl("file:///android_asset/tl431/tl431.html");
        } else {
            wv.loadUrl("file:///android_asset/tl431/tl431_dark.html");
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(tag, "Frag_linear_circuit : onDestroyView()");
    }
}

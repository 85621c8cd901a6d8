/*
 * Shows the circuit diagram as a bundled HTML page in a WebView. It loads the dark page when
 * DarkModeHelper reports dark mode and the light page otherwise; nothing is kept between views.
 */
package app.alvevex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.util.DarkModeHelper;
import app.util.Logger;

import com.norritec.aldador.R;

public class SeriesRegCircuitFragment extends Fragment {
    final String tag = "EECAL";
    final int sectionId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        WebView webView;
        Logger.e(tag, "circuit : onCreateView()");
        View root = inflater.inflate(R.layout.frag_reg_galvarix_frag_cir, null);


        webView = root.findViewById(R.id.webView1);
        // JavaScript, built-in zoom controls and file access are all enabled before loading, so
        // the asset page can run scripts and be zoomed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        if (DarkModeHelper.isDarkMode(getActivity()) == false) {
            webView.loadUrl("file:///android_asset/reg_galvarix/reg_galvarix.html");
        } else {
            webView.loadUrl("file:///android_asset/reg_galvarix/reg_galvarix_dark.html");
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e(tag, "Frag_linear_circuit : onDestroyView()");
    }
}

/*
 * Shows the regulator circuit as a packaged HTML page inside a WebView. It picks the light or dark
 * page from the current dark-mode state each time the view is created. It holds no other state and
 * only logs when the view is torn down.
 */
package app.adapter.linear;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.util.DarkModeHelper;
import app.util.Logger;

public class CircuitFragment extends Fragment {
    final String logTag = "EECAL";

    final int calcType = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.e(logTag, "circuit : onCreateView()");
        // Inflated with a null parent, so the root's XML layout params are not applied; the view
        // is returned for the fragment framework to attach.
        View view = inflater.inflate(R.layout.frag_linear_circuit, null);
        WebView webView = view.findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        if (DarkModeHelper.isDarkMode(getActivity()) == false) {
            webView.loadUrl("file:///android_asset/lm317/linear1.html");
        } else {
            webView.loadUrl("file:///android_asset/lm317/linear1_dark.html");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e(logTag, "Frag_linear_circuit : onDestroyView()");
    }

}

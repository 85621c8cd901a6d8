package app.obvivo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.util.DarkModeHelper;

/**
 * Circuit tab of the filter and timer screens: shows the asset page named by pageName(), or its
 * _dark twin in dark mode.
 */
public abstract class PageFragment extends Fragment {
    protected abstract String pageName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_obvivo_time_circuit, container, false);
        WebView webview = view.findViewById(R.id.webView1);
        webview.getSettings().setBuiltInZoomControls(true);
        String dark = DarkModeHelper.isDarkMode(getActivity()) ? "_dark" : "";
        webview.loadUrl("file:///android_asset/" + pageName() + dark + ".html");
        return view;
    }
}

package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.util.DarkModeHelper;

/** The LC circuit's first tab: the circuit and its formula, a page from the assets. */
public class CircuitFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_lc_circuit, null);
        WebView webView = root.findViewById(R.id.webView1);
        webView.loadUrl(DarkModeHelper.isDarkMode(getActivity()) ? "file:///android_asset/lccircuit/lc_dark.html" : "file:///android_asset/lccircuit/lc.html");
        return root;
    }
}

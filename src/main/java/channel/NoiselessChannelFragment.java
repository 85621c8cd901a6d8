package channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import java.util.Locale;

import app.util.CommonUtils;

/**
 * Noiseless channel (Nyquist): C = 2 B log2(M) for a bandwidth B and M signal levels.
 */
public class NoiselessChannelFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_noiseless_channel, container, false);
        v.findViewById(R.id.btn_calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double b = CommonUtils.parseDoubleOr(((EditText) v.findViewById(R.id.et_bandwidth)).getText().toString(), 0);
                int m = CommonUtils.parseIntOr(((EditText) v.findViewById(R.id.et_levels)).getText().toString().trim(), 2);
                TextView result = v.findViewById(R.id.tv_result);
                if (b <= 0 || m < 2) {
                    result.setText(R.string.channel_input_error);
                    return;
                }
                double c = 2 * b * Math.log(m) / Math.log(2);
                result.setText(String.format(Locale.getDefault(), "C = 2 B log2(M) = %.2f bit/s", c));
            }
        });
        return v;
    }
}

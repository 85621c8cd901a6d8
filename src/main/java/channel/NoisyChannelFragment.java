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
 * Noisy channel (Shannon-Hartley): C = B log2(1 + S/N), with S/N given in dB.
 */
public class NoisyChannelFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_noisy_channel, container, false);
        v.findViewById(R.id.btn_calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double b = CommonUtils.parseDoubleOr(((EditText) v.findViewById(R.id.et_bandwidth)).getText().toString(), 0);
                double snrDb = CommonUtils.parseDoubleOr(((EditText) v.findViewById(R.id.et_snr_db)).getText().toString(), 0);
                TextView result = v.findViewById(R.id.tv_result);
                if (b <= 0) {
                    result.setText(R.string.channel_input_error);
                    return;
                }
                double snr = Math.pow(10, snrDb / 10);
                double c = b * Math.log(1 + snr) / Math.log(2);
                result.setText(String.format(Locale.getDefault(), "S/N = %.2f\nC = B log2(1 + S/N) = %.2f bit/s", snr, c));
            }
        });
        return v;
    }
}

package com.norritec.group_control.act_pole_zero_to_pq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.R;

import org.apache.commons.math3.complex.Complex;

import java.util.ArrayList;

import app.math.ComplexFormat;
import app.math.Polynomial;
import app.roots.PolynomialBuilder;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.StringUtils;

/**
 * Poles and zeros to transfer function: the zeros and the poles are edited as root lists in
 * Activity_pole_zero_expansion, and the screen shows P(s) / Q(s), the polynomials with those roots.
 */
public class Activity_pole_zero_2_pq extends AppCompatActivity implements View.OnClickListener {
    static final int REQUEST_ZEROS = 1, REQUEST_POLES = 2;
    Context context = this;
    Button btnZeros, btnPoles;
    TextView tvHtml, tvResult;
    ArrayList<Complex> zeros = new ArrayList<>();
    ArrayList<Complex> poles = new ArrayList<>();

    public void initViews() {
        btnZeros = findViewById(R.id.btn_zeros);
        btnPoles = findViewById(R.id.btn_poles);
        btnZeros.setOnClickListener(this);
        btnPoles.setOnClickListener(this);
        tvHtml = findViewById(R.id.tv_html);
        tvResult = findViewById(R.id.tv_result);
    }

    /** Opens the root list editor; it hands the edited list back under ARRAY_OF_ROOTS_KEY. */
    public void editRoots(boolean polesList) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_KEY", getString(polesList ? R.string.poles : R.string.zeros));
        bundle.putSerializable("ARRAY_OF_ROOTS_KEY", polesList ? poles : zeros);
        bundle.putBoolean("POLES_ZEROS_KEY", polesList);
        Intent intent = new Intent(context, Activity_pole_zero_expansion.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, polesList ? REQUEST_POLES : REQUEST_ZEROS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        ArrayList<Complex> roots = (ArrayList<Complex>) data.getSerializableExtra("ARRAY_OF_ROOTS_KEY");
        if (requestCode == REQUEST_ZEROS) zeros = roots;
        if (requestCode == REQUEST_POLES) poles = roots;
        updateResult();
    }

    public String listRoots(ArrayList<Complex> roots) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < roots.size(); i++) {
            sb.append("  ").append(ComplexFormat.formatComplex(roots.get(i), 4)).append("\n");
        }
        return sb.toString();
    }

    public void updateResult() {
        Polynomial p = new PolynomialBuilder(zeros).build();
        Polynomial q = new PolynomialBuilder(poles).build();
        String s1 = p.get_string("s");
        String s2 = q.get_string("s");
        String line = StringUtils.repeat("-", Math.max(s1.length(), s2.length()));
        String text = p.getHtml("s") + "<br>" + line + "<br>" + q.getHtml("s");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHtml.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvHtml.setText(Html.fromHtml(text));
        }
        btnZeros.setText(getString(R.string.zeros) + " (" + zeros.size() + ")");
        btnPoles.setText(getString(R.string.poles) + " (" + poles.size() + ")");
        tvResult.setText(getString(R.string.zeros) + " :\n" + listRoots(zeros) + "\n"
                + getString(R.string.poles) + " :\n" + listRoots(poles) + "\n"
                + "P(s) = " + s1 + "\nQ(s) = " + s2 + "\n");
    }

    @Override
    public void onClick(View v) {
        if (v == btnZeros) editRoots(false);
        if (v == btnPoles) editRoots(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pole_zero_2_pq);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.poles_zeros_2_transfer_function));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.poles_zeros_2_transfer_function);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Starts with a zero at -1 and poles at -2 and -1 +/- 1j.
        zeros.add(new Complex(-1, 0));
        poles.add(new Complex(-2, 0));
        poles.add(new Complex(-1, 1));
        poles.add(new Complex(-1, -1));
        updateResult();
    }
}

/*
 * Shows the menu of complex-matrix sizes and opens Activity_complex_matrix_nxn for the chosen one.
 * It builds the item list, attaches the adapter and passes the title and size as extras. After the
 * list is set up, onCreate also runs a fixed set of input strings through
 * ComplexFormat.parseComplexTokens and ComplexFormat.parseComplex and logs both results with a
 * flag that shows whether they match.
 */
package com.norritec.group_math_tool.complex_matrix_group;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.math.ComplexFormat;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import org.apache.commons.math3.complex.Complex;
import complexmatrix.ComplexMatrixAdapter;

public class Activity_complex_matrix_main extends MyLangCompat {
    Myapp app;
    Context context = this;
    final String logTag = "EECAL";
    ListView listView;
    ComplexMatrixAdapter adapter;
    ArrayList<ComplexMatrixMain> items = new ArrayList<>();
    final int maxItems = 1000;

    public void initViews() {
        listView = findViewById(R.id.lv);

    }

    /**
     * The position indexes items directly because the adapter was built from the same list. For
     * example, position 3 sends the complex_matrix5x5 title with mat_dim 5.
     */
    public void onItemClicked(int position) {
        Logger.debug(logTag, "ListItem_handler: pos=" + position);
        ComplexMatrixMain item = items.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("strTitle", item.title);
        bundle.putInt("mat_dim", item.matDim);

        Intent i = new Intent(context, item.activityClass);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_matrix_main);

        // orientation
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            // Portrait is requested only when AndroidVersion.getVersion reports below 7.0;
            // otherwise no orientation is requested here.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Get main app
        app = (Myapp) getApplication();
        String title = getString(R.string.complex_matrix);

        setTitle(title);
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.complex_matrix);

        // edge to edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        // Replaces the empty field list, so items and the adapter share one list.
        items = ComplexMatrixMain.buildItems(context);
        adapter = new ComplexMatrixAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemClicked(i);
            }
        });

        // Test: compare parseComplexTokens() with parseComplex()
        String[] test_cases = {
                "+1.2",
                "0",
                "1.2",
                "+1.2",
                "-3.2",
                "-j",
                "j",

                "1+j",
                "1-j",
                "+1+j",

                "3j",
                "-4j",
                "4-j",

                " + 1.2 + 3.6 j ",
                "1.2-2.4i",
                "-1.25+2.45i",
                "-1.2-3.6j",
                "",
        };
        // Each string is parsed both ways and compared with Complex.equals; both values are logged
        // at two decimal places through formatComplex, with the match shown as 1 or 0. The cases
        // cover leading signs, a bare j, i and j suffixes, inner spaces and the empty string.
        for (String s : test_cases) {
            Complex z1 = ComplexFormat.parseComplexTokens(s);
            Complex z2 = ComplexFormat.parseComplex(s);
            boolean same = z1.equals(z2);
            Logger.debug(logTag, "onCreate: s=" + s + ", z1=" + ComplexFormat.formatComplex(z1, 2) + ", z2=" + ComplexFormat.formatComplex(z2, 2) + ", same=" + (same ? "1" : "0"));
        }
    }
}

/*
 * Shows a chart screen: onCreate sets the layout and the title, then reads the "array" parcelable
 * list from the launching intent's extras when any were passed.
 */
package com.norritec.group_ml.act_neural_network.act_chart_nn;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_nn_chart extends AppCompatActivity implements View.OnClickListener {

    List<Float> x_list = new ArrayList<Float>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nn_chart);
        initViews();
        setTitle("Chart");

        // getExtras returns null when the launching intent carried no extras, so the read is
        // guarded.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            args.getParcelableArrayList("array");
        }

    }

    public void initViews() {

    }

    @Override
    public void onClick(View v) {

    }
}

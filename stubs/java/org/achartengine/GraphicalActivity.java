/* Stand-in for AChartEngine's GraphicalActivity (the library is not served by any registry): shows one chart full screen. */
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) getIntent().getSerializableExtra(ChartFactory.DATASET);
        XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER);
        if (dataset == null || renderer == null) {
            finish();
            return;
        }
        setTitle(renderer.getChartTitle());
        setContentView(new GraphicalView(this, dataset, renderer));
    }
}

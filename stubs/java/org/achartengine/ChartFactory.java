/* Stand-in for AChartEngine's ChartFactory (the library is not served by any registry): line chart views and screens. */
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    static final String DATASET = "dataset";
    static final String RENDERER = "renderer";

    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }

    /** An intent for GraphicalActivity (which the app's manifest declares) showing the line chart. */
    public static Intent getLineChartIntent(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        return new Intent(context, GraphicalActivity.class).putExtra(DATASET, dataset).putExtra(RENDERER, renderer);
    }
}

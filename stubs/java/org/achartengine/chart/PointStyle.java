/* Stand-in for AChartEngine's PointStyle (the library is not served by any registry). */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}

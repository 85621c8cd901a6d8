/* Stand-in for MPAndroidChart's XAxis (the library is not served by any registry). */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}

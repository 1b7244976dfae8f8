// Stand-in for MPAndroidChart 3's com.github.mikephil.charting.components.YAxis (not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

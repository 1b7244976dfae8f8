// Stand-in for MPAndroidChart 3's com.github.mikephil.charting.formatter.IAxisValueFormatter (not served here).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}

// Stand-in for MPAndroidChart 3's com.github.mikephil.charting.components.Legend (not served here): only its on/off switch.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    /**
     * Stored only: no legend is drawn, unlike MPAndroidChart.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}

// Stand-in for MPAndroidChart 3's com.github.mikephil.charting.components.Description (not served here): the chart's caption text.
package com.github.mikephil.charting.components;

public class Description {

    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}

// Stand-in for MPAndroidChart 3's com.github.mikephil.charting.charts.LineChart (not served here): draws its entries as a line, or its no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Extends View directly, whereas the library's LineChart descends from a ViewGroup-based chart
 * class.
 */
public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.BLACK;
    private int mGridBackgroundColor = Color.LTGRAY;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mPinchZoom;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** Kept only: the grid background is not drawn (as in the real chart unless switched on). */
    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    /** Kept only: the stand-in does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Kept only: the stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Unlike the library, this draws no axis lines, grid lines, y-axis labels or legend, whatever
     * their settings, and places x labels at each entry's own x value rather than at granularity
     * steps.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(mNoDataTextColor);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }

        // The plotted range is the exact min and max of all entries, without the library's default
        // extra space above and below on the y axis; a flat range is widened by one each way.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX == minX) {
            minX -= 1;
            maxX += 1;
        }
        if (maxY == minY) {
            minY -= 1;
            maxY += 1;
        }

        float text = mPaint.getTextSize();
        boolean labelsBottom = mXAxis.isDrawLabelsEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean labelsTop = mXAxis.isDrawLabelsEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = text, right = getWidth() - text;
        float top = text * (labelsTop ? 2.5f : 1.5f);
        float bottom = getHeight() - text * (labelsBottom ? 2.5f : 1f);
        float sx = (right - left) / (maxX - minX);
        float sy = (bottom - top) / (maxY - minY);

        for (LineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - minX) * sx;
                float y = bottom - (e.getY() - minY) * sy;
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(left + (set.getEntryForIndex(n - 1).getX() - minX) * sx, bottom);
                fill.lineTo(left + (set.getEntryForIndex(0).getX() - minX) * sx, bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(text / 5);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - minX) * sx;
                float y = bottom - (e.getY() - minY) * sy;
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, text / 3, mPaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf(e.getY()), x, y - text / 2, mPaint);
                }
                if (labelsBottom || labelsTop) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(mXAxis.getFormattedLabel(e.getX()), x, labelsBottom ? bottom + text * 1.5f : top - text, mPaint);
                }
            }
        }

        if (mDescription != null && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, getHeight() - text / 4, mPaint);
        }
    }
}

// Stand-in for New Relic's com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation (not served here): hands on to BitmapFactory.
package com.newrelic.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapFactoryInstrumentation {

    private BitmapFactoryInstrumentation() { }

    public static Bitmap decodeResource(Resources res, int id) {
        // Passes straight through, recording no trace.
        return BitmapFactory.decodeResource(res, id);
    }
}

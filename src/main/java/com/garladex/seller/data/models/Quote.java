package com.garladex.seller.data.models;

import java.io.Serializable;

/**
 * Price range of a version; -1 when there is no price information.
 */
public class Quote implements Serializable {
    /**
     * Gson fills these. A field absent from the JSON reads 0, not -1.
     */
    private float min;
    private float max;
    private float fipe;

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getFipe() {
        return fipe;
    }
}

package com.garladex.seller.data.models;

import java.io.Serializable;

/**
 * One row of the car catalogue lists: make, model, year, version (ref + value) or km (amount + value).
 */
public class TextItem implements Serializable {
    private int id;
    /**
     * Make, model, year and version lists sort on this with compareTo, so it must be non-null.
     */
    private String value;
    private String ref;
    /**
     * Km lists sort on this. It is 0 when absent.
     */
    private int amount;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getRef() {
        return ref;
    }

    public int getAmount() {
        return amount;
    }
}

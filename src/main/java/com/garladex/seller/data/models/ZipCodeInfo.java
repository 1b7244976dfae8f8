/*
 * Result of a CEP lookup, filled by Gson by field name; a field stays null when the backend omits
 * it.
 */
package com.garladex.seller.data.models;

import java.io.Serializable;

public class ZipCodeInfo implements Serializable {
    private String address;
    private String complement;

    public String getAddress() {
        return address;
    }

    public String getComplement() {
        return complement;
    }
}

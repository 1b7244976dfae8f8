/*
 * Immutable address for a home inspection. The backend client serialises it as JSON, cep included
 * although it has no getter, and VenuesResponse.atHome turns it into a short address line.
 */
package com.garladex.seller.data.models;

import java.io.Serializable;

/**
 * Address typed for an inspection at home.
 */
public class HomeInfo implements Serializable {
    private String cep;
    private String address;
    private String number;
    private String complement;

    public HomeInfo(String cep, String address, String number, String complement) {
        this.cep = cep;
        this.address = address;
        this.number = number;
        this.complement = complement;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getComplement() {
        return complement;
    }
}

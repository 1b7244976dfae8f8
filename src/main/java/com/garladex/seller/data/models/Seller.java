/*
 * Mutable lead that the sale screen fills step by step, first the car choices and then the contact
 * data, before posting it to the leads endpoint. By default Gson leaves null fields out, so unset
 * strings are not sent, while km and armored go as 0 and false. The backend's answer is parsed
 * into a second instance, and its id is copied back into the first.
 */
package com.garladex.seller.data.models;

import java.io.Serializable;

/**
 * The lead: the seller's contact and the car chosen for the sale. The id comes from the backend.
 */
public class Seller implements Serializable {
    /**
     * Null until the lead has been sent; the booking and payment calls send it as sellerId.
     */
    private String id;
    private String name;
    private String email;
    private String phone;
    private String make;
    private String model;
    private String year;
    /**
     * The version value chosen in the car list, later sent unchanged to the quote call.
     */
    private String version;
    private int km;
    private boolean armored;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public boolean isArmored() {
        return armored;
    }

    public void setArmored(boolean armored) {
        this.armored = armored;
    }
}

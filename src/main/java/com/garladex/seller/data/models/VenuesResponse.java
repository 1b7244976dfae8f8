/*
 * Inspection venue as listed by the venues endpoint, plus a client-side selected flag for the
 * list. Identity is the id alone, so a venue fetched again equals the one held from before. atHome
 * builds a venue with no id that carries only the seller's address; SaleActivity passes it to the
 * summary for home inspections.
 */
package com.garladex.seller.data.models;

import java.io.Serializable;
import java.util.List;

public class VenuesResponse implements Serializable {
    private String id;
    private String officialName;
    private String photo;
    private Location location;
    private List<Schedule> schedules;
    private boolean enabled;
    private boolean deleted;
    private boolean atHome;
    /**
     * Client-side flag; it is not part of equals or hashCode.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getOfficialName() {
        return officialName;
    }

    public String getPhoto() {
        return photo;
    }

    public Location getLocation() {
        return location;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isAtHome() {
        return atHome;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // A venue with no id equals only itself, so two venues made by atHome never match each
        // other.
        return this == o || o instanceof VenuesResponse && id != null && id.equals(((VenuesResponse) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * The place of an inspection at home: the seller's own address.
     */
    public static VenuesResponse atHome(HomeInfo home) {
        VenuesResponse venue = new VenuesResponse();
        venue.atHome = true;
        venue.location = new Location();
        // For example, address "Rua A" and number "10" give "Rua A, 10". The complement is left
        // out, and latitude and longitude stay 0.
        venue.location.shortAddress = home.getAddress() + ", " + home.getNumber();
        return venue;
    }

    public static class Location implements Serializable {
        private double latitude;
        private double longitude;
        private String shortAddress;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getShortAddress() {
            return shortAddress;
        }
    }

    /**
     * Opening hours of one week day: day in lowercase English ("monday"), timeframes as
     * ["09:00", "10:00"] pairs in São Paulo time.
     */
    public static class Schedule implements Serializable {
        private String day;
        private List<String[]> timeframes;

        public String getDay() {
            return day;
        }

        public List<String[]> getTimeframes() {
            return timeframes;
        }
    }
}

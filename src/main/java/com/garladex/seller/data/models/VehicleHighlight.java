/*
 * Row model for the inspection highlights: a name, an optional value and a drawable resource id.
 * Equality and hash look only at name and value. Two rows with the same text but different icons
 * therefore count as equal, so list methods such as contains or remove match rows by their text.
 */
package com.garladex.seller.data.models;

import com.garladex.seller.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named row of the inspection report (observation, option or the plate), with an icon drawable.
 */
public class VehicleHighlight implements Serializable {
    private String name;
    private String value;
    private int icon;

    public VehicleHighlight(String name, String value, int icon) {
        this.name = name;
        this.value = value;
        this.icon = icon;
    }

    /**
     * One row per option name, without value.
     */
    public static List<VehicleHighlight> getListFromStringArray(String[] names) {
        List<VehicleHighlight> list = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                // Option rows have no value and all share the same features icon.
                list.add(new VehicleHighlight(name, null, R.drawable.funcionalidades));
            }
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VehicleHighlight)) {
            return false;
        }
        VehicleHighlight other = (VehicleHighlight) o;
        // Null-safe field comparison, so two rows with null names and null values are equal.
        return (name == null ? other.name == null : name.equals(other.name))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        // Ignores icon, like equals, so equal rows always hash alike.
        return (name == null ? 0 : name.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }
}

/*
 * Read-only models that Gson fills from the auction endpoint by field name, so each private field
 * name is the JSON key it reads. Missing keys stay null, 0 or false. The nested types make up the
 * inspection report: observations, option lists, approved and not-approved details grouped by
 * section, and point totals. Every class implements Serializable, so a whole auction, nested parts
 * included, can be written as one object.
 */
package com.garladex.seller.data.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An auction of the seller's car, with its bids and inspection report. Times are epoch millis.
 */
public class AuctionInfo implements Serializable {
    private String id;
    private String make;
    private String model;
    private String year;
    private String plate;
    private String status;
    private long endTime;
    private long checkinTime;
    private String[] photos;
    /**
     * Bids in the order the backend sends them; null when the key is absent.
     */
    private List<Bid> bids;
    private int dealersAmount;
    private int dealersOnline;
    private int dealersWatched;
    private Inspection inspection;

    public String getId() {
        return id;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getYear() {
        return year;
    }

    public String getPlate() {
        return plate;
    }

    public String getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCheckinTime() {
        return checkinTime;
    }

    public String[] getPhotos() {
        return photos;
    }

    public List<Bid> getBids() {
        return bids;
    }

    public int getDealersAmount() {
        return dealersAmount;
    }

    public int getDealersOnline() {
        return dealersOnline;
    }

    public int getDealersWatched() {
        return dealersWatched;
    }

    public Inspection getInspection() {
        return inspection;
    }

    /**
     * A single dealership offer, with its creation time in epoch millis.
     */
    public static class Bid implements Serializable {
        private float amount;
        private String dealership;
        private long createdAt;

        public float getAmount() {
            return amount;
        }

        public String getDealership() {
            return dealership;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }

    public static class Inspection implements Serializable {
        private List<VehicleHighlight> observations;
        private Options options;
        private InspectionDetail details;
        private InspectionPoints points;

        /**
         * Mutable: the summary page inserts the plate row into it.
         */
        public List<VehicleHighlight> getObservations() {
            // The list is created on first access, so callers can add rows even when the JSON had
            // no observations. Later calls return the same list, so insertions persist.
            if (observations == null) {
                observations = new ArrayList<>();
            }
            return observations;
        }

        public Options getOptions() {
            return options;
        }

        public InspectionDetail getDetails() {
            return details;
        }

        public InspectionPoints getPoints() {
            return points;
        }
    }

    /**
     * Plain arrays of option names, either of which may be null.
     * VehicleHighlight.getListFromStringArray accepts that shape, null included.
     */
    public static class Options implements Serializable {
        private String[] comfort;
        private String[] safety;

        public String[] getComfort() {
            return comfort;
        }

        public String[] getSafety() {
            return safety;
        }
    }

    public static class InspectionDetail implements Serializable {
        private InspectionItem approved;
        private InspectionItem notApproved;

        public InspectionItem getApproved() {
            return approved;
        }

        public InspectionItem getNotApproved() {
            return notApproved;
        }
    }

    /**
     * Inspected rows grouped by name ("Visual", "Mecanica", ...), in the backend's order.
     */
    public static class InspectionItem implements Serializable {
        private Map<String, List<InspectionData>> groups;

        /**
         * Builds a new list on every call, with one group per map entry in iteration order; the
         * row lists are shared, not copied. A null map gives an empty list. For example,
         * {"Visual": [a, b], "Mecanica": [c]} gives two groups of sizes 2 and 1.
         */
        public List<InspectionGroup> getGroupedData() {
            List<InspectionGroup> grouped = new ArrayList<>();
            if (groups != null) {
                for (Map.Entry<String, List<InspectionData>> group : groups.entrySet()) {
                    grouped.add(new InspectionGroup(group.getKey(), group.getValue()));
                }
            }
            return grouped;
        }
    }

    /**
     * Point totals of the inspection, left at 0 when the backend omits them.
     */
    public static class InspectionPoints implements Serializable {
        private int approvedPoints;
        private int notApprovedPoints;

        public int getApprovedPoints() {
            return approvedPoints;
        }

        public int getNotApprovedPoints() {
            return notApprovedPoints;
        }
    }

    /**
     * One inspected row: its text and an optional photo, null when absent.
     */
    public static class InspectionData implements Serializable {
        private String text;
        private String photo;

        public String getText() {
            return text;
        }

        public String getPhoto() {
            return photo;
        }
    }
}

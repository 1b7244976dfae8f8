package com.garladex.seller.data.models;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * An inspection slot: start and end in epoch millis, slots = places left (0 is full).
 */
public class Slot implements Serializable {
    private String id;
    private long startTime;
    private long endTime;
    private int slots;
    /**
     * dayOfMonth and selected have setters for the slot picker to fill on the device.
     */
    private int dayOfMonth;
    private boolean selected;

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSlots() {
        return slots;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One row of the slot picker: the slots of several days sharing one time label.
     */
    public static class SlotsPerTime implements Serializable {
        private String slotTime;
        private LinkedList<Slot> slots;

        public SlotsPerTime(String slotTime, LinkedList<Slot> slots) {
            this.slotTime = slotTime;
            this.slots = slots;
        }

        /**
         * Equal labels give equal ids, while different labels can still collide. slotTime must be
         * non-null.
         */
        public int getId() {
            return slotTime.hashCode();
        }

        public String getSlotTime() {
            return slotTime;
        }

        public LinkedList<Slot> getSlots() {
            return slots;
        }
    }
}

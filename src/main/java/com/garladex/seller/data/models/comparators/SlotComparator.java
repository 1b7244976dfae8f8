/*
 * Orders slots by ascending startTime, with equal times giving 0. It compares with < and == rather
 * than subtracting, so a large long difference can't overflow an int result.
 */
package com.garladex.seller.data.models.comparators;

import com.garladex.seller.data.models.Slot;

import java.util.Comparator;

/**
 * Orders slots by start time.
 */
public class SlotComparator implements Comparator<Slot> {
    @Override
    public int compare(Slot lhs, Slot rhs) {
        return lhs.getStartTime() < rhs.getStartTime() ? -1 : (lhs.getStartTime() == rhs.getStartTime() ? 0 : 1);
    }
}

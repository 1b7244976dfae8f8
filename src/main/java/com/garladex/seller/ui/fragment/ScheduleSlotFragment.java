/*
 * Shows the available time slots in a SlotPicker and reports the picked one to the host. The slots
 * argument is regrouped by time range, so each key holds every slot, from any day, that starts and
 * ends at the same clock times. The groups are ordered by start time and passed to the picker
 * along with the day range from minDay and maxDay. A pick goes to the host's onSlotSelected,
 * always with isAtHome set to false.
 */
package com.garladex.seller.ui.fragment;

import android.content.Context;

import com.garladex.seller.R;
import com.garladex.seller.data.models.Slot;
import com.garladex.seller.ui.widgets.SlotPicker;
import com.garladex.seller.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.f_schedule_slot)
public class ScheduleSlotFragment extends BaseFragment {

    /**
     * Set in onAttach and stays null if the host does not implement ScheduleSlotListeners.
     */
    private ScheduleSlotListeners mListener;

    @ViewById(R.id.f_schedule_slot_slotpicker)
    SlotPicker slotPicker;

    /**
     * The argument map of slot lists. init reads it through a copy and removes no entries from it.
     */
    @FragmentArg
    HashMap<String, LinkedList<Slot>> slots;
    @FragmentArg
    int minDay;
    @FragmentArg
    int maxDay;

    public interface ScheduleSlotListeners {
        void onSlotSelected(Slot slot, boolean isAtHome);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            mListener = (ScheduleSlotListeners) context;
        }
        catch(ClassCastException cce){
            log.e(cce.getLocalizedMessage());
        }
    }

    @AfterViews
    public void init(){
        // Keeps insertion order, so the later sort can fix the order in which the picker shows the
        // groups.
        LinkedHashMap<String, LinkedList<Slot>> slotsByTime = new LinkedHashMap<>();

        // The iterator removes entries from this copy, which leaves the argument map's own entries
        // in place.
        HashMap<String, LinkedList<Slot>> slotsTemp = new HashMap<>(slots);
        Iterator<Map.Entry<String, LinkedList<Slot>>> it = slotsTemp.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, LinkedList<Slot>> pair = it.next();

            for(Slot slot : pair.getValue()){
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(slot.getStartTime()));

                // The key is the start hour and minute, then a newline, then the end hour and
                // minute, read in the device's default time zone.
                String time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + Utils.formatInteger(calendar.get(Calendar.MINUTE),2);

                // The calendar still holds the start time, so the slot is shown under the day it
                // starts, even when it ends after midnight.
                slot.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));

                calendar.setTime(new Date(slot.getEndTime()));

                time += "\n" + calendar.get(Calendar.HOUR_OF_DAY) + ":" + Utils.formatInteger(calendar.get(Calendar.MINUTE),2);

                // Slots with the same range on different days join one list.
                LinkedList<Slot> mapSlots = slotsByTime.get(time);

                if(mapSlots == null){
                    mapSlots = new LinkedList<>();
                    slotsByTime.put(time, mapSlots);
                }

                mapSlots.add(slot);
            }

            it.remove();
        }

        // Reorders slotsByTime in place, so the picker receives the groups sorted.
        sortHashMapByValue(slotsByTime);

        slotPicker.setMinMaxDays(minDay, maxDay);
        slotPicker.setDays(Calendar.getInstance());
        slotPicker.setSlots(slotsByTime);
        slotPicker.setListener(new SlotPicker.SlotPickerListeners() {
            @Override
            public void onSlotSelected(Slot slot) {
                mListener.onSlotSelected(slot, false);
            }
        });

        log.d(slotsByTime.entrySet().isEmpty() + "");
    }

    /**
     * Reorders the map's entries by the start time of each key's first slot.
     */
    public void sortHashMapByValue(LinkedHashMap<String, LinkedList<Slot>> map) {
        // The keys are sorted in a separate list because a LinkedHashMap cannot be reordered
        // directly.
        ArrayList<String> keys = new ArrayList<>();
        keys.addAll(map.keySet());

        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                LinkedList<Slot> val1 = map.get(lhs);
                LinkedList<Slot> val2 = map.get(rhs);

                if(val1.isEmpty() && val2.isEmpty()){
                    return 0;
                }

                // The group whose first slot starts earlier comes first.
                return (int) (val1.get(0).getStartTime() - val2.get(0).getStartTime());
            }
        });

        LinkedHashMap<String, LinkedList<Slot>> sorted = new LinkedHashMap<>();
        for (String key : keys) {
            sorted.put(key, map.get(key));
        }
        // Clearing and refilling the same map keeps the caller's reference while changing its
        // iteration order to the sorted key order.
        map.clear();
        map.putAll(sorted);
    }
}

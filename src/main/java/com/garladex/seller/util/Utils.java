/*
 * Collects static helpers for text, dates, locale and views. The date helpers format and parse
 * with Locale.US patterns, and most use the JVM default time zone, which changeLocale resets for
 * both java.util and Joda-Time. getSlotDates turns a venue's weekly schedule into UTC start and
 * end strings for a run of days, walking a Calendar the caller passes in and padding hours with
 * formatInteger. The remaining helpers stand alone: joining and casing strings, email checks,
 * lookups from Calendar constants to string resources, keyboard hiding and bitmap scaling.
 */
package com.garladex.seller.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonArray;
import com.garladex.seller.R;
import com.garladex.seller.data.models.VenuesResponse;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Utils {

    public static final String TZ_SAO_PAULO = "America/Sao_Paulo";
    /**
     * Slot times carry no zone or millis; getDate(Calendar, String) builds this shape field by
     * field.
     */
    public static final String SLOTS_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String SUMMARY_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static final String SLOTS_SERVER_DATE_FORMAT = "M/d/yyyy";
    /**
     * Holds only the date part and the trailing T; getSlotDates appends the hour, minutes and
     * ":00.000Z" itself.
     */
    public static final String SLOTS_DATE_FORMAT = "yyyy-MM-dd'T'";

    /**
     * Splits on runs of whitespace and rejoins with single spaces, so "hELLO   wORLD" becomes
     * "Hello World".
     */
    public static String toTitleCase(String input) {
        // \\s - all white space chars + - one or more
        String[] parts = input.split("[\\s]+");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].substring(0, 1).toUpperCase() + parts[i].substring(1).toLowerCase();
        }
        return TextUtils.join(" ", parts);
    }

    /**
     * Prefixes every element with the delimiter, then drops the first occurrence, e.g. {"a","b"}
     * with ", " gives ", a, b" and then "a, b"; an empty array gives "".
     */
    public static String join(String[] strings, String delimiter){
        String out = "";
        for (String string:strings){
            out+=delimiter+ string; //fIXME no need todo so much string concats. Should use a StringBuilder instead
        }
        // The delimiter is quoted, since replaceFirst takes a regex and "." or "|" would match
        // something other than the leading delimiter.
        out = out.replaceFirst(Pattern.quote(delimiter), "");
        return out;
    }

    /**
     * Copies the list into an array and reuses the array version, so both give the same output.
     */
    public static String join(List<String> strings, String delimiter){
        return join(strings.toArray(new String[strings.size()]), delimiter);
    }

    public static boolean isValidEmail(String email) {
        // Empty input returns false before the pattern runs.
        return !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Moves startDate forward one day per iteration, so the caller's Calendar ends
     * numberDaysToRequest days past where it began. Each timeframe of the matching weekday adds
     * one two-element [start, end] array, and days with no schedule or no timeframes add nothing.
     */
    public static JsonArray getSlotDates(Calendar startDate, int numberDaysToRequest, List<VenuesResponse.Schedule> schedules) {
        JsonArray dateSlots = new JsonArray();
        for (int x = 0; x < numberDaysToRequest; x++) {
            // Weekday names are forced to English and lower case, e.g. "monday", so they match
            // Schedule.getDay() whatever the device locale.
            String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(startDate.getTime()).toLowerCase();
            List<String[]> timeframes = null;
            for (VenuesResponse.Schedule schedule: schedules) {
                // The first schedule for the day wins, and later ones for the same day are
                // ignored.
                if ( schedule.getDay().equals(day) ) {
                    timeframes = schedule.getTimeframes();
                    break;
                }
            }
            if ( timeframes!=null && timeframes.size()!=0 ) {
                for (String[] timeframe : timeframes) {
                    JsonArray timeframeArray = new JsonArray();

                    // Each timeframe holds "HH:mm" strings, the start at index 0 and the end at
                    // index 1, and the minutes are copied through unchanged.
                    String[] startTimes = timeframe[0].split(":");
                    // Adds 3 to the hour to turn Sao Paulo local time into the UTC "Z" string,
                    // e.g. "09:30" becomes "12:30:00.000Z". The hour is set on a copy of the day,
                    // so from 21:00 it wraps and the date moves to the next day.
                    Calendar startUtc = (Calendar) startDate.clone();
                    startUtc.set(Calendar.HOUR_OF_DAY, Integer.valueOf(startTimes[0]) + 3);
                    String startTime = Utils.formatInteger(startUtc.get(Calendar.HOUR_OF_DAY), 2) + ":" + startTimes[1];
                    timeframeArray.add(Utils.getFormattedDateTime(startUtc.getTime(), SLOTS_DATE_FORMAT) + startTime + ":00.000Z");

                    String[] endTimes = timeframe[1].split(":");
                    // Cloning from startDate again, not from startUtc, puts the end on the
                    // original day before its own shift; an end of 22:00 becomes 01:00 of the next
                    // day.
                    Calendar endUtc = (Calendar) startDate.clone();
                    endUtc.set(Calendar.HOUR_OF_DAY, Integer.valueOf(endTimes[0]) + 3);
                    String endTime = Utils.formatInteger(endUtc.get(Calendar.HOUR_OF_DAY), 2) + ":" + endTimes[1];
                    timeframeArray.add(Utils.getFormattedDateTime(endUtc.getTime(), SLOTS_DATE_FORMAT) + endTime + ":00.000Z");

                    dateSlots.add(timeframeArray);
                }
                // The day advances only after all timeframes are built, which is why each one
                // clones startDate instead of changing it.
                startDate.add(Calendar.DATE, 1);
            } else {
                startDate.add(Calendar.DATE, 1);
            }

        }
        return dateSlots;
    }

    public static String getFormattedDateTime(Date date, String format) {
        // Locale.US keeps digits and names in English form whatever the device locale, and the
        // zone is the JVM default.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

        return sdf.format(date);
    }

    public static String getFormattedDateTime(Date date, String format, String timezone) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        // Formats the same instant in the named zone; TimeZone.getTimeZone falls back to GMT for
        // an unknown ID.
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));

        return sdf.format(date);
    }

    public static String formatFloat(float number, int nrFractionDigits) {
        DecimalFormat df;
        // A digit count of zero or less returns an empty string instead of a number.
        if (nrFractionDigits <= 0) {
            return "";
        } else {
            String format = "";
            for (int i = 0; i < nrFractionDigits; i++) {
                format += "#";
            }
            // Builds "#." plus one # per digit, so 3.14159 with 2 gives "3.14", and trailing zeros
            // are dropped, so 2.5 gives "2.5".
            df = new DecimalFormat("#." + format);
        }

        return df.format(number);
    }

    /**
     * Pads with leading zeros to at least the given number of places, e.g. 5 with 2 gives "05",
     * while wider numbers keep all their digits, so 123 gives "123".
     */
    public static String formatInteger(int number, int digits) {
        String format = "";
        for (int i = 0; i < digits; i++) {
            format += "0";
        }

        DecimalFormat df = new DecimalFormat(format);

        return df.format(number);
    }

    public static Date getDate(String dateString, String format, String timezone) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        // A null timezone leaves the parser on the JVM default zone.
        if ( timezone!=null ) {
            sdf.setTimeZone(TimeZone.getTimeZone(timezone));
        }

        // Throws ParseException when the start of the string does not match the format.
        return sdf.parse(dateString);
    }

    /**
     * Transform a local date to an UTC date
     */
    public static Date getUTCDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.setTimeZone(TimeZone.getTimeZone("UTC"));

        return c.getTime();
    }

    /**
     * Get week day string
     * @param day : Calendar.DayOfWeek
     * @return week day string
     */
    public static String getWeekDayString(int day, Context context) {
        // Any value outside Calendar.SUNDAY to Calendar.SATURDAY falls through to an empty string.
        switch (day) {
            case Calendar.SUNDAY:
                return context.getString(R.string.sunday);

            case Calendar.MONDAY:
                return context.getString(R.string.monday);

            case Calendar.TUESDAY:
                return context.getString(R.string.tuesday);

            case Calendar.WEDNESDAY:
                return context.getString(R.string.wednesday);

            case Calendar.THURSDAY:
                return context.getString(R.string.thursday);

            case Calendar.FRIDAY:
                return context.getString(R.string.friday);

            case Calendar.SATURDAY:
                return context.getString(R.string.saturday);
        }

        return "";
    }

    /**
     * Get month string
     * @param month : Calendar.Month
     * @return month string
     */
    public static String getMonthString(int month, Context context) {
        // Calendar month constants are zero-based, JANUARY being 0, and any other value returns an
        // empty string.
        switch (month) {
            case Calendar.JANUARY:
                return context.getString(R.string.january);

            case Calendar.FEBRUARY:
                return context.getString(R.string.february);

            case Calendar.MARCH:
                return context.getString(R.string.march);

            case Calendar.APRIL:
                return context.getString(R.string.april);

            case Calendar.MAY:
                return context.getString(R.string.may);

            case Calendar.JUNE:
                return context.getString(R.string.june);

            case Calendar.JULY:
                return context.getString(R.string.july);

            case Calendar.AUGUST:
                return context.getString(R.string.august);

            case Calendar.SEPTEMBER:
                return context.getString(R.string.september);

            case Calendar.OCTOBER:
                return context.getString(R.string.october);

            case Calendar.NOVEMBER:
                return context.getString(R.string.novembro);

            case Calendar.DECEMBER:
                return context.getString(R.string.december);
        }

        return "";
    }

    /**
     * Check the selected time against the current time
     * @param selectedDateCal : Calendar date selected by user
     * @return true if the selected time is not later than the current time, false otherwise
     */
    public static boolean isFutureTime(Calendar today, Calendar selectedDateCal, int hour, int minute) {
        // Current date
        int currentHour = today.get(Calendar.HOUR_OF_DAY);
        int currentMinute = today.get(Calendar.MINUTE);
        int currentDay = today.get(Calendar.DAY_OF_MONTH);

        // Selected date
        int selectedDay = selectedDateCal.get(Calendar.DAY_OF_MONTH);

        // Days match by DAY_OF_MONTH alone. With today at 14:30, hour 13, or hour 14 with minute
        // 30 or less, returns true, while 14:31 or any other day number returns false.
        if (currentDay == selectedDay && hour < currentHour){
            return true;
        } else if (currentDay == selectedDay && hour == currentHour && minute <= currentMinute) {
            return true;
        } else {
            return false;
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing without an activity or a focused view, since the focused view supplies the
        // window token the input manager needs.
        if ( activity!=null && activity.getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager)  activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static String getDate(Calendar dateAndTime, String strFmt) {
        String ret = null;
        // The format constant serves only as a switch key and is never parsed; any format other
        // than SLOTS_DATETIME_FORMAT returns null.
        switch (strFmt) {
            case SLOTS_DATETIME_FORMAT:
                // Fields are zero-padded to the pattern's two digits, e.g. 5 March 9:05 gives
                // "2024-03-05T09:05:00".
                ret = String.valueOf(dateAndTime.get(Calendar.YEAR)) + '-' +
                        formatInteger(dateAndTime.get(Calendar.MONTH) + 1, 2) + '-' +
                        formatInteger(dateAndTime.get(Calendar.DAY_OF_MONTH), 2) + 'T' +
                        formatInteger(dateAndTime.get(Calendar.HOUR_OF_DAY), 2) + ':' +
                        formatInteger(dateAndTime.get(Calendar.MINUTE), 2) + ':' +
                        formatInteger(dateAndTime.get(Calendar.SECOND), 2) ;
                break;
        }
        return ret;
    }

    @SuppressLint("NewApi")
    public static void changeLocale(Context context, Locale locale, String timezone) {
        // Sets the locale both on the resource configuration and as the JVM default, so resource
        // lookups and default-locale formatting both switch.
        Configuration config = context.getResources().getConfiguration();
        config.locale = locale;
        Locale.setDefault(locale);
        // setLayoutDirection exists only from API 17, hence the version check and the NewApi
        // suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(config.locale);
        }
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        TimeZone tz = TimeZone.getTimeZone(timezone);
        // java.util and Joda-Time keep separate defaults, so both are set to the same zone;
        // getOffset and the default-zone formatters read the java.util one.
        TimeZone.setDefault(tz);

        DateTimeZone dateTimeZone = DateTimeZone.forTimeZone(tz);
        DateTimeZone.setDefault(dateTimeZone);
    }

    public static long getOffset() {
        // Reads the default zone's offset at the current instant, so daylight saving is included,
        // and truncates it to whole hours, e.g. -10800000 ms gives -3.
        long now = DateTime.now().getMillis();
        long offsetInMilliseconds = TimeZone.getDefault().getOffset(now);
        long hours = TimeUnit.MILLISECONDS.toHours(offsetInMilliseconds);
        return hours;
    }

    public static String capFirstLetter(String text) {
        if (text != null && !text.isEmpty()) {
            // capitalize changes only the first character, so "hello world" becomes "Hello world",
            // and null or empty input gives "".
            return StringUtils.capitalize(text);
        }

        return "";
    }

    public static Bitmap resizeDrawable(int resId, int w, int h, Resources res) {
        // Decodes through the instrumented BitmapFactory wrapper, then scales to exactly w by h
        // without filtering, so the aspect ratio is not kept.
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(res, resId);
        bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
        return bitmap;
    }

}

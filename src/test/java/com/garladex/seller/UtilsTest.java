/*
 * Checks the shared util helpers and the app-wide defaults they depend on. These are the pt-BR
 * locale and the Sao Paulo zone in both the JDK and Joda-Time, number and text formatting,
 * Portuguese day and month names, slot date building, date parsing and writing, and the payment
 * flag kept in preferences.
 */
package com.garladex.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.garladex.seller.data.models.VenuesResponse;
import com.garladex.seller.util.Preferences;
import com.garladex.seller.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The helpers the screens rest on, with the locale and time zone the app sets at start. In a
 * sandbox of its own (the otherwise idle instrumentedPackages setting gives one): Preferences is a
 * process-wide singleton bound to the first Application, so a test class that used it earlier in a
 * shared sandbox would leave it writing to that test's discarded preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garladex.seller.util")
public class UtilsTest {

    @Test
    public void appStartsInBrazilianPortugueseAndSaoPauloTime() {
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
        // The locale must also be set on the application's resource configuration, not only as the
        // JVM default.
        assertEquals(new Locale("pt", "BR"), Seller.getInstance().getResources().getConfiguration().locale);
        assertEquals("America/Sao_Paulo", TimeZone.getDefault().getID());
        assertEquals("America/Sao_Paulo", DateTimeZone.getDefault().getID());
    }

    @Test
    public void slotDatesTakeTheDaySchedulesInUtcAndAdvanceTheCalendar() {
        // Gson's fromJson reads leniently, so the unquoted names and single quotes are accepted.
        List<VenuesResponse.Schedule> schedules = new Gson().fromJson(
                "[{day: 'monday', timeframes: [['09:30', '11:00'], ['14:00', '15:30']]},"
                        + " {day: 'wednesday', timeframes: [['08:00', '09:00'], ['20:30', '22:00']]},"
                        + " {day: 'monday', timeframes: [['07:00', '08:00']]}]",
                new TypeToken<List<VenuesResponse.Schedule>>() {}.getType());
        Calendar start = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the produced times match exactly.
        start.clear();
        start.set(2024, Calendar.MARCH, 4, 10, 0); // a Monday, Sao Paulo time
        // Three days from a Monday at 10:00 local time cover Monday to Wednesday; Tuesday has no
        // schedule. Local times move three hours ahead in UTC, so 09:30 becomes 12:30Z. A
        // Wednesday slot ending at 22:00 local ends at 01:00Z on the next day. The third schedule,
        // the second Monday entry, adds no slot here.
        assertEquals(JsonParser.parseString("["
                + "['2024-03-04T12:30:00.000Z', '2024-03-04T14:00:00.000Z'],"
                + "['2024-03-04T17:00:00.000Z', '2024-03-04T18:30:00.000Z'],"
                + "['2024-03-06T11:00:00.000Z', '2024-03-06T12:00:00.000Z'],"
                + "['2024-03-06T23:30:00.000Z', '2024-03-07T01:00:00.000Z']]"),
                Utils.getSlotDates(start, 3, schedules));
        // The calendar passed in comes back moved forward by the three days.
        assertEquals(7, start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void numbersAndTextAreFormatted() {
        // Default-locale formats, pt-BR after the app starts.
        assertEquals("2,5", Utils.formatFloat(2.50f, 2));
        // Values are rounded to the given number of decimals with trailing zeros dropped, so 2.50
        // prints as "2,5". Zero decimals turn 3 into an empty string.
        assertEquals("3,142", Utils.formatFloat(3.14159f, 3));
        assertEquals("", Utils.formatFloat(3f, 0));
        assertEquals("05", Utils.formatInteger(5, 2));
        // The width pads with leading zeros but never cuts a longer number.
        assertEquals("123", Utils.formatInteger(123, 2));

        assertEquals("a, b, c", Utils.join(new String[] {"a", "b", "c"}, ", "));
        assertEquals("a-b", Utils.join(Arrays.asList("a", "b"), "-"));
        // Repeated spaces collapse, and each word is lowercased and then capitalised.
        assertEquals("João Da Silva", Utils.toTitleCase("joão  DA silva"));
        assertEquals("Carro azul", Utils.capFirstLetter("carro azul"));
        assertEquals("", Utils.capFirstLetter(null));

        assertTrue(Utils.isValidEmail("maria.souza@exemplo.com.br"));
        assertFalse(Utils.isValidEmail("maria.souza@"));
        assertFalse(Utils.isValidEmail(""));
    }

    @Test
    public void weekDaysAndMonthsArePortuguese() {
        Context context = Seller.getInstance();
        assertEquals("Segunda-feira", Utils.getWeekDayString(Calendar.MONDAY, context));
        assertEquals("Sábado", Utils.getWeekDayString(Calendar.SATURDAY, context));
        // Indexes outside the Calendar constants give an empty string: 0 is below SUNDAY, and 12
        // is past DECEMBER.
        assertEquals("", Utils.getWeekDayString(0, context));
        assertEquals("março", Utils.getMonthString(Calendar.MARCH, context));
        assertEquals("novembro", Utils.getMonthString(Calendar.NOVEMBER, context));
        assertEquals("", Utils.getMonthString(12, context));
    }

    @Test
    public void datesAreParsedAndWritten() throws Exception {
        long utc = 1709555400000L; // 2024-03-04T12:30:00Z
        assertEquals(utc, Utils.getDate("2024-03-04T12:30:00", Utils.SLOTS_DATETIME_FORMAT, "UTC").getTime());
        // With a null zone, the default Sao Paulo zone applies, so 09:30 local time is the same
        // instant as 12:30 UTC.
        assertEquals(utc, Utils.getDate("2024-03-04T09:30:00", Utils.SLOTS_DATETIME_FORMAT, null).getTime());

        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 9, 5, 0);
        assertEquals("2024-03-05T09:05:00", Utils.getDate(calendar, Utils.SLOTS_DATETIME_FORMAT));
        assertNull(Utils.getDate(calendar, Utils.SUMMARY_DATETIME_FORMAT));

        // A minute already gone in this hour has passed today, not on another day.
        Calendar tomorrow = (Calendar) calendar.clone();
        tomorrow.add(Calendar.DATE, 1);
        assertTrue(Utils.isFutureTime(calendar, calendar, 9, 4));
        assertFalse(Utils.isFutureTime(calendar, tomorrow, 9, 4));
    }

    @Test
    public void paymentFlagIsKeptInTheDefaultPreferences() {
        Context context = Seller.getInstance();
        // This is the default shared preferences file, named after the package with "_preferences"
        // added.
        SharedPreferences stored = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        Preferences.getInstance().setPaymentDone(true);
        assertTrue(stored.getBoolean("PAYMENT_DONE", false));
        // Writing the file directly and reading through Preferences shows the flag is read from
        // the stored file.
        stored.edit().putBoolean("PAYMENT_DONE", false).commit();
        assertFalse(Preferences.getInstance().isPaymentDone());
    }
}

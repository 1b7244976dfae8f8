/*
 * Wraps each backend endpoint in a method that builds a relative path with URL-encoded query
 * values and, for POST calls, a JSON body. It hands these to request, which reads the base URL
 * from the application resources and runs the blocking HTTP exchange on a new thread. Gson then
 * parses the body into the caller's type, and either onResult or onError is posted to the main
 * looper. Callbacks may therefore touch views, but concurrent calls answer in no fixed order. The
 * client keeps no per-request state, so one shared instance serves every screen.
 */
package com.garladex.seller.data.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garladex.seller.R;
import com.garladex.seller.data.models.AuctionInfo;
import com.garladex.seller.data.models.HomeInfo;
import com.garladex.seller.data.models.Quote;
import com.garladex.seller.data.models.Seller;
import com.garladex.seller.data.models.Slot;
import com.garladex.seller.data.models.TextItem;
import com.garladex.seller.data.models.VenuesResponse;
import com.garladex.seller.data.models.ZipCodeInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

/**
 * Client of the company's backend (JSON over HTTP). Each call runs on its own thread and
 * answers on the main thread; the base URL is the backend_url setting.
 */
public class BackendClient {

    /**
     * Created on the first getInstance and shared by every caller afterwards.
     */
    private static BackendClient sInstance;

    private final Gson mGson = new Gson();
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever worker thread
     * made the request.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * onResult always gets a non-null parsed value. onError gets a readable message: the HTTP
     * status with its body, the exception text, or the empty-response notice.
     */
    public interface Callback<T> {
        void onResult(T result);
        void onError(String message);
    }

    public static synchronized BackendClient getInstance() {
        if (sInstance == null) {
            sInstance = new BackendClient();
        }
        return sInstance;
    }

    public void getMakes(Callback<List<TextItem>> cb) {
        request("GET", "makes", null, new TypeToken<List<TextItem>>() {}.getType(), cb);
    }

    public void getModels(String make, Callback<List<TextItem>> cb) {
        // Query values are URL-encoded, so a make such as "Land Rover" is sent as Land+Rover.
        request("GET", "models?make=" + enc(make), null, new TypeToken<List<TextItem>>() {}.getType(), cb);
    }

    public void getYears(String make, String model, Callback<List<TextItem>> cb) {
        request("GET", "years?make=" + enc(make) + "&model=" + enc(model), null, new TypeToken<List<TextItem>>() {}.getType(), cb);
    }

    public void getVersions(String make, String model, String year, Callback<List<TextItem>> cb) {
        request("GET", "versions?make=" + enc(make) + "&model=" + enc(model) + "&year=" + enc(year), null,
                new TypeToken<List<TextItem>>() {}.getType(), cb);
    }

    public void getKms(Callback<List<TextItem>> cb) {
        request("GET", "kms", null, new TypeToken<List<TextItem>>() {}.getType(), cb);
    }

    public void getQuote(String versionRef, String year, int km, Callback<Quote> cb) {
        // km is an int and is appended as plain digits; only the string values need encoding.
        request("GET", "quote?version=" + enc(versionRef) + "&year=" + enc(year) + "&km=" + km, null, Quote.class, cb);
    }

    public void sendLead(Seller seller, Callback<Seller> cb) {
        // The answer is parsed as a lead, and its id is what the booking and payment calls later
        // send as sellerId.
        request("POST", "leads", seller, Seller.class, cb);
    }

    public void getVenues(Callback<List<VenuesResponse>> cb) {
        request("GET", "venues", null, new TypeToken<List<VenuesResponse>>() {}.getType(), cb);
    }

    /**
     * dates: the [start, end] pairs of Utils.getSlotDates; answers the slots by date.
     */
    public void getSlots(String venueId, JsonArray dates, Callback<HashMap<String, LinkedList<Slot>>> cb) {
        // Uses POST so the array of date ranges can travel as the JSON body, while the venue id
        // stays in the query.
        request("POST", "slots?venue=" + enc(venueId), dates, new TypeToken<HashMap<String, LinkedList<Slot>>>() {}.getType(), cb);
    }

    /**
     * Answers true when booked, false when the seller already has a booking and replace is false.
     */
    public void book(String sellerId, Slot slot, boolean replace, Callback<Boolean> cb) {
        // Only the slot id is sent from the Slot. The replace flag tells the backend whether an
        // existing booking of this seller may be replaced.
        JsonObject body = new JsonObject();
        body.addProperty("sellerId", sellerId);
        body.addProperty("slotId", slot.getId());
        body.addProperty("replace", replace);
        request("POST", "bookings", body, Boolean.class, cb);
    }

    public void getAddress(String cep, Callback<ZipCodeInfo> cb) {
        request("GET", "zipcodes?cep=" + enc(cep), null, ZipCodeInfo.class, cb);
    }

    /**
     * Asks the billing service whether the inspection at home is paid.
     */
    public void pay(String sellerId, HomeInfo home, Callback<Boolean> cb) {
        // pay and bookAtHome send the same seller-and-address body built by homeBody.
        request("POST", "payments", homeBody(sellerId, home), Boolean.class, cb);
    }

    public void bookAtHome(String sellerId, HomeInfo home, Callback<Slot> cb) {
        request("POST", "bookings/home", homeBody(sellerId, home), Slot.class, cb);
    }

    public void getAuction(String id, Callback<AuctionInfo> cb) {
        request("GET", "auctions?id=" + enc(id), null, AuctionInfo.class, cb);
    }

    /**
     * Gson serialises the HomeInfo field by field (cep, address, number, complement) under "home",
     * next to the seller id.
     */
    private JsonObject homeBody(String sellerId, HomeInfo home) {
        JsonObject body = new JsonObject();
        body.addProperty("sellerId", sellerId);
        body.add("home", mGson.toJsonTree(home));
        return body;
    }

    /**
     * A null value becomes an empty parameter instead of the text "null". Every Java platform must
     * support UTF-8, so the checked exception is only rethrown unchecked.
     */
    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> void request(final String method, final String path, final Object body, final Type type, final Callback<T> cb) {
        // Read on the calling thread before the worker starts. Paths here have no leading slash
        // and are simply concatenated, so backend_url needs its trailing slash.
        final String baseUrl = com.garladex.seller.Seller.getInstance().getString(R.string.backend_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                    connection.setRequestMethod(method);
                    connection.setRequestProperty("Accept", "application/json");
                    // Only calls with a body turn on output and declare a JSON content type; GET
                    // calls send headers only.
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(mGson.toJson(body).getBytes("UTF-8"));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    // Statuses of 400 and up carry their body on the error stream. That stream can
                    // be null, and a null stream is read as empty text.
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    // The \A delimiter matches only at the start of the input, so a single next()
                    // returns the whole body.
                    Scanner scanner = in == null ? null : new Scanner(in, "UTF-8").useDelimiter("\\A");
                    String text = scanner != null && scanner.hasNext() ? scanner.next() : "";
                    connection.disconnect();
                    if (code >= 400) {
                        error = "HTTP " + code + " " + text;
                    } else {
                        // Gson returns null for an empty body. A successful status with no content
                        // is therefore reported as an error, which keeps null away from onResult.
                        result = mGson.fromJson(text, type);
                        if (result == null) {
                            error = "Resposta vazia";
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    error = e.toString();
                }
                final T finalResult = result;
                final String finalError = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError != null) {
                            cb.onError(finalError);
                        } else {
                            cb.onResult(finalResult);
                        }
                    }
                });
            }
        }).start();
    }
}

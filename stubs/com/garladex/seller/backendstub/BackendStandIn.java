// Stand-in for the company's backend server (and its billing service): answers the app's routes from stubs/backend-data.json.
package com.garladex.seller.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import javax.imageio.ImageIO;

public class BackendStandIn {

    private static final ZoneId SAO_PAULO = ZoneId.of("America/Sao_Paulo");
    private static final int AT_HOME_DAYS = 14;

    private final JsonObject mData;
    private final Map<String, JsonObject> mLeads = new HashMap<>();
    /** sellerId -> booked slot id ("venueId|startMillis|endMillis"). */
    private final Map<String, String> mBookings = new HashMap<>();
    private final Set<String> mPaid = new HashSet<>();
    private HttpServer mServer;
    /** Auction, check-in and bid times are counted from here, so they stay fixed across fetches. */
    private long mStarted;

    public BackendStandIn() throws IOException {
        this("stubs/backend-data.json");
    }

    public BackendStandIn(String dataPath) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataPath), "UTF-8")) {
            mData = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public void start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.start();
        mStarted = System.currentTimeMillis();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Test hook: the billing service reports this seller's payment as done. */
    public synchronized void markPaid(String sellerId) {
        mPaid.add(sellerId);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new BackendStandIn().start(port);
        System.out.println("Backend stand-in on http://localhost:" + port + "/");
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/photos/")) {
                out = png(path.substring("/photos/".length()));
                type = "image/png";
            } else {
                Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                String body = scanner.hasNext() ? scanner.next() : "";
                out = answer(path, query(exchange.getRequestURI().getRawQuery()), body,
                        exchange.getRequestHeaders().getFirst("Host")).toString().getBytes("UTF-8");
            }
        } catch (Failure f) {
            code = f.code;
            out = f.getMessage().getBytes("UTF-8");
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            code = 400;
            out = String.valueOf(e).getBytes("UTF-8");
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonElement answer(String path, Map<String, String> q, String body, String host) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "/makes":
                return distinct("make", q);
            case "/models":
                return distinct("model", q, "make");
            case "/years":
                return distinct("year", q, "make", "model");
            case "/versions": {
                JsonArray items = new JsonArray();
                for (JsonElement e : mData.getAsJsonArray("catalogue")) {
                    JsonObject row = e.getAsJsonObject();
                    if (matches(row, q, "make", "model", "year")) {
                        items.add(textItem(items.size() + 1, row.get("name").getAsString(), row.get("ref").getAsString(), 0));
                    }
                }
                return items;
            }
            case "/kms": {
                JsonArray items = new JsonArray();
                for (JsonElement km : mData.getAsJsonArray("kms")) {
                    items.add(textItem(items.size() + 1, String.format(new java.util.Locale("pt", "BR"), "Até %,d km", km.getAsInt()), null, km.getAsInt()));
                }
                return items;
            }
            case "/quote":
                return quote(q);
            case "/leads": {
                JsonObject lead = JsonParser.parseString(body).getAsJsonObject();
                String id = "lead-" + (mLeads.size() + 1);
                lead.addProperty("id", id);
                mLeads.put(id, lead);
                return lead;
            }
            case "/venues": {
                JsonArray venues = new JsonArray();
                for (JsonElement e : mData.getAsJsonArray("venues")) {
                    JsonObject venue = e.getAsJsonObject().deepCopy();
                    venue.addProperty("photo", photoUrl(host, venue.get("photo").getAsString()));
                    venues.add(venue);
                }
                return venues;
            }
            case "/slots":
                return slots(venue(q.get("venue")), JsonParser.parseString(body).getAsJsonArray());
            case "/bookings": {
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                String sellerId = request.get("sellerId").getAsString();
                String slotId = request.get("slotId").getAsString();
                String current = mBookings.get(sellerId);
                if (current != null && !request.get("replace").getAsBoolean()) {
                    return new JsonPrimitive(false);
                }
                if (!slotId.equals(current) && remaining(slotId) <= 0) {
                    throw new Failure(409, "Horário lotado");
                }
                mBookings.put(sellerId, slotId);
                return new JsonPrimitive(true);
            }
            case "/payments":
                return new JsonPrimitive(mPaid.contains(JsonParser.parseString(body).getAsJsonObject().get("sellerId").getAsString()));
            case "/bookings/home":
                return bookAtHome(JsonParser.parseString(body).getAsJsonObject().get("sellerId").getAsString(), now);
            case "/zipcodes": {
                JsonElement info = mData.getAsJsonObject("zipcodes").get(String.valueOf(q.get("cep")).replaceAll("\\D", ""));
                if (info == null) {
                    throw new Failure(404, "CEP não encontrado");
                }
                return info;
            }
            case "/auctions":
                return auction(q.get("id"), host);
            default:
                throw new Failure(404, "Rota desconhecida: " + path);
        }
    }

    /** Catalogue values of field, once each, among the rows matching the given query keys. */
    private JsonArray distinct(String field, Map<String, String> q, String... keys) {
        JsonArray items = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : mData.getAsJsonArray("catalogue")) {
            JsonObject row = e.getAsJsonObject();
            String value = row.get(field).getAsString();
            if (matches(row, q, keys) && seen.add(value)) {
                items.add(textItem(seen.size(), value, null, 0));
            }
        }
        return items;
    }

    private static boolean matches(JsonObject row, Map<String, String> q, String... keys) {
        for (String key : keys) {
            if (!row.get(key).getAsString().equalsIgnoreCase(String.valueOf(q.get(key)))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject textItem(int id, String value, String ref, int amount) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("value", value);
        item.addProperty("ref", ref);
        item.addProperty("amount", amount);
        return item;
    }

    /** Range from the FIPE price, lowered by mileage (half at 200,000 km); -1 without a price. */
    private JsonObject quote(Map<String, String> q) {
        for (JsonElement e : mData.getAsJsonArray("catalogue")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("ref").getAsString().equals(q.get("version"))
                    && (q.get("year") == null || q.get("year").isEmpty() || row.get("year").getAsString().equals(q.get("year")))) {
                float fipe = row.has("fipe") ? row.get("fipe").getAsFloat() : -1;
                float factor = 1 - Math.min(Integer.parseInt(q.get("km") == null ? "0" : q.get("km")), 200000) / 400000f;
                JsonObject quote = new JsonObject();
                quote.addProperty("min", fipe > 0 ? Math.round(fipe * 0.85f * factor) : -1);
                quote.addProperty("max", fipe > 0 ? Math.round(fipe * 0.95f * factor) : -1);
                quote.addProperty("fipe", fipe > 0 ? fipe : -1);
                return quote;
            }
        }
        throw new Failure(404, "Versão desconhecida");
    }

    private JsonObject venue(String id) {
        for (JsonElement e : mData.getAsJsonArray("venues")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(404, "Local desconhecido: " + id);
    }

    /** Each [startIsoZ, endIsoZ] pair is one slot of the venue, keyed by its date. */
    private JsonObject slots(JsonObject venue, JsonArray dates) {
        JsonObject byDate = new JsonObject();
        for (JsonElement e : dates) {
            JsonArray pair = e.getAsJsonArray();
            String start = pair.get(0).getAsString();
            JsonObject slot = slot(venue.get("id").getAsString(), Instant.parse(start).toEpochMilli(),
                    Instant.parse(pair.get(1).getAsString()).toEpochMilli());
            String date = start.substring(0, 10);
            if (!byDate.has(date)) {
                byDate.add(date, new JsonArray());
            }
            byDate.getAsJsonArray(date).add(slot);
        }
        return byDate;
    }

    private JsonObject slot(String venueId, long start, long end) {
        JsonObject slot = new JsonObject();
        slot.addProperty("id", venueId + "|" + start + "|" + end);
        slot.addProperty("startTime", start);
        slot.addProperty("endTime", end);
        slot.addProperty("slots", remaining(venueId + "|" + start + "|" + end));
        return slot;
    }

    /** Venue capacity less the bookings of the slot. */
    private int remaining(String slotId) {
        int left = venue(slotId.split("\\|")[0]).get("capacity").getAsInt();
        for (String booked : mBookings.values()) {
            if (booked.equals(slotId)) {
                left--;
            }
        }
        return left;
    }

    /** Books the first free at-home slot of the coming days; needs the payment done. */
    private JsonObject bookAtHome(String sellerId, long now) {
        if (!mPaid.contains(sellerId)) {
            throw new Failure(402, "Pagamento pendente");
        }
        for (JsonElement v : mData.getAsJsonArray("venues")) {
            JsonObject venue = v.getAsJsonObject();
            if (!venue.has("atHome") || !venue.get("atHome").getAsBoolean()) {
                continue;
            }
            for (int d = 0; d < AT_HOME_DAYS; d++) {
                LocalDate date = LocalDate.now(SAO_PAULO).plusDays(d);
                for (JsonElement s : venue.getAsJsonArray("schedules")) {
                    if (!s.getAsJsonObject().get("day").getAsString().equals(date.getDayOfWeek().name().toLowerCase())) {
                        continue;
                    }
                    for (JsonElement t : s.getAsJsonObject().getAsJsonArray("timeframes")) {
                        long start = date.atTime(LocalTime.parse(t.getAsJsonArray().get(0).getAsString())).atZone(SAO_PAULO).toInstant().toEpochMilli();
                        long end = date.atTime(LocalTime.parse(t.getAsJsonArray().get(1).getAsString())).atZone(SAO_PAULO).toInstant().toEpochMilli();
                        JsonObject slot = slot(venue.get("id").getAsString(), start, end);
                        if (start > now && slot.get("slots").getAsInt() > 0) {
                            mBookings.put(sellerId, slot.get("id").getAsString());
                            slot.addProperty("slots", slot.get("slots").getAsInt() - 1);
                            return slot;
                        }
                    }
                }
            }
        }
        throw new Failure(404, "Sem horários livres");
    }

    /** The auction with its times counted from the stand-in's start, photo names made URLs and the points counted. */
    private JsonObject auction(String id, String host) {
        for (JsonElement e : mData.getAsJsonArray("auctions")) {
            JsonObject auction = e.getAsJsonObject().deepCopy();
            if (!auction.get("id").getAsString().equals(id)) {
                continue;
            }
            auction.addProperty("endTime", mStarted + auction.get("endsInMinutes").getAsLong() * 60000);
            if (auction.has("checkinMinutesAgo")) {
                auction.addProperty("checkinTime", mStarted - auction.get("checkinMinutesAgo").getAsLong() * 60000);
            }
            if (auction.has("photos")) {
                JsonArray photos = new JsonArray();
                for (JsonElement photo : auction.getAsJsonArray("photos")) {
                    photos.add(photoUrl(host, photo.getAsString()));
                }
                auction.add("photos", photos);
            }
            for (JsonElement bid : auction.getAsJsonArray("bids")) {
                bid.getAsJsonObject().addProperty("createdAt", mStarted - bid.getAsJsonObject().get("minutesAgo").getAsLong() * 60000);
            }
            JsonObject inspection = auction.getAsJsonObject("inspection");
            JsonObject details = inspection.getAsJsonObject("details");
            JsonObject points = new JsonObject();
            points.addProperty("approvedPoints", rows(details.getAsJsonObject("approved"), host));
            points.addProperty("notApprovedPoints", rows(details.getAsJsonObject("notApproved"), host));
            inspection.add("points", points);
            return auction;
        }
        throw new Failure(404, "Leilão desconhecido: " + id);
    }

    /** Counts the rows of an inspection item's groups, making their photo names URLs. */
    private static int rows(JsonObject item, String host) {
        int count = 0;
        for (Map.Entry<String, JsonElement> group : item.getAsJsonObject("groups").entrySet()) {
            for (JsonElement row : group.getValue().getAsJsonArray()) {
                if (row.getAsJsonObject().has("photo")) {
                    row.getAsJsonObject().addProperty("photo", photoUrl(host, row.getAsJsonObject().get("photo").getAsString()));
                }
                count++;
            }
        }
        return count;
    }

    private static String photoUrl(String host, String name) {
        return "http://" + host + "/photos/" + name + ".png";
    }

    /** A solid placeholder picture whose colour comes from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 120];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        image.setRGB(0, 0, 160, 120, pixels, 0, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

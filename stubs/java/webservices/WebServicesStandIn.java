// Stand-in: the maker's web services (store, orders, ads, account linking, share links, firmware notes, points, menus, web pages, the platform's album pictures), on 127.0.0.1 from in-memory data. Orders are never paid.
package webservices;

import com.evlevio.smarthome.viewer.business.impl.DeviceRecord;
import com.evlevio.smarthome.viewer.business.impl.Group;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativePlatform;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A small HTTP server for the app's web service calls. The app's settings file
 * (assets/url_config.json) points every domain at http://127.0.0.1:{@value #DEFAULT_PORT}; runs and
 * tests call {@link #startDefault()} before the app starts. State lives in this object: ad
 * placements, goods, orders, linked accounts, share links, firmware notes, points.
 */
public final class WebServicesStandIn {
    public static final int DEFAULT_PORT = 18980;
    private static WebServicesStandIn running;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final AtomicLong sequence = new AtomicLong(1000);

    /** The device list's row of server menus (MenusTopTab JSON objects); none by default. */
    public final List<JsonObject> topMenus = new ArrayList<>();
    /** Ad placements by adcode (ListBean JSON objects); none by default. */
    public final Map<String, JsonObject> ads = new LinkedHashMap<>();
    /** Packages for sale (PayInfoBean JSON objects). */
    public final List<JsonObject> goods = new ArrayList<>();
    /** Orders by number; "paid" stays false: no payment reaches this stand-in. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final Set<String> alexaLinked = new HashSet<>();
    /** Alexa authorisation codes issued and not yet used to link an account. */
    private final Set<String> alexaCodes = new HashSet<>();
    public final Set<String> googleHomeLinked = new HashSet<>();
    /** Share and hand-over links: token to device group id. */
    public final Map<String, String> shareTokens = new HashMap<>();
    /** Hand-over links: token to the device handed over. */
    private final Map<String, String> handOverDevices = new HashMap<>();
    public final Map<String, Integer> points = new HashMap<>();
    /** Firmware notes by device id: version and release notes (Kitchen, the seed's camera with 1.3.0 waiting, has its own). */
    public final Map<String, JsonObject> firmware = new HashMap<>(Map.of("IPC2026A00000001", JsonParser.parseString(
            "{\"appid\": \"IPC-C1\", \"version\": \"1.3.0\", \"updateinfo\": [{\"lang\": \"en\", \"content\": \"Clearer night picture; the camera rejoins Wi-Fi faster.\"}]}").getAsJsonObject()));

    private WebServicesStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        JsonObject cloud = new JsonObject();
        cloud.addProperty("poid", "1");
        cloud.addProperty("name", "Cloud recording 30 days");
        cloud.addProperty("price", "3.99");
        cloud.addProperty("show_price", "3.99");
        cloud.addProperty("currency_symbol", "$");
        cloud.addProperty("google_key", "cloud_30_days");
        JsonArray pay = new JsonArray();
        pay.add("4");
        cloud.add("pay", pay);
        goods.add(cloud);
        JsonObject year = cloud.deepCopy();
        year.addProperty("poid", "2");
        year.addProperty("name", "Cloud recording 30 days, one year");
        year.addProperty("price", "39.99");
        year.addProperty("show_price", "39.99");
        year.addProperty("google_key", "cloud_30_days_year");
        year.addProperty("number", 12);
        year.addProperty("unit", "month");
        goods.add(year);
    }

    /**
     * Starts the server on the port of the settings file, once per process. While another run on
     * this machine still holds the port, it waits for it (up to a minute).
     */
    public static synchronized WebServicesStandIn startDefault() {
        if (running == null) {
            IOException last = null;
            for (int attempt = 0; attempt < 120 && running == null; attempt++) {
                try {
                    running = new WebServicesStandIn(DEFAULT_PORT);
                } catch (IOException e) {
                    last = e;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            if (running == null) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + DEFAULT_PORT, last);
            }
            running.server.start();
        }
        return running;
    }

    public static synchronized void stopDefault() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject body = readBody(exchange);
            Object reply;
            synchronized (this) {
                reply = route(path, query, body);
            }
            if (reply == null) {
                if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/album/") && path.endsWith(".png")) {
                    // an AI album picture, kept by the platform: its event's picture
                    String fileId = path.substring("/album/".length(), path.length() - ".png".length());
                    send(exchange, 200, "image/png", java.nio.file.Files.readAllBytes(java.nio.file.Path.of(NativeCommand.getInstance().eventPicture(fileId))));
                } else if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".png")) {
                    send(exchange, 200, "image/png", picture());
                } else if ("GET".equals(exchange.getRequestMethod())) {
                    send(exchange, 200, "text/html", page(path));
                } else {
                    send(exchange, 404, "application/json", "{\"code\":\"404\",\"desc\":\"unknown path\"}");
                }
            } else {
                send(exchange, 200, "application/json", gson.toJson(reply));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", "{\"code\":\"500\",\"desc\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private Object route(String path, Map<String, String> query, JsonObject body) {
        switch (path) {
            case "/carewebin/store/getadlist/v2":
                return adList(body);
            case "/carewebin/GetAccountLinkingStatus":
                return alexaLink(body);
            case "/carewebin/CheckUserIsLinkAlexaAccount":
                return linkStatus(alexaLinked.contains(userToken(body)));
            case "/carewebin/UserUnlinkAlexaAccount":
                alexaLinked.remove(userToken(body));
                return linkStatus(false);
            case "/carewebin/checkGhaIsLink":
                return linkStatus(googleHomeLinked.contains(userToken(body)));
            case "/carewebin/unlinkGha":
                googleHomeLinked.remove(userToken(body));
                return linkStatus(false);
            case "/oauth/app/authorize":
                return alexaAuthorize(body);
            case "/oauth/get_gha_authorization_code":
                return googleHomeCode(body);
            case "/carewebin/getGhaDeepLinkUrl":
                return googleHomeDeepLink();
            case "/update/updateinfo":
                return firmwareInfo(query.get("deviceId"));
            case "/store/getGoodsName":
                return goodsNames();
            case "/carewebin/store/recordingPkginfos":
                return recordingPackages();
            case "/carewebin/store/goodsinfos":
                return goodsInfos();
            case "/query/package":
                return result("1000", "Success", listOf(goods));
            case "/carewebin/store/aiserviceconf":
                return result("1000", "Success", new JsonArray());
            case "/carewebin/store/goodscollection":
                return result("1000", "Success", useModels());
            case "/order/suborder":
                return newOrder(body);
            case "/order/repayorder":
                return repayOrder(body);
            case "/order/paidorder":
                return paidOrder(body);
            case "/order/payforcard":
                return cardPayment();
            case "/UsePoints/PointsQuery":
            case "/userpointsmall/UsePoints/PointsQuery":
                return pointsQuery(query, body);
            case "/temp/group":
                return shareLinks(body, "gid", "data");
            case "/temp/links":
                return shareLinks(body.has("bring") ? body.getAsJsonObject("bring") : body, "gid", "bring");
            case "/carewebin/GetAppMenus":
                return menus();
            default:
                if (path.startsWith("/share/")) {
                    return handOver(path.substring("/share/".length()), body);
                }
                return null;
        }
    }

    // ---- handlers ----

    private JsonObject result(String code, String desc, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("desc", desc);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private JsonArray listOf(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item.deepCopy());
        }
        return array;
    }

    private JsonObject adList(JsonObject body) {
        JsonArray list = new JsonArray();
        String codes = body.has("adcode") ? body.get("adcode").getAsString() : "";
        for (String code : codes.split(",")) {
            JsonObject ad = ads.get(code);
            if (ad != null) {
                list.add(ad.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1000);
        reply.addProperty("desc", "Success");
        reply.add("data", data);
        return reply;
    }

    private String userToken(JsonObject body) {
        JsonObject inner = body.has("BODY") ? body.getAsJsonObject("BODY") : body;
        if (inner.has("UToken")) {
            return inner.get("UToken").getAsString();
        }
        return inner.has("utoken") ? inner.get("utoken").getAsString() : "";
    }

    private JsonObject linkStatus(boolean linked) {
        JsonObject reply = new JsonObject();
        reply.addProperty("CODE", "0");
        JsonObject inner = new JsonObject();
        inner.addProperty("linkStatus", linked ? "1" : "0");
        reply.add("BODY", inner);
        return reply;
    }

    private JsonObject alexaAuthorize(JsonObject body) {
        String token = userToken(body);
        if (token.isEmpty()) {
            return result("4001", "no user", null);
        }
        alexaLinked.add(token);
        String redirect = body.has("redirectUri") ? body.get("redirectUri").getAsString() : baseUrl() + "/alexa/linked";
        String state = body.has("state") ? body.get("state").getAsString() : "";
        JsonObject data = new JsonObject();
        String code = String.valueOf(sequence.incrementAndGet());
        alexaCodes.add(code);
        data.addProperty("alexaAppRedirectUrl", redirect + "?state=" + state + "&code=" + code);
        return result("1000", "Success", data);
    }

    /** Links the account with Alexa for a code issued here, once; any other code is refused. */
    private JsonObject alexaLink(JsonObject body) {
        JsonObject inner = body.has("BODY") ? body.getAsJsonObject("BODY") : body;
        String token = userToken(body);
        if (token.isEmpty() || !inner.has("AmazonAuthCode") || !alexaCodes.remove(inner.get("AmazonAuthCode").getAsString())) {
            return result("4002", "unknown code", null);
        }
        alexaLinked.add(token);
        return linkStatus(true);
    }

    private JsonObject googleHomeCode(JsonObject body) {
        String token = userToken(body);
        if (token.isEmpty()) {
            return result("4001", "no user", null);
        }
        googleHomeLinked.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("authorizationCode", "gha-" + sequence.incrementAndGet());
        return result("1000", "Success", data);
    }

    private JsonObject googleHomeDeepLink() {
        JsonObject reply = new JsonObject();
        reply.addProperty("CODE", "0");
        JsonObject inner = new JsonObject();
        inner.addProperty("deepLinkUrl", baseUrl() + "/googlehome/link");
        reply.add("BODY", inner);
        return reply;
    }

    private JsonObject firmwareInfo(String did) {
        JsonObject info = did == null ? null : firmware.get(did);
        if (info == null) {
            return result("2001", "no update", null);
        }
        return result("1000", "Success", info.deepCopy());
    }

    private JsonObject goodsNames() {
        JsonArray names = new JsonArray();
        for (JsonObject item : goods) {
            JsonObject name = new JsonObject();
            name.add("poid", item.get("poid"));
            name.add("name", item.get("name"));
            name.addProperty("lang", "en");
            name.addProperty("is_default", 1);
            names.add(name);
        }
        return result("1000", "Success", names);
    }

    private JsonObject recordingPackages() {
        JsonObject data = new JsonObject();
        if (!goods.isEmpty()) {
            data.add("dayPkg", goods.get(0).deepCopy());
            data.add("eventPkg", goods.get(goods.size() - 1).deepCopy());
        }
        return result("1000", "Success", data);
    }

    /** The uses a new device is named after (UseModel JSON objects), each offering the first package. */
    private JsonArray useModels() {
        String[][] uses = {{"Baby care", "button_babysitting"}, {"Home", "button_Housekeeping"}, {"Shop", "button_Shop"},
            {"Elderly care", "button_Elderly"}, {"Pets", "button_Pets"}, {"Gate", "button_Gate"}, {"Outdoors", "button_Outdoors"}};
        JsonArray list = new JsonArray();
        for (int i = 0; i < uses.length; i++) {
            JsonObject use = new JsonObject();
            use.addProperty("uuid", String.valueOf(i + 1));
            use.addProperty("name", uses[i][0]);
            use.addProperty("code", uses[i][1]);
            use.addProperty("package_id", goods.isEmpty() ? "" : goods.get(0).get("poid").getAsString());
            list.add(use);
        }
        return list;
    }

    private JsonObject goodsInfos() {
        JsonObject data = new JsonObject();
        data.add("commodityItem", listOf(goods));
        data.add("pay", new JsonArray());
        data.addProperty("code", 0);
        return result("1000", "Success", data);
    }

    private JsonObject findGood(String poid) {
        for (JsonObject item : goods) {
            if (item.has("poid") && item.get("poid").getAsString().equals(poid)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject newOrder(JsonObject body) {
        String poid = body.has("poid") ? body.get("poid").getAsString() : "";
        JsonObject good = findGood(poid);
        if (good == null) {
            return result("2201", "unknown package", null);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderno", "O" + sequence.incrementAndGet());
        order.addProperty("poid", poid);
        order.add("platform", body.get("platform"));
        order.add("google_key", good.get("google_key"));
        order.add("price", good.get("price"));
        order.add("currency_symbol", good.get("currency_symbol"));
        order.addProperty("subscriptionType", "0");
        order.addProperty("packageValue", "");
        order.addProperty("paid", false);
        orders.put(order.get("orderno").getAsString(), order);
        return result("1000", "Success", order.deepCopy());
    }

    private JsonObject repayOrder(JsonObject body) {
        String orderno = body.has("orderno") ? body.get("orderno").getAsString() : "";
        JsonObject order = orders.get(orderno);
        if (order == null) {
            return result("2201", "unknown order", null);
        }
        return result("1000", "Success", order.deepCopy());
    }

    private JsonObject paidOrder(JsonObject body) {
        String orderno = body.has("orderno") ? body.get("orderno").getAsString() : "";
        JsonObject order = orders.get(orderno);
        if (order == null || !order.get("paid").getAsBoolean()) {
            return result("2202", "order not paid", null);
        }
        return result("1000", "Success", order.deepCopy());
    }

    private JsonObject cardPayment() {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", 2203);
        reply.addProperty("desc", "card not valid");
        return reply;
    }

    private JsonObject pointsQuery(Map<String, String> query, JsonObject body) {
        String uid = query.get("uid");
        if (uid == null && body.has("BODY")) {
            JsonObject inner = body.getAsJsonObject("BODY");
            uid = inner.has("Uid") ? inner.get("Uid").getAsString() : null;
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("Uid", uid == null ? "" : uid);
        inner.addProperty("Points", uid == null ? 0 : points.getOrDefault(uid, 0));
        JsonObject reply = new JsonObject();
        reply.addProperty("CODE", "0");
        reply.add("BODY", inner);
        return reply;
    }

    private JsonObject shareLinks(JsonObject request, String groupKey, String listName) {
        String gid = request.has(groupKey) ? request.get(groupKey).getAsString() : "";
        // A link that brings another account into the group is made only with the group's own token.
        Group group = NativePlatform.INSTANCE.getGroups().get(gid);
        if (gid.isEmpty() || "bring".equals(listName)
                && (group == null || !request.has("gtoken") || !group.getToken().equals(request.get("gtoken").getAsString()))) {
            return result("2201", "no group", null);
        }
        String token = "t" + sequence.incrementAndGet();
        shareTokens.put(token, gid);
        if (request.has("did")) {
            handOverDevices.put(token, request.get("did").getAsString());
        }
        JsonObject link = new JsonObject();
        link.addProperty("rel", "self");
        link.addProperty("href", baseUrl() + "/share/" + token);
        link.addProperty("https", "");
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject reply = new JsonObject();
        if ("data".equals(listName)) {
            reply.addProperty("code", "1000");
            reply.addProperty("desc", "Success");
            reply.add("data", links);
        } else {
            reply.addProperty("code", 1000);
            reply.addProperty("desc", "Success");
            JsonObject data = new JsonObject();
            data.add(listName, links);
            reply.add("data", data);
        }
        return reply;
    }

    /**
     * A scanned link, taken by the account signed in with the request's utoken: a share link's
     * group takes the account in; a hand-over link's device moves to the account's group gid.
     */
    private JsonObject handOver(String token, JsonObject body) {
        JsonObject reply = new JsonObject();
        NativePlatform platform = NativePlatform.INSTANCE;
        Group from = platform.getGroups().get(shareTokens.remove(token));
        String device = handOverDevices.remove(token);
        String user = body.has("utoken") && body.get("utoken").getAsString().equals(platform.getToken()) ? platform.getCurrentUserId() : null;
        Group to = body.has("gid") ? platform.getGroups().get(body.get("gid").getAsString()) : null;
        boolean known = from != null && user != null && !user.equals(from.getOwnerId());
        if (known && device == null) {
            from.getUserIds().add(user);
        } else if (known && to != null && user.equals(to.getOwnerId()) && from.getDeviceIds().remove(device)) {
            to.getDeviceIds().add(device);
            DeviceRecord record = platform.getDevices().get(device);
            record.setGroupId(to.getGroupId());
            record.getInfo().setGroupId(to.getGroupId());
            record.getInfo().setOwnerId(user);
        } else {
            known = false;
        }
        if (known) {
            NativeInternal.getInstance().groupsChanged();
        }
        reply.addProperty("code", known ? 1000 : 2202);
        reply.addProperty("desc", known ? "Success" : "link not valid");
        return reply;
    }

    private JsonObject menus() {
        JsonObject data = new JsonObject();
        data.add("top", listOf(topMenus));
        data.add("more", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1000);
        reply.add("data", data);
        return reply;
    }

    private String page(String path) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                + "<body><h3>" + path + "</h3></body></html>";
    }

    // ---- plumbing ----

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                return JsonParser.parseString(text).getAsJsonObject();
            }
            return new JsonObject();
        }
    }

    /** An ad's picture (any .png address): a plain solid image in the banners' 2:1 shape. */
    private static byte[] picture() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Arrays.fill(((java.awt.image.DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0x4A90D9);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().putIfAbsent("Content-Type", List.of(type));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

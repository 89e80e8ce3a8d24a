/*
 * Stand-in for the app's backend (the REST API under /rest/v1 that ManejadorRest calls), for tests
 * and runs on this machine. It is not the real server: a small HTTP server on loopback, in memory,
 * seeded from stubs/backend-data.json (path from the system property backend.data, if set), which
 * computes every answer from the request and its data. BackendServer.start() binds a free port and
 * points the app at it through the system property rest.endpoint.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {

    public static final String BASE_PATH = "/rest/v1";
    /** Keys of the download answers, as the app's ServerObjects name them. */
    static final String NOTIFICATIONS = "notifications";
    static final String TYPE_SERVICES = "typeServices";
    static final String SERVICE_ID = "id";
    /** The 13 check-in fields the app sends and reads back. */
    static final String[] CHECKIN_FIELDS = {"name", "surnames", "address", "country", "location", "origin", "dni",
            "company_name", "company_cif", "company_address", "expeditionDate", "birthDate", "expirationDate"};

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final String buildingToken;
    private final String bluetoothMode;
    private final Map<Integer, JsonObject> buildings = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> keys = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> notifications = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> serviceTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> checkIns = new HashMap<>();
    private final Map<Integer, String> images = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<JsonObject> contracts = new ArrayList<>();
    private final List<JsonObject> openingTests = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final Random random = new Random();
    /** Logical clock behind every version: one second per change after 2020-01-01 00:00:00. */
    private long clock;
    private int nextId = 1000;

    static class User {
        int id;
        String phone;
        String token;
        String code;
        boolean validated;
        final JsonObject smartphone = new JsonObject();
    }

    /** Error answered as {"success": false, "message": NAME} with an HTTP status. */
    static class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public BackendServer(JsonObject data) throws IOException {
        buildingToken = data.get("buildingToken").getAsString();
        bluetoothMode = data.has("bluetoothMode") ? data.get("bluetoothMode").getAsString() : "DEFAULT";
        for (JsonElement e : array(data, "buildings")) {
            JsonObject building = e.getAsJsonObject().deepCopy();
            int idBuilding = building.get("id_building").getAsInt();
            for (JsonElement t : array(building, TYPE_SERVICES)) {
                JsonObject type = t.getAsJsonObject().deepCopy();
                type.addProperty("id_building", idBuilding);
                stamp(type);
                for (JsonElement s : array(type, "services")) {
                    stamp(s.getAsJsonObject());
                }
                serviceTypes.put(type.get("id").getAsInt(), type);
            }
            building.remove(TYPE_SERVICES);
            buildings.put(idBuilding, building);
        }
        for (JsonElement e : array(data, "devices")) {
            devices.put(e.getAsJsonObject().get("id_device").getAsInt(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : array(data, "keys")) {
            JsonObject key = stamp(e.getAsJsonObject().deepCopy());
            key.addProperty("phone", digits(key.get("phone").getAsString()));
            key.addProperty("deleted", false);
            key.addProperty("door_state", false);
            keys.put(key.get("id_permission").getAsInt(), key);
        }
        for (JsonElement e : array(data, "notifications")) {
            JsonObject notification = stamp(e.getAsJsonObject().deepCopy());
            notifications.put(notification.get("id_notification").getAsInt(), notification);
        }
        if (data.has("checkIns")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("checkIns").entrySet()) {
                checkIns.put(digits(e.getKey()), e.getValue().getAsJsonObject().deepCopy());
            }
        }
        if (data.has("images")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("images").entrySet()) {
                images.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
    }

    /**
     * Starts a stand-in seeded from the data file on a free loopback port and sets the system
     * property rest.endpoint to it.
     */
    public static BackendServer start() throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend-data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer server = new BackendServer(data);
        server.http.start();
        System.setProperty("rest.endpoint", server.endpoint());
        return server;
    }

    public String endpoint() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + start().endpoint());
    }

    // ---- what tests read and change ----

    /** The last validation code sent by SMS to a phone ("+34600111222", "34 600111222"...), or null. */
    public synchronized String lastSmsCode(String phone) {
        User user = userByPhone(digits(phone));
        return user == null ? null : user.code;
    }

    /** The registered user of a phone, as the server holds it (id, token, validated, push_id...), or null. */
    public synchronized JsonObject user(String phone) {
        User user = userByPhone(digits(phone));
        if (user == null) {
            return null;
        }
        JsonObject out = user.smartphone.deepCopy();
        out.addProperty("id", user.id);
        out.addProperty("token", user.token);
        out.addProperty("validated", user.validated);
        return out;
    }

    /** Gives a phone a key for a door; returns its id_permission. */
    public synchronized int addKey(String phone, int idDevice, String type, String dateIn, String dateOut) {
        JsonObject key = new JsonObject();
        key.addProperty("id_permission", ++nextId);
        key.addProperty("phone", digits(phone));
        key.addProperty("id_device", idDevice);
        key.addProperty("type", type);
        key.addProperty("date_in", dateIn);
        key.addProperty("date_out", dateOut);
        key.addProperty("deleted", false);
        key.addProperty("door_state", false);
        keys.put(nextId, stamp(key));
        return nextId;
    }

    public synchronized void revokeKey(int idPermission) {
        JsonObject key = keys.get(idPermission);
        key.addProperty("deleted", true);
        stamp(key);
    }

    /** Adds a building notification for a door; timeSlot null shows it at once. Returns its id. */
    public synchronized int addNotification(int idDevice, String title, String message, String timeSlot) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id_notification", ++nextId);
        notification.addProperty("id_device", idDevice);
        notification.addProperty("title", title);
        notification.addProperty("message", message);
        notification.addProperty("time_slot", timeSlot);
        notification.addProperty("show", true);
        notifications.put(nextId, stamp(notification));
        return nextId;
    }

    /** The check-in data of a phone (the 13 fields and the image ids), or null. */
    public synchronized JsonObject checkIn(String phone) {
        JsonObject data = checkIns.get(digits(phone));
        return data == null ? null : data.deepCopy();
    }

    public synchronized void setCheckIn(String phone, JsonObject data) {
        checkIns.put(digits(phone), data.deepCopy());
    }

    /** Deletes a service: the next download of its building's services sends it as deleted. */
    public synchronized void deleteService(int idService) {
        JsonObject service = service(idService);
        service.addProperty("deleted", true);
        stamp(service);
    }

    /** Gives a service type a new image id, with a copy of its image: the next download of its building's services sends it. */
    public synchronized int newTypeImage(int idServiceType) {
        return newImage(serviceTypes.get(idServiceType), "idImage");
    }

    /** Gives a service a new image id, with a copy of its image, as newTypeImage does for a type. */
    public synchronized int newServiceImage(int idService) {
        return newImage(service(idService), "imageId");
    }

    private int newImage(JsonObject item, String field) {
        images.put(++nextId, images.get(item.get(field).getAsInt()));
        item.addProperty(field, nextId);
        stamp(item);
        return nextId;
    }

    /** Bodies of POST /contractedServices, each with the id_user of the token that sent it. */
    public synchronized List<JsonObject> contracts() {
        return new ArrayList<>(contracts);
    }

    /** Bodies of POST /openingtest. */
    public synchronized List<JsonObject> openingTests() {
        return new ArrayList<>(openingTests);
    }

    /** Accepted room calls as "roomAccess/ID", "cleanTheRoom/ID", "reception/ID", "roomDoNotDisturb/ID". */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** The do-not-disturb state stored for a key (off until the app sets it). */
    public synchronized boolean doNotDisturb(int idPermission) {
        return keys.get(idPermission).get("door_state").getAsBoolean();
    }

    /** The base64 data of an image the server holds (seeded or uploaded), or null. */
    public synchronized String imageData(int idImage) {
        return images.get(idImage);
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        JsonObject answer;
        try {
            if (!path.startsWith(BASE_PATH + "/")) {
                throw new Refused(404, "BAD_REQUEST");
            }
            synchronized (this) {
                answer = route(method, path.substring(BASE_PATH.length() + 1).split("/"), exchange, body);
            }
            answer.addProperty("success", true);
        } catch (Refused refused) {
            status = refused.status;
            answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("message", refused.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("message", "BAD_REQUEST");
        }
        System.out.println("[backend] " + method + " " + path + " -> " + status);
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonObject route(String method, String[] p, HttpExchange exchange, byte[] body) throws Refused {
        String token = exchange.getRequestHeaders().getFirst("Authenticate");
        String route = method + " " + p[0] + "/" + p.length;
        switch (route) {
            case "POST user/1":
                return register(token, json(body));
            case "PUT user/2":
                return validate(userFor(token, p[1], "USER_VALIDATE_UNAUTHORIZED", false), json(body));
            case "PUT user/3":
                return updateSmartphone(userFor(token, p[2], "PUSHID_UPDATE_UNAUTHORIZED", false), json(body), p[1]);
            case "GET user/4":
                return download(userFor(token, p[1], "USER_CONNECT_UNAUTHORIZED", true), p[2]);
            case "GET building/3":
                userFor(token, null, "USER_CONNECT_UNAUTHORIZED", true);
                return defaultBuilding(p[1], p[2]);
            case "GET typeServices/3":
                userFor(token, null, "USER_CONNECT_UNAUTHORIZED", true);
                return serviceTypes(Integer.parseInt(p[1]), p[2]);
            case "GET imagedata/2":
                userFor(token, null, "USER_CONNECT_UNAUTHORIZED", true);
                return image(Integer.parseInt(p[1]));
            case "POST contractedServices/1":
                return contract(userFor(token, null, "USER_CONNECT_UNAUTHORIZED", true), json(body).getAsJsonObject());
            case "PUT roomAccess/2":
            case "PUT cleanTheRoom/2":
            case "PUT reception/2":
            case "PUT roomDoNotDisturb/2":
                return roomCall(userFor(token, null, "USER_CONNECT_UNAUTHORIZED", true), p[0], Integer.parseInt(p[1]), json(body));
            case "POST openingtest/1":
                return openingTest(userFor(token, null, "USER_CONNECT_UNAUTHORIZED", true), json(body).getAsJsonObject());
            case "GET userdata/2":
                return getCheckIn(userFor(token, p[1], "USER_CONNECT_UNAUTHORIZED", true));
            case "POST userdata/2":
                return saveCheckIn(userFor(token, p[1], "USER_CONNECT_UNAUTHORIZED", true), exchange, body);
            default:
                throw new Refused(404, "BAD_REQUEST");
        }
    }

    /** The user of the Authenticate token, who must be the user of the path when it names one. */
    private User userFor(String token, String pathId, String unauthorized, boolean mustBeValidated) throws Refused {
        User user = null;
        for (User u : users.values()) {
            if (u.token.equals(token)) {
                user = u;
            }
        }
        if (user == null || (pathId != null && !pathId.equals(Integer.toString(user.id)))) {
            throw new Refused(401, unauthorized);
        }
        if (mustBeValidated && !user.validated) {
            throw new Refused(403, "USER_NOT_ACTIVE");
        }
        return user;
    }

    private JsonObject register(String token, JsonElement body) throws Refused {
        if (!buildingToken.equals(token)) {
            throw new Refused(401, "USER_CREATE_FAILED");
        }
        JsonObject in = body.getAsJsonObject();
        String countryCode = string(in, "country_code");
        String number = string(in, "phone_number");
        if (digits(countryCode).isEmpty() || digits(number).isEmpty()) {
            throw new Refused(400, "USER_CREATE_FAILED");
        }
        User user = userByPhone(digits(countryCode + number));
        if (user == null) {
            user = new User();
            user.id = ++nextId;
            user.phone = digits(countryCode + number);
            users.put(user.id, user);
        }
        user.token = UUID.randomUUID().toString();
        user.code = String.format("%04d", random.nextInt(10000));
        user.validated = false;
        for (String field : new String[]{"push_id", "smartphone_id", "system", "phone_model", "app_version", "system_version"}) {
            user.smartphone.addProperty(field, string(in, field));
        }
        user.smartphone.addProperty("bluetooth_mode", bluetoothMode);
        System.out.println("[backend] SMS to +" + user.phone + ": " + user.code);
        JsonObject out = new JsonObject();
        out.addProperty("message", "USER_CREATED_SUCCESSFULLY");
        out.addProperty("id", user.id);
        out.addProperty("token", user.token);
        out.addProperty("bluetooth_mode", bluetoothMode);
        return out;
    }

    private JsonObject validate(User user, JsonElement body) throws Refused {
        if (user.code == null || !user.code.equals(string(body.getAsJsonObject(), "validation_code"))) {
            throw new Refused(400, "INCORRECT_CODE");
        }
        user.validated = true;
        return message("USER_VALIDATED_SUCCESSFULLY");
    }

    private JsonObject updateSmartphone(User user, JsonElement body, String what) throws Refused {
        if (!"update".equals(what) || !body.getAsJsonObject().has("user")) {
            throw new Refused(400, "PUSHID_UPDATE_FAILED");
        }
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().getAsJsonObject("user").entrySet()) {
            user.smartphone.add(e.getKey(), e.getValue());
        }
        return message("PUSHID_UPDATED_SUCCESSFULLY");
    }

    /**
     * The user's keys changed after the given version (revoked ones as deleted), the devices of
     * the active ones, and the notifications of those devices that are new to the user.
     */
    private JsonObject download(User user, String version) {
        JsonArray permissions = new JsonArray();
        JsonArray deviceList = new JsonArray();
        JsonArray notificationList = new JsonArray();
        List<Integer> userDevices = new ArrayList<>();
        List<Integer> newDevices = new ArrayList<>();
        for (JsonObject key : keys.values()) {
            if (!key.get("phone").getAsString().equals(user.phone)) {
                continue;
            }
            int idDevice = key.get("id_device").getAsInt();
            boolean changed = newer(key, version);
            boolean deleted = key.get("deleted").getAsBoolean();
            if (!deleted) {
                userDevices.add(idDevice);
            }
            if (changed) {
                JsonObject permission = key.deepCopy();
                permission.remove("phone");
                permission.remove("id_device");
                permission.addProperty("id_user_receive", user.id);
                permission.add("device", deviceAnswer(idDevice));
                permissions.add(permission);
                if (!deleted && !newDevices.contains(idDevice)) {
                    newDevices.add(idDevice);
                    deviceList.add(deviceAnswer(idDevice));
                }
            }
        }
        for (JsonObject notification : notifications.values()) {
            int idDevice = notification.get("id_device").getAsInt();
            if (userDevices.contains(idDevice) && (newer(notification, version) || newDevices.contains(idDevice))) {
                JsonObject answer = notification.deepCopy();
                answer.remove("id_device");
                answer.add("device", deviceAnswer(idDevice));
                notificationList.add(answer);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("version", format(clock));
        out.add("permissions", permissions);
        out.add("devices", deviceList);
        out.add(NOTIFICATIONS, notificationList);
        return out;
    }

    /** A door with the data of its building, as the app's Device reads it. */
    private JsonObject deviceAnswer(int idDevice) {
        JsonObject device = devices.get(idDevice).deepCopy();
        JsonObject building = buildings.get(device.get("id_building").getAsInt());
        device.add("building_name", building.get("building_name"));
        device.add("building_icon", building.get("buildingIcon"));
        device.add("building_button", building.get("buildingButton"));
        device.add("building_nav_bar", building.get("buildingNavIcon"));
        device.add("category", building.get("category"));
        for (String flag : new String[]{"doNotDisturbEnabled", "cleanTheRoomEnabled", "callReceptionEnabled", "categorizedServices"}) {
            device.addProperty(flag, flag(building, flag) ? 1 : 0);
        }
        for (String flag : new String[]{"servicesHidden", "checkinHidden", "homeHidden", "permissionsHidden", "notificationsHidden"}) {
            device.addProperty(flag, flag(building, flag));
        }
        return device;
    }

    private JsonObject defaultBuilding(String what, String tag) throws Refused {
        if (!"token".equals(what)) {
            throw new Refused(404, "BAD_REQUEST");
        }
        JsonObject out = new JsonObject();
        out.add("building", new JsonArray());
        for (JsonObject building : buildings.values()) {
            if (building.has("tag") && building.get("tag").getAsString().equals(tag)) {
                JsonObject answer = building.deepCopy();
                answer.remove("tag");
                out.add("building", answer);
            }
        }
        return out;
    }

    /** The building's service types changed after the version, each with its changed services. */
    private JsonObject serviceTypes(int idBuilding, String version) throws Refused {
        if (!buildings.containsKey(idBuilding)) {
            throw new Refused(404, "BAD_REQUEST");
        }
        JsonArray types = new JsonArray();
        for (JsonObject type : serviceTypes.values()) {
            if (type.get("id_building").getAsInt() != idBuilding) {
                continue;
            }
            JsonArray services = new JsonArray();
            for (JsonElement s : array(type, "services")) {
                if (newer(s.getAsJsonObject(), version)) {
                    JsonObject service = s.getAsJsonObject().deepCopy();
                    service.remove("version");
                    services.add(service);
                }
            }
            if (newer(type, version) || services.size() > 0) {
                JsonObject answer = type.deepCopy();
                answer.remove("id_building");
                answer.remove("version");
                answer.add("services", services);
                types.add(answer);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("version", format(clock));
        out.add(TYPE_SERVICES, types);
        return out;
    }

    private JsonObject image(int idImage) throws Refused {
        if (!images.containsKey(idImage)) {
            throw new Refused(404, "BAD_REQUEST");
        }
        JsonObject out = new JsonObject();
        out.addProperty("image", "data:image/png;base64," + images.get(idImage));
        return out;
    }

    /** Services of the server, bought by the token's user, with keys of the user (possibly none). */
    private JsonObject contract(User user, JsonObject body) throws Refused {
        JsonArray services = array(body, "services");
        if (body.get("idUser").getAsInt() != user.id || services.size() == 0) {
            throw new Refused(400, "BAD_REQUEST");
        }
        for (JsonElement s : services) {
            if (service(s.getAsJsonObject().get(SERVICE_ID).getAsInt()) == null) {
                throw new Refused(404, "BAD_REQUEST");
            }
        }
        for (JsonElement p : array(body, "permissions")) {
            JsonObject key = keys.get(p.getAsJsonObject().get("id_permission").getAsInt());
            if (key == null || !key.get("phone").getAsString().equals(user.phone)) {
                throw new Refused(403, "BAD_REQUEST");
            }
        }
        JsonObject record = body.deepCopy();
        record.addProperty("id_user", user.id);
        contracts.add(record);
        return new JsonObject();
    }

    private JsonObject service(int idService) {
        for (JsonObject type : serviceTypes.values()) {
            for (JsonElement s : array(type, "services")) {
                if (s.getAsJsonObject().get(SERVICE_ID).getAsInt() == idService) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Opening, cleaning, reception or do-not-disturb for an active key of the user, where its building offers it. */
    private JsonObject roomCall(User user, String what, int idPermission, JsonElement body) throws Refused {
        JsonObject key = keys.get(idPermission);
        if (key == null || key.get("deleted").getAsBoolean() || !key.get("phone").getAsString().equals(user.phone)) {
            throw new Refused(404, "BAD_REQUEST");
        }
        JsonObject building = buildings.get(devices.get(key.get("id_device").getAsInt()).get("id_building").getAsInt());
        String enabled = "cleanTheRoom".equals(what) ? "cleanTheRoomEnabled"
                : "reception".equals(what) ? "callReceptionEnabled"
                : "roomDoNotDisturb".equals(what) ? "doNotDisturbEnabled" : null;
        if (enabled != null && !flag(building, enabled)) {
            throw new Refused(400, "BAD_REQUEST");
        }
        if ("roomDoNotDisturb".equals(what)) {
            key.addProperty("door_state", body.getAsJsonObject().get("doNotDisturb").getAsBoolean());
        }
        calls.add(what + "/" + idPermission);
        return new JsonObject();
    }

    private JsonObject openingTest(User user, JsonObject body) throws Refused {
        if (!Integer.toString(user.id).equals(string(body, "id_user"))) {
            throw new Refused(400, "BAD_REQUEST");
        }
        openingTests.add(body.deepCopy());
        return new JsonObject();
    }

    private JsonObject getCheckIn(User user) {
        JsonObject data = checkIns.get(user.phone);
        return data == null ? new JsonObject() : data.deepCopy();
    }

    /**
     * Stores the 13 fields and the images sent. Refused without a name, surnames or ID number, or
     * with a date not in the server's y-MM-dd HH:mm:ss form.
     */
    private JsonObject saveCheckIn(User user, HttpExchange exchange, byte[] body) throws Refused {
        Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        JsonObject data = checkIns.containsKey(user.phone) ? checkIns.get(user.phone).deepCopy() : new JsonObject();
        for (String field : CHECKIN_FIELDS) {
            if (!parts.containsKey(field)) {
                throw new Refused(400, "BAD_REQUEST");
            }
            data.addProperty(field, new String(parts.get(field), StandardCharsets.UTF_8));
        }
        for (String required : new String[]{"name", "surnames", "dni"}) {
            if (data.get(required).getAsString().trim().isEmpty()) {
                throw new Refused(400, "BAD_REQUEST");
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("y-MM-dd HH:mm:ss");
        format.setLenient(false);
        for (String date : new String[]{"expeditionDate", "birthDate", "expirationDate"}) {
            String value = data.get(date).getAsString();
            try {
                if (!value.isEmpty()) {
                    format.parse(value);
                }
            } catch (ParseException e) {
                throw new Refused(400, "BAD_REQUEST");
            }
        }
        for (String[] image : new String[][]{{"front_image_dni", "front_image_id"}, {"back_image_dni", "back_image_id"}}) {
            if (parts.containsKey(image[0])) {
                images.put(++nextId, Base64.getEncoder().encodeToString(parts.get(image[0])));
                data.addProperty(image[1], nextId);
            }
        }
        checkIns.put(user.phone, data);
        return new JsonObject();
    }

    // ---- helpers ----

    private User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Gives an item the next version of the clock. */
    private JsonObject stamp(JsonObject item) {
        item.addProperty("version", format(++clock));
        return item;
    }

    private static boolean newer(JsonObject item, String version) {
        return item.get("version").getAsString().compareTo(version) > 0;
    }

    private static String format(long tick) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(1577836800000L + tick * 1000);
    }

    private static JsonObject message(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return out;
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    private static JsonElement json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delimiter, 0);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(all, delimiter, headersEnd + 4);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Matcher m = name.matcher(new String(all, start, headersEnd - start, StandardCharsets.ISO_8859_1));
            if (m.find()) {
                parts.put(m.group(1), Arrays.copyOfRange(all, headersEnd + 4, next));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}

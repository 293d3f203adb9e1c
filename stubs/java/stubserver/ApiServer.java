/*
 * A stand-in for the app's backend API, for tests and the README's start command: an HTTP server on
 * 127.0.0.1 that keeps users, tokens, login codes, coupons and wishlists in memory and serves the
 * calls of ApiAuthInterface, ApiInterface and ApiBasicInterface, plus, for tests only, three /admin calls
 * (coupons, coupon invites, login codes), POST /auth/confirm and POST /wishlist.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();

    // The store. Every request is handled while holding this server's lock.
    private final Map<String, User> users = new LinkedHashMap<>();          // id -> user
    private final Map<String, String> tokens = new HashMap<>();             // access token -> user id
    private final Map<String, LoginCode> loginCodes = new HashMap<>();      // code -> owner, used flag
    private final Map<String, String> coupons = new HashMap<>();            // code -> "active" / "expired"
    private final Map<String, String> couponInvites = new HashMap<>();      // e-mail -> coupon code it was given
    private final Map<String, List<Item>> wishlists = new HashMap<>();      // user id -> items
    private int lastUserId;

    /** A user; serialized as the app's UserDTO, so everything else is transient. */
    private static final class User {
        String id, username;
        List<String> emails;
        int couponCodeStatus;
        transient String password, pin, firstname, lastname, externalToolboxId;
        transient boolean confirmed;
        transient int confirmationResends;
    }

    private static final class LoginCode {
        final String userId;
        boolean used;
        LoginCode(String userId) { this.userId = userId; }
    }

    private static final class Item {
        final String id, title;
        Item(String id, String title) { this.id = id; this.title = title; }
    }

    private static final class ErrorBody {
        final int code;
        final String message;
        ErrorBody(int code, String message) { this.code = code; this.message = message; }
    }

    /** Ends a request with the given status and JSON body. */
    @SuppressWarnings("serial")
    private static final class ApiError extends RuntimeException {
        final int status;
        final Object body;
        ApiError(int status, Object body) { super(null, null, false, false); this.status = status; this.body = body; }
        ApiError(int status, int code, String message) { this(status, new ErrorBody(code, message)); }
    }

    private interface Route {
        Object handle(Request request);
    }

    private static final class Request {
        final HttpExchange exchange;
        final Map<String, String> query;
        final String body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        /** The query parameter, or null when it is missing or empty. */
        String param(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) return element.getAsJsonObject();
            } catch (JsonParseException ignored) {
                // answered below
            }
            throw new ApiError(400, 400, "Body must be a JSON object");
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        routes.put("POST /auth/register", this::register);
        routes.put("POST /admin/coupons", this::addCoupon);
        routes.put("POST /admin/coupon-invites", r -> {
            couponInvites.put(r.param("email").toLowerCase(), r.param("code"));
            return object("email", r.param("email"), "code", r.param("code"));
        });
        routes.put("POST /auth/resend-confirmation", r -> { User u = userByEmail(r); u.confirmationResends++; return u; });
        routes.put("POST /auth/confirm", r -> { User u = userByEmail(r); u.confirmed = true; return u; });
        routes.put("GET /auth/confirmed", r -> userByEmail(r).confirmed);
        routes.put("POST /oauth/token", this::token);
        routes.put("POST /admin/login-codes", this::issueLoginCode);
        routes.put("POST /auth/code-login", this::codeLogin);
        routes.put("POST /auth/reset-pin", this::resetPin);
        routes.put("POST /auth/toolbox-register", this::toolboxRegister);
        routes.put("GET /user", this::authorizedUser);
        routes.put("GET /wishlist", this::getWishlist);
        routes.put("POST /wishlist", this::addToWishlist);
        routes.put("GET /pin/check", this::checkPin);
        server.createContext("/", this::dispatch);
        server.setExecutor(executor);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer api = new ApiServer(port);
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stub listening on " + api.baseUrl());
    }

    // ---- endpoints ----

    private Object register(Request r) {
        JsonObject body = r.json();
        List<String> emails = strings(body, "emails");
        String password = str(body, "password");
        if (emails.isEmpty() || password == null) throw new ApiError(400, 400, "E-mail and password are required");
        for (String email : emails) if (findByEmail(email) != null) throw new ApiError(400, 622, "User already exists");
        String username = str(body, "username");
        User user = newUser(username != null ? username : emails.get(0), emails);
        user.password = password;
        user.pin = str(body, "pin");
        user.firstname = str(body, "firstname");
        user.lastname = str(body, "lastname");
        user.confirmed = !"true".equalsIgnoreCase(r.param("sendConfirmMail"));
        String coupon = couponInvites.get(emails.get(0).toLowerCase());
        user.couponCodeStatus = coupon == null ? 0 : !coupons.containsKey(coupon) ? 3
                : "active".equals(coupons.get(coupon)) ? 1 : 2;
        return user;
    }

    private Object addCoupon(Request r) {
        String code = r.param("code"), status = r.param("status");
        if (code == null || !("active".equals(status) || "expired".equals(status))) {
            throw new ApiError(400, 400, "code and status=active|expired are required");
        }
        coupons.put(code, status);
        return object("code", code, "status", status);
    }

    private Object token(Request r) {
        Map<String, String> form = parseForm(r.body);
        String login = form.get("username"), password = form.get("password");
        if (login != null && password != null && !password.isEmpty()) {
            for (User user : users.values()) {
                if (!isLoginOf(user, login)) continue;
                LoginCode code = loginCodes.get(password);
                boolean byCode = code != null && !code.used && code.userId.equals(user.id);
                boolean byPassword = password.equals(user.password);
                if (!byPassword && !byCode) continue;
                if (!user.confirmed) throw new ApiError(401, object("error", "unconfirmed_email", "error_description", "E-mail not confirmed"));
                if (!byPassword) code.used = true;
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user.id);
                return object("access_token", token, "token_type", "Bearer");
            }
        }
        throw new ApiError(401, object("error", "invalid_grant", "error_description", "Bad credentials"));
    }

    private Object issueLoginCode(Request r) {
        String login = r.param("username");
        User user = users.values().stream().filter(u -> login != null && isLoginOf(u, login)).findFirst()
                .orElseThrow(() -> new ApiError(404, 404, "User not found"));
        String code;
        do {
            code = String.format("%06d", RANDOM.nextInt(1_000_000));
        } while (loginCodes.containsKey(code));
        loginCodes.put(code, new LoginCode(user.id));
        return object("code", code);
    }

    private Object codeLogin(Request r) {
        String code = r.param("code");
        LoginCode loginCode = code == null ? null : loginCodes.get(code);
        if (loginCode == null || loginCode.used) throw new ApiError(404, 404, "Invalid code");
        return object("usr", users.get(loginCode.userId).username, "code", code);
    }

    private Object resetPin(Request r) {
        User user = findByEmail(r.param("email"));
        if (user == null) return false;
        user.pin = null;
        return true;
    }

    private Object toolboxRegister(Request r) {
        JsonObject body = r.json();
        String externalId = str(body, "externalToolboxId");
        if (externalId == null) throw new ApiError(400, 400, "externalToolboxId is required");
        for (User user : users.values()) if (externalId.equals(user.externalToolboxId)) return user;
        List<String> emails = strings(body, "emails");
        String username = str(body, "username");
        User user = newUser(username != null ? username : emails.isEmpty() ? externalId : emails.get(0), emails);
        user.externalToolboxId = externalId;
        user.confirmed = true;
        return user;
    }

    private Object getWishlist(Request r) {
        User user = authorizedUser(r);
        String profileId = r.param("profileId");
        if (profileId != null && !profileId.equals(user.id)) throw new ApiError(404, 404, "Profile not found");
        return wishlists.getOrDefault(user.id, List.of());
    }

    private Object addToWishlist(Request r) {
        User user = authorizedUser(r);
        JsonObject body = r.json();
        String id = str(body, "id");
        if (id == null) throw new ApiError(400, 400, "id is required");
        List<Item> list = wishlists.computeIfAbsent(user.id, k -> new ArrayList<>());
        list.removeIf(item -> id.equals(item.id));
        list.add(new Item(id, str(body, "title")));
        return list;
    }

    private Object checkPin(Request r) {
        String pin = r.param("pin");
        if (pin == null || !pin.matches("[0-9]{4}")) throw new ApiError(400, 400, "PIN must be four digits");
        String userId = r.param("userId");
        User user = userId != null ? users.get(userId) : findByEmail(r.param("email"));
        if (user == null) throw new ApiError(404, 404, "User not found");
        if (user.pin == null) user.pin = pin;
        return pin.equals(user.pin);
    }

    // ---- helpers ----

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        String json;
        try {
            String endpoint = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Route route = routes.get(endpoint);
            if (route == null) throw new ApiError(404, 404, "No such endpoint: " + endpoint);
            Request request = new Request(exchange);
            synchronized (this) {
                json = GSON.toJson(route.handle(request));
            }
        } catch (ApiError e) {
            status = e.status;
            json = GSON.toJson(e.body);
        } catch (RuntimeException e) {
            status = 500;
            json = GSON.toJson(new ErrorBody(500, String.valueOf(e)));
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    private User newUser(String username, List<String> emails) {
        User user = new User();
        user.id = "u" + (++lastUserId);
        user.username = username;
        user.emails = emails;
        users.put(user.id, user);
        return user;
    }

    private User userByEmail(Request r) {
        String email = r.param("email");
        if (email == null) throw new ApiError(400, 400, "email is required");
        User user = findByEmail(email);
        if (user == null) throw new ApiError(404, 404, "User not found");
        return user;
    }

    private User findByEmail(String email) {
        return users.values().stream().filter(u -> hasEmail(u, email)).findFirst().orElse(null);
    }

    private static boolean hasEmail(User user, String email) {
        return user.emails.stream().anyMatch(e -> e.equalsIgnoreCase(email));
    }

    /** Whether the login (as typed on the sign-in form) is the user's username or one of its e-mails. */
    private static boolean isLoginOf(User user, String login) {
        return login.equals(user.username) || hasEmail(user, login);
    }

    /** The user of the request's access token ("Bearer <token>" or the bare token); 401 without one. */
    private User authorizedUser(Request r) {
        String header = r.exchange.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? "" : header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        String userId = tokens.get(token);
        if (userId == null) throw new ApiError(401, 401, "Invalid or missing access token");
        return users.get(userId);
    }

    /** A string (or number) member, or null when it is missing, empty or of another kind. */
    private static String str(JsonObject object, String name) {
        JsonElement element = object.get(name);
        String value = element != null && element.isJsonPrimitive() ? element.getAsString() : "";
        return value.isEmpty() ? null : value;
    }

    /** The non-blank strings of an array member; an empty list when it is missing or not an array. */
    private static List<String> strings(JsonObject object, String name) {
        List<String> values = new ArrayList<>();
        JsonElement element = object.get(name);
        if (element == null || !element.isJsonArray()) return values;
        for (JsonElement item : element.getAsJsonArray()) {
            String value = item.isJsonPrimitive() ? item.getAsString().trim() : "";
            if (!value.isEmpty()) values.add(value);
        }
        return values;
    }

    /** Decodes a query string or form body; the first value of a repeated name wins. */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            values.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return values;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, 400, "Malformed URL encoding");
        }
    }

    /** A JSON object of the given name/value pairs, in that order. */
    private static Map<String, String> object(String... namesAndValues) {
        Map<String, String> object = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) object.put(namesAndValues[i], namesAndValues[i + 1]);
        return object;
    }
}

// Stand-in for the maker's server, which can't be had here: answers on 127.0.0.1 from state kept
// in memory, seeded from stubs/standin/seed.json. Only the endpoints the program's jobs call.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    private final HttpServer mServer;
    private final JsonObject mState;
    /** access token -> account id */
    private final Map<String, String> mTokens = new HashMap<>();
    private final Gson mGson = new Gson();

    private StandInServer(JsonObject state) throws IOException {
        mState = state;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Starts a server on a free port of 127.0.0.1, with the seed file's state.
     */
    public static StandInServer start() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/standin/seed.json")), StandardCharsets.UTF_8);
        return new StandInServer(JsonParser.parseString(seed).getAsJsonObject());
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /**
     * The state as the requests so far have left it, for tests that check what a request stored.
     */
    public synchronized JsonObject state() {
        return mState;
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(body));
        }
        String path = exchange.getRequestURI().getPath();
        JsonElement answer;
        try {
            switch (path) {
                case "/oauth2/access_token":
                    answer = accessToken(params);
                    break;
                case "/v1/passport/log_out":
                    accountOf(params);
                    mTokens.remove(params.get("access_token"));
                    answer = null;
                    break;
                case "/v1/passport/get_passport_detail":
                    answer = shown(account(accountOf(params)));
                    break;
                case "/v1/addressBook/get_all_contacts":
                    answer = contacts(account(accountOf(params)).getAsJsonArray("companyIds"));
                    break;
                case "/v1/addressBook/get_project_contacts":
                    answer = contacts(member(accountOf(params), params.get("project_id")));
                    break;
                case "/v1/company/get_approval_users":
                    answer = approvalUsers(accountOf(params), params);
                    break;
                case "/v1/push/get_debug_info":
                    answer = account(accountOf(params)).get("device");
                    break;
                case "/v1/app/get_app_libraries":
                    accountOf(params);
                    answer = appLibraries(params.get("category_id"));
                    break;
                case "/v1/app/get_install_companies":
                    answer = installCompanies(accountOf(params));
                    break;
                case "/v1/app/install_app":
                    answer = installApp(accountOf(params), params);
                    break;
                case "/v1/app/update_member_status":
                    answer = updateMemberStatus(accountOf(params), params);
                    break;
                case "/v1/app/get_my_apps":
                    answer = myApps(accountOf(params));
                    break;
                case "/workflow/v1/instance/getTodoList":
                    answer = todoList(accountOf(params), JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "/workflow/v1/instance/batch":
                    answer = batchRead(accountOf(params), JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "/getversiondetail":
                    answer = versionDetail(params);
                    break;
                case "/QsCTnY":
                    sendPage(exchange, shopPage(exchange.getRequestHeaders().getFirst("Cookie")));
                    return;
                default:
                    throw new Failure(404, "no such endpoint: " + path);
            }
        } catch (Failure failure) {
            JsonObject error = new JsonObject();
            error.addProperty("error", failure.getMessage());
            send(exchange, failure.status, error);
            return;
        }
        send(exchange, 200, answer);
    }

    private JsonElement accessToken(Map<String, String> params) throws Failure {
        if (!"password".equals(params.get("grant_type"))) {
            throw new Failure(400, "unsupported grant_type");
        }
        for (JsonElement element : mState.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            String name = params.get("username");
            boolean named = name != null && !name.isEmpty() && (name.equals(account.get("email").getAsString())
                    || name.equals(account.get("mobilePhone").getAsString()));
            if (named && account.get("password").getAsString().equals(params.get("password"))) {
                String token = UUID.randomUUID().toString();
                mTokens.put(token, account.get("accountId").getAsString());
                JsonObject auth = new JsonObject();
                auth.addProperty("access_token", token);
                auth.addProperty("refresh_token", UUID.randomUUID().toString());
                auth.addProperty("expires_in", 7 * 24 * 3600);
                auth.add("account", shown(account));
                return auth;
            }
        }
        throw new Failure(400, "wrong account or password");
    }

    /**
     * An account as others see it: no password, device or memberships.
     */
    private static JsonObject shown(JsonObject account) {
        JsonObject shown = account.deepCopy();
        shown.remove("password");
        shown.remove("device");
        shown.remove("companyIds");
        return shown;
    }

    private JsonObject account(String accountId) {
        return find(mState.getAsJsonArray("accounts"), "accountId", accountId);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The company, as a one-element id list, when the account is one of its members.
     */
    private JsonArray member(String accountId, String companyId) throws Failure {
        if (companyId == null || !account(accountId).getAsJsonArray("companyIds").contains(new JsonPrimitive(companyId))) {
            throw new Failure(403, "not a member of company " + companyId);
        }
        JsonArray ids = new JsonArray();
        ids.add(companyId);
        return ids;
    }

    /**
     * The contacts who share one of the given companies, without their memberships.
     */
    private JsonArray contacts(JsonArray companyIds) {
        JsonArray contacts = new JsonArray();
        for (JsonElement element : mState.getAsJsonArray("contacts")) {
            JsonObject contact = element.getAsJsonObject();
            for (JsonElement companyId : contact.getAsJsonArray("companyIds")) {
                if (companyIds.contains(companyId)) {
                    JsonObject shown = contact.deepCopy();
                    shown.remove("companyIds");
                    contacts.add(shown);
                    break;
                }
            }
        }
        return contacts;
    }

    /**
     * One page (pageIndex from 1) of the company's people waiting for approval.
     */
    private JsonArray approvalUsers(String accountId, Map<String, String> params) throws Failure {
        String companyId = member(accountId, params.get("project_id")).get(0).getAsString();
        JsonArray users = find(mState.getAsJsonArray("companies"), "companyId", companyId).getAsJsonArray("approvalUsers");
        int pageIndex;
        int pageSize;
        try {
            pageIndex = Integer.parseInt(params.get("pageIndex"));
            pageSize = Integer.parseInt(params.get("pageSize"));
        } catch (NumberFormatException e) {
            throw new Failure(400, "pageIndex and pageSize must be numbers");
        }
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < users.size() && i < pageIndex * pageSize; i++) {
            page.add(users.get(i));
        }
        return page;
    }

    private JsonElement versionDetail(Map<String, String> params) throws Failure {
        int sent;
        try {
            sent = Integer.parseInt(params.get("version_code"));
        } catch (NumberFormatException e) {
            throw new Failure(400, "version_code is not a number");
        }
        JsonObject detail = mState.getAsJsonObject("latestVersion").deepCopy();
        detail.addProperty("update", detail.get("version_code").getAsInt() > sent);
        return detail;
    }

    /**
     * The app library's entries of one category.
     */
    private JsonArray appLibraries(String categoryId) {
        JsonArray libraries = new JsonArray();
        for (JsonElement element : mState.getAsJsonArray("appLibraries")) {
            if (element.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) {
                libraries.add(element);
            }
        }
        return libraries;
    }

    /**
     * The account's companies, without their pending members.
     */
    private JsonArray installCompanies(String accountId) {
        JsonArray companies = new JsonArray();
        for (JsonElement companyId : account(accountId).getAsJsonArray("companyIds")) {
            JsonObject company = find(mState.getAsJsonArray("companies"), "companyId", companyId.getAsString()).deepCopy();
            company.remove("approvalUsers");
            companies.add(company);
        }
        return companies;
    }

    /**
     * Creates an app from the library entry in the company (a member's, with a licence that has
     * not run out); the installer owns it and its role members are shown.
     */
    private JsonObject installApp(String accountId, Map<String, String> params) throws Failure {
        JsonObject library = find(mState.getAsJsonArray("appLibraries"), "libraryId", String.valueOf(params.get("library_id")));
        if (library == null) {
            throw new Failure(404, "no such app library: " + params.get("library_id"));
        }
        String companyId = member(accountId, params.get("project_id")).get(0).getAsString();
        JsonElement expireDate = find(mState.getAsJsonArray("companies"), "companyId", companyId).get("expireDate");
        if (expireDate != null && !LocalDateTime.now(ZoneId.of("Asia/Shanghai")).isBefore(dateTime(expireDate.getAsString()))) {
            throw new Failure(403, "the licence of company " + companyId + " has expired");
        }
        JsonObject app = new JsonObject();
        app.addProperty("id", "app-" + UUID.randomUUID().toString().substring(0, 8));
        app.addProperty("projectId", companyId);
        app.addProperty("libraryId", library.get("libraryId").getAsString());
        app.add("name", library.get("name"));
        app.add("iconUrl", library.get("iconUrl"));
        app.add("iconColor", library.get("iconColor"));
        app.addProperty("permissionType", 200);
        app.addProperty("memberStatus", 1);
        mState.getAsJsonArray("apps").add(app);
        return app.deepCopy();
    }

    /**
     * Stores whether the app's role members are hidden (status 2) or shown (1), for a member of
     * the app's company.
     */
    private JsonPrimitive updateMemberStatus(String accountId, Map<String, String> params) throws Failure {
        JsonObject app = find(mState.getAsJsonArray("apps"), "id", String.valueOf(params.get("app_id")));
        if (app == null) {
            throw new Failure(404, "no such app: " + params.get("app_id"));
        }
        member(accountId, app.get("projectId").getAsString());
        String status = params.get("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Failure(400, "status must be 1 or 2");
        }
        app.addProperty("memberStatus", Integer.parseInt(status));
        return new JsonPrimitive(true);
    }

    /**
     * A server date-time ("yyyy-MM-dd HH:mm", China time).
     */
    private static LocalDateTime dateTime(String text) throws Failure {
        try {
            return LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        } catch (DateTimeParseException e) {
            throw new Failure(500, "unreadable date in the seed: " + text);
        }
    }

    /**
     * The apps of the account's companies.
     */
    private JsonArray myApps(String accountId) {
        JsonArray companyIds = account(accountId).getAsJsonArray("companyIds");
        JsonArray apps = new JsonArray();
        for (JsonElement app : mState.getAsJsonArray("apps")) {
            if (companyIds.contains(app.getAsJsonObject().get("projectId"))) {
                apps.add(app.deepCopy());
            }
        }
        return apps;
    }

    /**
     * One page (pageIndex from 1) of the account's workflow items that match the query: complete,
     * type (the account's part: 0 created, 3 filled in, 4 approved, 5 copied to; -1 is 3 or 4),
     * and when given operationType, status, apkId and createAccountId. Each comes with its app
     * and creator.
     */
    private JsonArray todoList(String accountId, JsonObject query) {
        int type = query.get("type").getAsInt();
        int skip = (query.get("pageIndex").getAsInt() - 1) * query.get("pageSize").getAsInt();
        JsonArray page = new JsonArray();
        for (JsonElement element : mState.getAsJsonArray("workflowItems")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject work = item.getAsJsonObject("workItem");
            int workType = work.get("type").getAsInt();
            boolean match = item.get("accountId").getAsString().equals(accountId)
                    && item.get("complete").equals(query.get("complete"))
                    && (type == -1 ? workType == 3 || workType == 4 : workType == type)
                    && same(query, "operationType", work, "operationType")
                    && same(query, "status", item, "status")
                    && same(query, "apkId", item, "appId")
                    && same(query, "createAccountId", item, "createAccountId");
            if (match && skip-- <= 0 && page.size() < query.get("pageSize").getAsInt()) {
                JsonObject shown = item.deepCopy();
                shown.add("app", find(mState.getAsJsonArray("apps"), "id", item.get("appId").getAsString()));
                JsonObject creator = find(mState.getAsJsonArray("contacts"), "contactId", item.get("createAccountId").getAsString()).deepCopy();
                creator.remove("companyIds");
                shown.add("createAccount", creator);
                page.add(shown);
            }
        }
        return page;
    }

    /**
     * True when the query does not ask for key, or asks for the value the object holds.
     */
    private static boolean same(JsonObject query, String key, JsonObject object, String objectKey) {
        return !query.has(key) || query.get(key).getAsString().equals(object.get(objectKey).getAsString());
    }

    /**
     * Marks read the account's items of a type ({"type": 5}), or the one item {"id", "workId"}.
     */
    private JsonElement batchRead(String accountId, JsonObject query) throws Failure {
        boolean found = false;
        for (JsonElement element : mState.getAsJsonArray("workflowItems")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject work = item.getAsJsonObject("workItem");
            boolean match = item.get("accountId").getAsString().equals(accountId) && (query.has("type")
                    ? same(query, "type", work, "type")
                    : query.has("id") && same(query, "id", item, "id") && same(query, "workId", item, "workId"));
            if (match) {
                work.addProperty("isRead", true);
                found = true;
            }
        }
        if (!found && !query.has("type")) {
            throw new Failure(404, "no such workflow item: " + query);
        }
        return new JsonPrimitive(true);
    }

    /**
     * The account id that the request's access_token belongs to.
     */
    private String accountOf(Map<String, String> params) throws Failure {
        String accountId = mTokens.get(params.get("access_token"));
        if (accountId == null) {
            throw new Failure(401, "not signed in");
        }
        return accountId;
    }

    /**
     * The Youzan shop page (https://j.youzan.com/QsCTnY): the shop's goods, and whether the request
     * carries a session cookie (a synced Youzan token) or comes from a guest.
     */
    private String shopPage(String cookie) {
        JsonObject shop = mState.getAsJsonObject("youzanShop");
        StringBuilder page = new StringBuilder("<html><head><title>").append(shop.get("name").getAsString())
                .append("</title></head><body><p>").append(cookie == null ? "Guest" : "Signed in").append("</p><ul>");
        for (JsonElement element : shop.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            page.append("<li>").append(goods.get("title").getAsString()).append(" ").append(goods.get("price").getAsString()).append("</li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    private void sendPage(HttpExchange exchange, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] bytes = answer == null ? new byte[0] : mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}

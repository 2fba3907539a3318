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
                case "/getversiondetail":
                    answer = versionDetail(params);
                    break;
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
            boolean named = name != null && (name.equals(account.get("email").getAsString())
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
     * The account id that the request's access_token belongs to.
     */
    private String accountOf(Map<String, String> params) throws Failure {
        String accountId = mTokens.get(params.get("access_token"));
        if (accountId == null) {
            throw new Failure(401, "not signed in");
        }
        return accountId;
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

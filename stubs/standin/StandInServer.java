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
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private final HttpServer mServer;
    private final JsonObject mState;
    /** access token -> account id */
    private final Map<String, String> mTokens = new HashMap<>();
    private final Gson mGson = new Gson();
    /** Requests taken and not yet answered. */
    private final AtomicInteger mOpen = new AtomicInteger();

    private StandInServer(JsonObject state) throws IOException {
        mState = state;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            mOpen.incrementAndGet();
            try {
                handle(exchange);
            } finally {
                mOpen.decrementAndGet();
            }
        });
        mServer.start();
    }

    /**
     * Starts a server on a free port of 127.0.0.1, with the seed file's state.
     */
    private final Map<String, byte[]> mFiles = new HashMap<>();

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

    /** Whether every request taken so far has been answered. */
    public boolean answered() {
        return mOpen.get() == 0;
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/upload")) {
            upload(exchange);
            return;
        }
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
                case "/v1/department/get_project_departments":
                    answer = departments(accountOf(params), params);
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
                case "/v1/company/get_my_companies":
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
                case "/v1/app/get_app_detail":
                    answer = appDetail(accountOf(params), params.get("app_id"));
                    break;
                case "/v1/company/get_company_by_id":
                    answer = companyById(accountOf(params), params.get("project_id"));
                    break;
                case "/v1/discussion/get_discussion_count":
                    answer = discussionCount(accountOf(params), params.get("source_id"));
                    break;
                case "/v1/discussion/get_discussions":
                    answer = discussions(accountOf(params), params);
                    break;
                case "/v1/discussion/add_discussion":
                    answer = addDiscussion(accountOf(params), params);
                    break;
                case "/v1/discussion/remove_discussion":
                    answer = removeDiscussion(accountOf(params), params.get("discussion_id"));
                    break;
                case "/v1/discussion/get_discussion_attachments":
                    answer = discussionAttachments(accountOf(params), params.get("source_id"));
                    break;
                case "/v1/calendar/get_schedule_detail":
                    answer = scheduleDetail(accountOf(params), params.get("schedule_id"));
                    break;
                case "/v1/post/add_post":
                    answer = addPost(accountOf(params), params);
                    break;
                case "/v1/post/add_post_comment":
                    answer = addPostComment(accountOf(params), params);
                    break;
                case "/v1/task/get_related_items":
                case "/v1/calendar/get_schedules":
                    answer = relatedItems(accountOf(params), path.endsWith("get_schedules") ? "schedules" : "relatedItems", params.get("type"));
                    break;
                case "/v1/knowledge/get_node_detail":
                    answer = node(accountOf(params), params.get("node_id"));
                    break;
                case "/workflow/v1/instance/get":
                    answer = workflowItem(accountOf(params), params);
                    break;
                case "/workflow/process/startProcess":
                    answer = startProcess(accountOf(params), JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "/v1/worksheet/get_worksheet_info":
                    answer = worksheetInfo(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_row_detail":
                    answer = rowDetail(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_rows_by_ids":
                    answer = rowsByIds(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_rows":
                    answer = rows(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_row_relations":
                    answer = rowRelations(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_row_buttons":
                    answer = rowButtons(accountOf(params), params);
                    break;
                case "/v1/worksheet/add_row":
                    answer = addRow(accountOf(params), params);
                    break;
                case "/v1/worksheet/update_row":
                    answer = updateRow(accountOf(params), params);
                    break;
                case "/v1/worksheet/delete_row":
                case "/v1/worksheet/restore_row":
                case "/v1/worksheet/remove_row":
                    answer = moveRow(accountOf(params), params, path.substring(path.lastIndexOf('/') + 1));
                    break;
                case "/v1/worksheet/update_row_relations":
                    answer = updateRowRelations(accountOf(params), params);
                    break;
                case "/v1/worksheet/update_row_owner":
                    answer = updateRowOwner(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_row_logs":
                    answer = rowLogs(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_row_share_url":
                    answer = rowShareUrl(accountOf(params), params);
                    break;
                case "/v1/worksheet/check_add_row":
                    answer = new JsonPrimitive(canAddRow(worksheet(accountOf(params), params.get("worksheet_id"))));
                    break;
                case "/v1/worksheet/get_formula_values":
                    answer = formulaValues(accountOf(params), JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "/v1/worksheet/get_share_info":
                    answer = shareInfo(accountOf(params), params.get("share_id"));
                    break;
                case "/v1/worksheet/get_control_rules":
                    answer = worksheet(accountOf(params), params.get("worksheet_id")).getAsJsonArray("rules");
                    break;
                case "/v1/worksheet/get_summary_role":
                    JsonObject summaryRole = new JsonObject();
                    summaryRole.add("permissionTypes", role(accountOf(params), params.get("worksheet_id")).get("permissionTypes"));
                    answer = summaryRole;
                    break;
                case "/v1/worksheet/get_role_permissions":
                    answer = role(accountOf(params), params.get("worksheet_id")).get("permissionIds");
                    break;
                case "/v1/worksheet/get_regions":
                    accountOf(params);
                    answer = regions(params.get("parent_id"));
                    break;
                case "/v1/worksheet/delete_rows":
                    answer = deleteRows(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_view_permission":
                    answer = viewPermission(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_field_permissions":
                    answer = fieldPermissions(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_filters":
                    answer = filters(accountOf(params), params);
                    break;
                case "/v1/worksheet/save_filter":
                    answer = saveFilter(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_own_row_count":
                    answer = new JsonPrimitive(ownRows(accountOf(params), params).size());
                    break;
                case "/v1/worksheet/exit_worksheet":
                    answer = exitWorksheet(accountOf(params), params);
                    break;
                case "/v1/worksheet/delete_worksheet":
                    answer = deleteWorksheet(accountOf(params), params);
                    break;
                case "/v1/worksheet/sort_worksheet_views":
                    answer = sortViews(accountOf(params), params);
                    break;
                case "/v1/worksheet/delete_worksheet_view":
                case "/v1/worksheet/save_worksheet_view":
                    answer = path.endsWith("delete_worksheet_view") ? deleteView(accountOf(params), params) : saveView(accountOf(params), params);
                    break;
                case "/v1/worksheet/get_template":
                case "/v1/worksheet/save_template":
                    answer = path.endsWith("get_template") ? template(accountOf(params), params.get("template_id")) : saveTemplate(accountOf(params), params);
                    break;
                case "/v1/company/get_app_setting":
                    answer = appSetting(accountOf(params));
                    break;
                case "/v1/worksheet/get_custom_page":
                    answer = customPage(accountOf(params), params.get("page_id"));
                    break;
                case "/v1/worksheet/get_page_name":
                    answer = customPageOf(accountOf(params), params.get("page_id")).get("name");
                    break;
                case "/v1/worksheet/get_report_data":
                    answer = reportData(accountOf(params), body.trim());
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
     * A company's departments (each with its sub-departments, mChildDeparts): those under
     * parent_id, the top level without it, or, with keywords, every one whose name holds them.
     */
    private JsonArray departments(String accountId, Map<String, String> params) throws Failure {
        String companyId = member(accountId, params.get("project_id")).get(0).getAsString();
        JsonArray top = find(mState.getAsJsonArray("companies"), "companyId", companyId).getAsJsonArray("departments");
        JsonArray found = new JsonArray();
        if (top != null && params.get("parent_id") == null && params.get("keywords") == null) {
            found.addAll(top);
        } else if (top != null) {
            departments(top, params.get("parent_id"), params.get("keywords"), found);
        }
        return found;
    }

    private void departments(JsonArray level, String parentId, String keywords, JsonArray found) {
        for (JsonElement element : level) {
            JsonObject department = element.getAsJsonObject();
            JsonArray children = department.has("mChildDeparts") ? department.getAsJsonArray("mChildDeparts") : new JsonArray();
            if (keywords != null && department.get("departmentName").getAsString().toLowerCase().contains(keywords.toLowerCase())) {
                found.add(department);
            } else if (keywords == null && department.get("departmentId").getAsString().equals(parentId)) {
                found.addAll(children);
            }
            departments(children, parentId, keywords, found);
        }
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
     * and creator, and the worksheet row it is about (source), if any.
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
                if (item.has("worksheetId")) {
                    JsonObject source = new JsonObject();
                    source.add("worksheetId", shown.remove("worksheetId"));
                    source.add("rowId", shown.remove("rowId"));
                    shown.add("source", source);
                }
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
     * An app of one of the account's companies: its company, the account's role in it (the app's
     * role for its admins, else 0) and whether its company's licence still runs.
     */
    private JsonObject appDetail(String accountId, String appId) throws Failure {
        JsonObject app = app(accountId, appId);
        JsonObject detail = new JsonObject();
        detail.addProperty("projectId", app.get("projectId").getAsString());
        detail.addProperty("permissionType", isAdmin(app, accountId) ? app.get("permissionType").getAsInt() : 0);
        JsonElement expireDate = find(mState.getAsJsonArray("companies"), "companyId", app.get("projectId").getAsString()).get("expireDate");
        detail.addProperty("isGoodsStatus", expireDate == null || LocalDateTime.now(ZoneId.of("Asia/Shanghai")).isBefore(dateTime(expireDate.getAsString())));
        return detail;
    }

    /**
     * The app, when the account is a member of its company.
     */
    private JsonObject app(String accountId, String appId) throws Failure {
        JsonObject app = appId == null ? null : find(mState.getAsJsonArray("apps"), "id", appId);
        if (app == null) {
            throw new Failure(404, "no such app: " + appId);
        }
        member(accountId, app.get("projectId").getAsString());
        return app;
    }

    private static boolean isAdmin(JsonObject app, String accountId) {
        return app.has("adminIds") && app.getAsJsonArray("adminIds").contains(new JsonPrimitive(accountId));
    }

    /**
     * One of the account's companies with its licence version.
     */
    private JsonObject companyById(String accountId, String companyId) throws Failure {
        JsonObject company = find(mState.getAsJsonArray("companies"), "companyId", member(accountId, companyId).get(0).getAsString()).deepCopy();
        company.remove("approvalUsers");
        company.remove("rowLimit");
        JsonObject licence = new JsonObject();
        licence.add("VersionType", company.remove("licenseVersionType"));
        company.add("mLicenseVersion", licence);
        return company;
    }

    /**
     * The number of comments on a source the account may see (see sourceOwner).
     */
    private JsonPrimitive discussionCount(String accountId, String sourceId) throws Failure {
        sourceOwner(accountId, sourceId);
        int count = 0;
        for (JsonElement discussion : mState.getAsJsonArray("discussions")) {
            if (discussion.getAsJsonObject().get("sourceId").getAsString().equals(sourceId)) {
                count++;
            }
        }
        return new JsonPrimitive(count);
    }

    /**
     * Who owns a source of comments the account may see: a worksheet row ("worksheetId|rowId", of
     * the worksheet or its recycle bin), a schedule of which the account is the creator or a member,
     * or a post of one of the account's companies.
     */
    private String sourceOwner(String accountId, String sourceId) throws Failure {
        String[] ids = String.valueOf(sourceId).split("\\|");
        if (ids.length == 2) {
            return anyRow(worksheet(accountId, ids[0]), ids[1]).get("ownerid").getAsString();
        }
        JsonObject schedule = find(mState.getAsJsonArray("schedules"), "id", String.valueOf(sourceId));
        if (schedule != null) {
            if (scheduleRole(accountId, schedule) == 0) {
                throw new Failure(403, "not a member of schedule " + sourceId);
            }
            return schedule.get("accountId").getAsString();
        }
        JsonObject post = find(posts(), "postId", String.valueOf(sourceId));
        if (post != null) {
            member(accountId, post.get("projectId").getAsString());
            return post.get("accountId").getAsString();
        }
        throw new Failure(404, "no such source: " + sourceId);
    }

    /**
     * The account's part in a schedule: 2 its creator, 1 one of its members (memberIds), 0 none.
     */
    private static int scheduleRole(String accountId, JsonObject schedule) {
        if (accountId.equals(schedule.get("accountId").getAsString())) {
            return 2;
        }
        JsonArray members = schedule.getAsJsonArray("memberIds");
        return members != null && members.contains(new JsonPrimitive(accountId)) ? 1 : 0;
    }

    private JsonArray posts() {
        if (!mState.has("posts")) {
            mState.add("posts", new JsonArray());
        }
        return mState.getAsJsonArray("posts");
    }

    /**
     * A comment as the app reads it: its author (and the author it replies to) as contacts.
     */
    private JsonObject shownDiscussion(JsonObject discussion) {
        JsonObject shown = discussion.deepCopy();
        shown.add("createAccount", contact(shown.remove("accountId").getAsString()));
        JsonElement replyAccountId = shown.remove("replyAccountId");
        if (replyAccountId != null && !replyAccountId.isJsonNull()) {
            shown.add("replyAccount", contact(replyAccountId.getAsString()));
        }
        return shown;
    }

    /**
     * The comments on a source, newest first.
     */
    private List<JsonObject> discussionsOf(String sourceId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : mState.getAsJsonArray("discussions")) {
            if (element.getAsJsonObject().get("sourceId").getAsString().equals(sourceId)) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject d) -> d.get("createTime").getAsString()).reversed());
        return found;
    }

    /**
     * A page (page_index from 1, page_size) of the comments on a source, newest first.
     */
    private JsonArray discussions(String accountId, Map<String, String> params) throws Failure {
        String sourceId = params.get("source_id");
        sourceOwner(accountId, sourceId);
        int size = Integer.parseInt(params.getOrDefault("page_size", "20"));
        int from = (Integer.parseInt(params.getOrDefault("page_index", "1")) - 1) * size;
        List<JsonObject> all = discussionsOf(sourceId);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            page.add(shownDiscussion(all.get(i)));
        }
        return page;
    }

    /**
     * The uploaded files (attachments: the JSON list the app sends) and knowledge-base files
     * (knowledge_attachments: a JSON list of {nodeId}) of a new comment or post, as stored.
     */
    private JsonArray sentFiles(String accountId, Map<String, String> params) throws Failure {
        JsonObject sent = new JsonObject();
        String attachments = params.get("attachments");
        sent.add("attachments", attachments == null || attachments.isEmpty() ? new JsonArray() : JsonParser.parseString(attachments));
        JsonArray stored = files(sent);
        String knowledge = params.get("knowledge_attachments");
        if (knowledge != null && !knowledge.isEmpty()) {
            for (JsonElement element : JsonParser.parseString(knowledge).getAsJsonArray()) {
                JsonObject node = node(accountId, element.getAsJsonObject().get("nodeId").getAsString());
                JsonObject file = new JsonObject();
                file.addProperty("is_knowledge", true);
                file.add("node_id", node.get("node_id"));
                file.add("original_file_name", node.get("node_name"));
                file.addProperty("file_type", 4);
                stored.add(file);
            }
        }
        return stored;
    }

    /**
     * Stores a comment of the account; the text and the files may not both be empty, and a reply
     * (reply_id) must answer a comment on the same source. On a schedule only its creator and, when
     * it is not private, its members may comment.
     */
    private JsonObject storeDiscussion(String accountId, String sourceId, Map<String, String> params) throws Failure {
        JsonArray files = sentFiles(accountId, params);
        String message = params.getOrDefault("message", "");
        if (message.trim().isEmpty() && files.size() == 0) {
            throw new Failure(400, "a comment needs a text or a file");
        }
        JsonObject discussion = new JsonObject();
        String replyId = params.get("reply_id");
        if (replyId != null && !replyId.isEmpty()) {
            JsonObject replied = find(mState.getAsJsonArray("discussions"), "discussionId", replyId);
            if (replied == null || !replied.get("sourceId").getAsString().equals(sourceId)) {
                throw new Failure(404, "no such comment to reply to: " + replyId);
            }
            discussion.addProperty("replyId", replyId);
            discussion.add("replyAccountId", replied.get("accountId"));
        } else if (params.get("reply_account_id") != null && !params.get("reply_account_id").isEmpty()) {
            discussion.addProperty("replyAccountId", params.get("reply_account_id"));
        }
        discussion.addProperty("discussionId", "dc" + UUID.randomUUID().toString().substring(0, 8));
        discussion.addProperty("sourceId", sourceId);
        discussion.addProperty("sourceType", Integer.parseInt(params.getOrDefault("source_type", params.getOrDefault("type", "0"))));
        discussion.addProperty("accountId", accountId);
        discussion.addProperty("message", message);
        discussion.addProperty("createTime", now());
        discussion.add("attachments", files);
        if (params.get("extends") != null) {
            discussion.addProperty("extends", params.get("extends"));
        }
        mState.getAsJsonArray("discussions").add(discussion);
        return shownDiscussion(discussion);
    }

    private JsonObject addDiscussion(String accountId, Map<String, String> params) throws Failure {
        String sourceId = params.get("source_id");
        sourceOwner(accountId, sourceId);
        JsonObject schedule = find(mState.getAsJsonArray("schedules"), "id", String.valueOf(sourceId));
        if (schedule != null && schedule.has("isPrivate") && schedule.get("isPrivate").getAsBoolean() && scheduleRole(accountId, schedule) != 2) {
            throw new Failure(403, "only the creator may comment on a private schedule");
        }
        return storeDiscussion(accountId, sourceId, params);
    }

    /**
     * Removes a comment; its author and the owner of its source may.
     */
    private JsonPrimitive removeDiscussion(String accountId, String discussionId) throws Failure {
        JsonObject discussion = discussionId == null ? null : find(mState.getAsJsonArray("discussions"), "discussionId", discussionId);
        if (discussion == null) {
            throw new Failure(404, "no such comment: " + discussionId);
        }
        String owner = sourceOwner(accountId, discussion.get("sourceId").getAsString());
        if (!accountId.equals(discussion.get("accountId").getAsString()) && !accountId.equals(owner)) {
            throw new Failure(403, "not the author of comment " + discussionId);
        }
        mState.getAsJsonArray("discussions").remove(discussion);
        return new JsonPrimitive(true);
    }

    /**
     * The files of the comments on a source, newest first.
     */
    private JsonArray discussionAttachments(String accountId, String sourceId) throws Failure {
        sourceOwner(accountId, sourceId);
        JsonArray files = new JsonArray();
        for (JsonObject discussion : discussionsOf(sourceId)) {
            if (discussion.has("attachments")) {
                files.addAll(discussion.getAsJsonArray("attachments"));
            }
        }
        return files;
    }

    /**
     * A schedule of which the account is the creator or a member: its creator, members, privacy
     * and the account's role in it.
     */
    private JsonObject scheduleDetail(String accountId, String scheduleId) throws Failure {
        JsonObject schedule = scheduleId == null ? null : find(mState.getAsJsonArray("schedules"), "id", scheduleId);
        if (schedule == null) {
            throw new Failure(404, "no such schedule: " + scheduleId);
        }
        int role = scheduleRole(accountId, schedule);
        if (role == 0) {
            throw new Failure(403, "not a member of schedule " + scheduleId);
        }
        JsonObject shown = schedule.deepCopy();
        JsonObject creator = contact(shown.remove("accountId").getAsString());
        JsonArray members = new JsonArray();
        members.add(creator);
        JsonElement memberIds = shown.remove("memberIds");
        if (memberIds != null) {
            for (JsonElement memberId : memberIds.getAsJsonArray()) {
                members.add(contact(memberId.getAsString()));
            }
        }
        shown.add("createAccount", creator);
        shown.add("members", members);
        shown.addProperty("roleInThisEvent", role);
        if (!shown.has("isPrivate")) {
            shown.addProperty("isPrivate", false);
        }
        return shown;
    }

    /**
     * Adds a post of the account to one of its companies (project_id); the text and the files may
     * not both be empty. With vote_options (a JSON list of at least two {name, picture}) it is a
     * vote, where 1 to that many options may be chosen until the deadline.
     */
    private JsonObject addPost(String accountId, Map<String, String> params) throws Failure {
        member(accountId, params.get("project_id"));
        JsonArray files = sentFiles(accountId, params);
        String message = params.getOrDefault("message", "");
        if (message.trim().isEmpty() && files.size() == 0) {
            throw new Failure(400, "a post needs a text or a file");
        }
        JsonObject post = new JsonObject();
        post.addProperty("postId", "po" + UUID.randomUUID().toString().substring(0, 8));
        post.addProperty("accountId", accountId);
        post.addProperty("projectId", params.get("project_id"));
        post.addProperty("groupId", params.getOrDefault("group_id", ""));
        post.addProperty("address", params.getOrDefault("address", ""));
        post.addProperty("message", message);
        post.addProperty("createTime", now());
        post.add("attachments", files);
        String options = params.get("vote_options");
        if (options != null && !options.isEmpty()) {
            JsonArray list = JsonParser.parseString(options).getAsJsonArray();
            int maxChoice = Integer.parseInt(params.getOrDefault("max_choice", "1"));
            if (list.size() < 2 || maxChoice < 1 || maxChoice > list.size()) {
                throw new Failure(400, "a vote needs two options or more and 1 to that many choices");
            }
            JsonObject vote = new JsonObject();
            vote.add("options", list);
            vote.addProperty("anonymous", Boolean.parseBoolean(params.get("anonymous")));
            vote.addProperty("deadline", params.getOrDefault("deadline", ""));
            vote.addProperty("maxChoice", maxChoice);
            post.add("vote", vote);
        }
        posts().add(post);
        JsonObject shown = post.deepCopy();
        shown.add("createAccount", contact(shown.remove("accountId").getAsString()));
        return shown;
    }

    /**
     * Adds a comment of the account on a post of its companies, kept with the other comments
     * (its source is the post).
     */
    private JsonObject addPostComment(String accountId, Map<String, String> params) throws Failure {
        String postId = params.get("post_id");
        JsonObject post = postId == null ? null : find(posts(), "postId", postId);
        if (post == null) {
            throw new Failure(404, "no such post: " + postId);
        }
        member(accountId, post.get("projectId").getAsString());
        return storeDiscussion(accountId, postId, params);
    }

    /**
     * A knowledge-base node of one of the account's companies.
     */
    private JsonObject node(String accountId, String nodeId) throws Failure {
        JsonObject node = nodeId == null ? null : find(mState.getAsJsonArray("knowledgeNodes"), "node_id", nodeId);
        if (node == null) {
            throw new Failure(404, "no such node: " + nodeId);
        }
        member(accountId, node.get("companyId").getAsString());
        JsonObject shown = node.deepCopy();
        shown.remove("companyId");
        return shown;
    }

    /**
     * The account's tasks and projects of a kind (type 1, 2, 5) or its schedules, each with its maker
     * (fullname, avatar; a schedule's as createAccount).
     */
    private JsonArray relatedItems(String accountId, String list, String type) {
        JsonObject maker = account(accountId);
        JsonArray items = new JsonArray();
        for (JsonElement element : mState.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (accountId.equals(item.get("accountId").getAsString()) && (type == null || type.equals(item.get("type").getAsString()))) {
                JsonObject who = item;
                if (item.has("id")) {
                    who = new JsonObject();
                    who.addProperty("contactId", accountId);
                    item.add("createAccount", who);
                }
                who.add("fullname", maker.get("fullname"));
                who.add("avatar", maker.get("avatar"));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A workflow item (id, and workId when given) of an app of the account's companies, with its
     * app, creator and the worksheet row it is about (source).
     */
    private JsonObject workflowItem(String accountId, Map<String, String> params) throws Failure {
        for (JsonElement element : mState.getAsJsonArray("workflowItems")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsString().equals(params.get("id")) && (params.get("workId") == null || item.get("workId").getAsString().equals(params.get("workId")))) {
                JsonObject shown = item.deepCopy();
                shown.add("app", app(accountId, item.get("appId").getAsString()).deepCopy());
                shown.add("createAccount", contact(item.get("createAccountId").getAsString()));
                if (item.has("worksheetId")) {
                    JsonObject source = new JsonObject();
                    source.add("worksheetId", shown.remove("worksheetId"));
                    source.add("rowId", shown.remove("rowId"));
                    shown.add("source", source);
                }
                return shown;
            }
        }
        throw new Failure(404, "no such workflow item: " + params.get("id"));
    }

    /**
     * Starts the workflow of a row button (triggerId, one with workflowType 1) for rows of its
     * worksheet (sources); kept in "processes".
     */
    private JsonPrimitive startProcess(String accountId, JsonObject body) throws Failure {
        String btnId = body.has("triggerId") ? body.get("triggerId").getAsString() : "";
        for (JsonElement element : mState.getAsJsonArray("worksheets")) {
            JsonObject button = find(element.getAsJsonObject().getAsJsonArray("buttons"), "btnId", btnId);
            if (button != null) {
                JsonObject worksheet = worksheet(accountId, element.getAsJsonObject().get("worksheetId").getAsString());
                if (!button.has("workflowType") || button.get("workflowType").getAsInt() != 1) {
                    throw new Failure(400, "button " + btnId + " starts no workflow");
                }
                if (!body.has("sources") || body.getAsJsonArray("sources").size() == 0) {
                    throw new Failure(400, "no rows to start the workflow for");
                }
                for (JsonElement rowId : body.getAsJsonArray("sources")) {
                    if (!meetsCondition(button, row(worksheet, rowId.getAsString()))) {
                        throw new Failure(400, "row " + rowId.getAsString() + " does not meet the condition of button " + btnId);
                    }
                }
                JsonObject process = new JsonObject();
                process.addProperty("processId", "proc-" + UUID.randomUUID().toString().substring(0, 8));
                process.addProperty("btnId", btnId);
                process.addProperty("worksheetId", worksheet.get("worksheetId").getAsString());
                process.add("rowIds", body.get("sources"));
                process.addProperty("accountId", accountId);
                process.addProperty("startTime", now());
                mState.getAsJsonArray("processes").add(process);
                return new JsonPrimitive(true);
            }
        }
        throw new Failure(404, "no such button: " + btnId);
    }

    /**
     * A worksheet of an app of the account's companies.
     */
    private JsonObject worksheet(String accountId, String worksheetId) throws Failure {
        JsonObject worksheet = worksheetId == null ? null : find(mState.getAsJsonArray("worksheets"), "worksheetId", worksheetId);
        if (worksheet == null) {
            throw new Failure(404, "no such worksheet: " + worksheetId);
        }
        app(accountId, worksheet.get("appId").getAsString());
        return worksheet;
    }

    private JsonArray controls(JsonObject worksheet) {
        return worksheet.getAsJsonObject("template").getAsJsonArray("mControls");
    }

    /**
     * The regions whose parentId is parentId (none or empty: the provinces), for area controls.
     */
    private JsonArray regions(String parentId) {
        JsonArray regions = new JsonArray();
        for (JsonElement element : mState.getAsJsonArray("regions")) {
            JsonElement parent = element.getAsJsonObject().get("parentId");
            if ((parent == null ? "" : parent.getAsString()).equals(parentId == null ? "" : parentId)) {
                regions.add(element);
            }
        }
        return regions;
    }

    /**
     * A row of the worksheet (not in the recycle bin).
     */
    private static JsonObject row(JsonObject worksheet, String rowId) throws Failure {
        JsonObject row = rowId == null ? null : find(worksheet.getAsJsonArray("rows"), "rowid", rowId);
        if (row == null) {
            throw new Failure(404, "no such row: " + rowId);
        }
        return row;
    }

    /**
     * A row of the worksheet or of its recycle bin.
     */
    private static JsonObject anyRow(JsonObject worksheet, String rowId) throws Failure {
        JsonObject row = rowId == null ? null : find(worksheet.getAsJsonArray("bin"), "rowid", rowId);
        return row != null ? row : row(worksheet, rowId);
    }

    /**
     * A contact as others see it; an unknown id is the "user-undefined" contact.
     */
    private JsonObject contact(String contactId) {
        JsonObject contact = find(mState.getAsJsonArray("contacts"), "contactId", contactId);
        JsonObject shown = contact == null ? new JsonObject() : contact.deepCopy();
        if (contact == null) {
            shown.addProperty("contactId", "user-undefined");
            shown.addProperty("fullname", "");
        }
        shown.remove("companyIds");
        return shown;
    }

    /**
     * Owners, creators and the app's admins may change and delete a row.
     */
    private boolean canEdit(String accountId, JsonObject worksheet, JsonObject row) {
        return accountId.equals(row.get("ownerid").getAsString()) || accountId.equals(row.get("caid").getAsString())
                || isAdmin(find(mState.getAsJsonArray("apps"), "id", worksheet.get("appId").getAsString()), accountId);
    }

    /**
     * Whether the worksheet's company has room for another row (rows and recycle bins of all its
     * apps' worksheets count against its rowLimit).
     */
    private boolean canAddRow(JsonObject worksheet) {
        String companyId = find(mState.getAsJsonArray("apps"), "id", worksheet.get("appId").getAsString()).get("projectId").getAsString();
        JsonElement limit = find(mState.getAsJsonArray("companies"), "companyId", companyId).get("rowLimit");
        int count = 0;
        for (JsonElement element : mState.getAsJsonArray("worksheets")) {
            JsonObject other = element.getAsJsonObject();
            if (companyId.equals(find(mState.getAsJsonArray("apps"), "id", other.get("appId").getAsString()).get("projectId").getAsString())) {
                count += other.getAsJsonArray("rows").size() + other.getAsJsonArray("bin").size();
            }
        }
        return limit == null || count < limit.getAsInt();
    }

    /**
     * The worksheet with its template and views when asked; app_id, when given, must be its app.
     */
    private JsonObject worksheetInfo(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        String appId = worksheet.get("appId").getAsString();
        if (params.get("app_id") != null && !params.get("app_id").isEmpty() && !params.get("app_id").equals(appId)) {
            throw new Failure(404, "worksheet " + params.get("worksheet_id") + " is not in app " + params.get("app_id"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("mWorksheetId", worksheet.get("worksheetId").getAsString());
        info.add("mEntityname", worksheet.get("name"));
        info.addProperty("appId", appId);
        info.add("mProjectId", find(mState.getAsJsonArray("apps"), "id", appId).get("projectId"));
        info.addProperty("allowAdd", canAddRow(worksheet));
        if ("true".equals(params.get("get_template"))) {
            info.add("template", templateOf(worksheet));
        }
        if ("true".equals(params.get("get_views"))) {
            info.add("mWorkSheetViews", worksheet.get("views").deepCopy());
        }
        return info;
    }

    /**
     * A row (of the worksheet or its recycle bin): the template's controls with the row's values,
     * owner, creator, times and what the account may do with it: a row in the bin is not edited,
     * but whoever may delete it may restore it or remove it for good.
     */
    private JsonObject rowDetail(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject row = anyRow(worksheet, params.get("row_id"));
        boolean deletable = canEdit(accountId, worksheet, row);
        boolean editable = !worksheet.getAsJsonArray("bin").contains(row) && deletable;
        JsonObject detail = new JsonObject();
        detail.add("rowId", row.get("rowid"));
        detail.add("entityName", worksheet.get("name"));
        detail.add("mProjectId", find(mState.getAsJsonArray("apps"), "id", worksheet.get("appId").getAsString()).get("projectId"));
        detail.addProperty("allowEdit", editable);
        detail.addProperty("allowDelete", deletable);
        detail.addProperty("shareRange", row.has("shareRange") ? row.get("shareRange").getAsInt() : 1);
        detail.add("ownerAccount", contact(row.get("ownerid").getAsString()));
        detail.add("createAccount", contact(row.get("caid").getAsString()));
        detail.add("createTime", row.get("ctime"));
        detail.add("updateTime", row.get("utime"));
        JsonObject view = params.get("view_id") == null ? null : find(worksheet.getAsJsonArray("views"), "viewId", params.get("view_id"));
        JsonArray receiveControls = new JsonArray();
        for (JsonElement element : controls(worksheet)) {
            JsonObject control = element.getAsJsonObject().deepCopy();
            String controlId = control.get("mControlId").getAsString();
            if (row.has(controlId)) {
                control.add("value", row.get(controlId));
            }
            // A multi-row relation (type 29, mEnumDefault 2) answers the number of rows it links.
            if (control.get("mType").getAsInt() == 29 && control.has("mEnumDefault") && control.get("mEnumDefault").getAsInt() == 2) {
                control.addProperty("value", String.valueOf(linkedIds(row.get(controlId)).size()));
            }
            // Each field's flags for this account: visible, editable, logged.
            if (!control.has("controlPermissions")) {
                control.addProperty("controlPermissions", editable ? "111" : "101");
            }
            if (control.has("mAttribute") && control.get("mAttribute").getAsInt() == 1) {
                detail.add("titleName", row.get(controlId));
            }
            // The fields that the asking view hides are left out.
            if (view == null || !view.has("mHideControlIds") || !view.getAsJsonArray("mHideControlIds").contains(new JsonPrimitive(controlId))) {
                receiveControls.add(control);
            }
        }
        detail.add("receiveControls", receiveControls);
        if (view != null) {
            detail.add("mWorkSheetView", view.deepCopy());
        }
        return detail;
    }

    /**
     * Rows as the list answers carry them: each row as JSON text in data, with the worksheet's
     * template.
     */
    private static JsonObject rowList(JsonObject worksheet, Iterable<JsonObject> rows, int count, int resultCode) {
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(row.toString());
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        list.addProperty("count", count);
        list.add("templateId", worksheet.get("templateId"));
        list.add("template", worksheet.get("template").deepCopy());
        list.addProperty("resultCode", resultCode);
        return list;
    }

    private JsonObject rowsByIds(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (String rowId : String.valueOf(params.get("row_ids")).split(",")) {
            JsonObject row = find(worksheet.getAsJsonArray("rows"), "rowid", rowId.trim());
            if (row != null && passes(row, viewFilter(worksheet, params.get("view_id")))) {
                rows.add(row);
            }
        }
        return rowList(worksheet, rows, rows.size(), 1);
    }

    /**
     * One page (page_index from 1) of the rows that have a value containing the keywords (any
     * case), without the excluded ids, kept by filter_controls and ordered by sort_controls;
     * count is the number of all such rows.
     */
    private JsonObject rows(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        String keywords = params.get("keywords") == null ? "" : params.get("keywords").toLowerCase();
        List<String> excluded = Arrays.asList(String.valueOf(params.get("exclude_row_ids")).split(","));
        int pageIndex;
        int pageSize;
        try {
            pageIndex = Integer.parseInt(params.get("page_index"));
            pageSize = Integer.parseInt(params.get("page_size"));
        } catch (NumberFormatException e) {
            throw new Failure(400, "page_index and page_size must be numbers");
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : worksheet.getAsJsonArray("rows")) {
            JsonObject row = element.getAsJsonObject();
            boolean found = keywords.isEmpty();
            for (JsonElement control : controls(worksheet)) {
                JsonElement value = row.get(control.getAsJsonObject().get("mControlId").getAsString());
                found |= value != null && value.getAsString().toLowerCase().contains(keywords);
            }
            if (found && !excluded.contains(row.get("rowid").getAsString()) && passes(row, params.get("filter_controls"))
                    && passes(row, viewFilter(worksheet, params.get("view_id")))) {
                matches.add(row);
            }
        }
        Comparator<JsonObject> order = (a, b) -> 0;
        for (JsonElement sort : params.get("sort_controls") == null ? new JsonArray() : JsonParser.parseString(params.get("sort_controls")).getAsJsonArray()) {
            String controlId = sort.getAsJsonObject().get("controlId").getAsString();
            int direction = sort.getAsJsonObject().get("isAsc").getAsBoolean() ? 1 : -1;
            order = order.thenComparing((a, b) -> direction * compare(cell(a, controlId), cell(b, controlId)));
        }
        matches.sort(order);
        int from = Math.min(Math.max(pageIndex - 1, 0) * pageSize, matches.size());
        return rowList(worksheet, matches.subList(from, Math.min(from + pageSize, matches.size())), matches.size(), 1);
    }

    private static String cell(JsonObject row, String controlId) {
        JsonElement value = row.get(controlId);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * Whether the row meets every condition of the filter (a JSON list of WorkSheetFilterItem):
     * its value 1 holds, 2 is, 3 starts with, 4 ends with the value or one of values, 5 and 6
     * the opposite of 1 and 2, 13 to 16 is greater, at least, less, at most (as numbers when
     * both are), 7 it is empty, 8 it is not; a condition without values, or of another kind, and
     * an empty filter keep every row.
     */
    private static boolean passes(JsonObject row, String filter) {
        for (JsonElement element : filter == null || filter.isEmpty() ? new JsonArray() : JsonParser.parseString(filter).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            String value = cell(row, item.get("controlId").getAsString());
            int type = item.has("filterType") ? item.get("filterType").getAsInt() : 0;
            JsonArray wanted = item.has("values") ? item.getAsJsonArray("values").deepCopy() : new JsonArray();
            if (item.has("value") && !item.get("value").getAsString().isEmpty()) {
                wanted.add(item.get("value"));
            }
            boolean met = wanted.size() == 0 || !Arrays.asList(1, 2, 3, 4, 5, 6, 13, 14, 15, 16).contains(type);
            for (JsonElement one : wanted) {
                met |= meets(type, value, one.getAsString());
            }
            boolean negated = (type == 5 || type == 6) && wanted.size() > 0;
            if (type == 7 ? !value.isEmpty() : type == 8 ? value.isEmpty() : met == negated) {
                return false;
            }
        }
        return true;
    }

    private static boolean meets(int type, String value, String wanted) {
        switch (type) {
            case 1:
            case 5:
                return value.contains(wanted);
            case 3:
                return value.startsWith(wanted);
            case 4:
                return value.endsWith(wanted);
            case 13:
                return !value.isEmpty() && compare(value, wanted) > 0;
            case 14:
                return !value.isEmpty() && compare(value, wanted) >= 0;
            case 15:
                return !value.isEmpty() && compare(value, wanted) < 0;
            case 16:
                return !value.isEmpty() && compare(value, wanted) <= 0;
            default:
                return value.equals(wanted);
        }
    }

    /**
     * Two values as numbers when both are, else as texts.
     */
    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * The conditions a view of the worksheet keeps its rows by (JSON), or none.
     */
    private static String viewFilter(JsonObject worksheet, String viewId) {
        JsonObject view = viewId == null ? null : find(worksheet.getAsJsonArray("views"), "viewId", viewId);
        return view == null || !view.has("mFilterItems") ? null : view.get("mFilterItems").toString();
    }

    /**
     * A relation control (type 29) of the worksheet's template.
     */
    private JsonObject relationControl(JsonObject worksheet, String controlId) throws Failure {
        JsonObject control = controlId == null ? null : find(controls(worksheet), "mControlId", controlId);
        if (control == null || control.get("mType").getAsInt() != 29) {
            throw new Failure(400, "no relation control " + controlId + " in worksheet " + worksheet.get("worksheetId").getAsString());
        }
        return control;
    }

    /**
     * The row ids a relation value (a JSON list of {sid, ...}) links to.
     */
    private static List<String> linkedIds(JsonElement value) {
        List<String> ids = new ArrayList<>();
        if (value != null && !value.getAsString().isEmpty()) {
            for (JsonElement link : JsonParser.parseString(value.getAsString()).getAsJsonArray()) {
                ids.add(link.getAsJsonObject().get("sid").getAsString());
            }
        }
        return ids;
    }

    /**
     * The rows a row (also one in the recycle bin) links to through a relation control (those not
     * in the recycle bin).
     */
    private JsonObject rowRelations(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject control = relationControl(worksheet, params.get("control_id"));
        JsonObject row = anyRow(worksheet, params.get("row_id"));
        JsonObject linked = worksheet(accountId, control.get("mDataSource").getAsString());
        List<JsonObject> rows = new ArrayList<>();
        for (String rowId : linkedIds(row.get(control.get("mControlId").getAsString()))) {
            JsonObject linkedRow = find(linked.getAsJsonArray("rows"), "rowid", rowId);
            if (linkedRow != null) {
                rows.add(linkedRow);
            }
        }
        // One page (page_index from 1) when asked, with the linked worksheet; count is all rows.
        int from = 0;
        int to = rows.size();
        if (params.get("page_index") != null) {
            int pageSize = Integer.parseInt(params.get("page_size"));
            from = Math.min((Integer.parseInt(params.get("page_index")) - 1) * pageSize, rows.size());
            to = Math.min(from + pageSize, rows.size());
        }
        JsonObject list = rowList(linked, rows.subList(from, to), rows.size(), 1);
        list.add("worksheet", worksheetInfo(accountId, Collections.singletonMap("worksheet_id", control.get("mDataSource").getAsString())));
        return list;
    }

    /**
     * The worksheet's buttons for a row (when named, also one in the recycle bin); a button that
     * writes to the row is disabled for those who may not change it, and one whose condition the
     * row does not meet for all.
     */
    private JsonArray rowButtons(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject row = params.get("row_id") == null ? null : anyRow(worksheet, params.get("row_id"));
        JsonArray buttons = new JsonArray();
        for (JsonElement element : worksheet.getAsJsonArray("buttons")) {
            JsonObject button = element.getAsJsonObject().deepCopy();
            button.addProperty("disable", row != null && (button.get("clickType").getAsInt() == 3 && !canEdit(accountId, worksheet, row)
                    || !meetsCondition(button, row)));
            button.remove("filters");
            buttons.add(button);
        }
        return buttons;
    }

    /**
     * Whether the row meets the button's condition ("filters", as a view's filter; none: always).
     */
    private static boolean meetsCondition(JsonObject button, JsonObject row) {
        return !button.has("filters") || passes(row, button.get("filters").toString());
    }

    /**
     * Writes the sent controls (a JSON list of {controlid, type, value}) into the row: each must
     * be a control of the template, and a required one may not be left empty.
     */
    private void write(JsonObject worksheet, JsonObject row, String sent) throws Failure {
        if (sent == null) {
            throw new Failure(400, "no controls sent");
        }
        for (JsonElement element : JsonParser.parseString(sent).getAsJsonArray()) {
            JsonObject bean = element.getAsJsonObject();
            String controlId = bean.has("controlid") ? bean.get("controlid").getAsString() : "";
            JsonObject control = find(controls(worksheet), "mControlId", controlId);
            if (control == null) {
                throw new Failure(400, "no control " + controlId + " in worksheet " + worksheet.get("worksheetId").getAsString());
            }
            String value = bean.has("value") && !bean.get("value").isJsonNull() ? bean.get("value").getAsString() : "";
            if (control.has("mRequired") && control.get("mRequired").getAsBoolean() && value.trim().isEmpty()) {
                throw new Failure(400, control.get("mControlName").getAsString() + " is required");
            }
            // A relation (type 29) links the rows of its worksheet that its list names by sid.
            // An attachment field (type 14) is sent as {"attachments":[...]} and kept as its files.
            if (control.get("mType").getAsInt() == 14 && value.startsWith("{")) {
                value = files(JsonParser.parseString(value).getAsJsonObject()).toString();
            }
            if (control.get("mType").getAsInt() == 29 && value.startsWith("[")) {
                value = links(find(mState.getAsJsonArray("worksheets"), "worksheetId", control.get("mDataSource").getAsString()),
                        linkedIds(new JsonPrimitive(value))).toString();
            }
            row.addProperty(controlId, value);
        }
    }

    /**
     * Ids of the row's unique controls whose value another row of the worksheet already has.
     */
    private JsonArray takenValues(JsonObject worksheet, JsonObject row) {
        JsonArray taken = new JsonArray();
        for (JsonElement element : controls(worksheet)) {
            JsonObject control = element.getAsJsonObject();
            String controlId = control.get("mControlId").getAsString();
            if (control.has("unique") && control.get("unique").getAsBoolean() && row.has(controlId) && !row.get(controlId).getAsString().isEmpty()) {
                for (JsonElement other : worksheet.getAsJsonArray("rows")) {
                    if (!other.getAsJsonObject().get("rowid").equals(row.get("rowid")) && row.get(controlId).equals(other.getAsJsonObject().get(controlId))) {
                        taken.add(controlId);
                        break;
                    }
                }
            }
        }
        return taken;
    }

    /**
     * Recalculates the row's formula (31) and date formula (38) controls from its values.
     */
    private void calculate(JsonObject worksheet, JsonObject row) {
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonElement element : controls(worksheet)) {
            JsonObject control = element.getAsJsonObject().deepCopy();
            String controlId = control.get("mControlId").getAsString();
            if (row.has(controlId)) {
                control.add("value", row.get(controlId));
            }
            byId.put(controlId, control);
        }
        for (JsonObject control : byId.values()) {
            int type = control.get("mType").getAsInt();
            if (type == 31 || type == 38) {
                row.addProperty(control.get("mControlId").getAsString(), formula(control, byId));
            }
        }
    }

    private static String now() {
        return LocalDateTime.now(ZoneId.of("Asia/Shanghai")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Adds a row owned and created by the account: resultCode 1 with the row, 2 with the ids of
     * unique controls whose value is taken, 3 when the company's row limit is reached. Auto
     * numbers (33) are given, formulas calculated; drafts are kept apart from the rows. With
     * parent_row_id the row is also linked to that row's relation control parent_control_id; a
     * button (btn_id) with a workflow starts it for the new row.
     */
    private JsonObject addRow(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject button = params.get("btn_id") == null ? null : find(worksheet.getAsJsonArray("buttons"), "btnId", params.get("btn_id"));
        if (params.get("btn_id") != null && button == null) {
            throw new Failure(404, "no such button: " + params.get("btn_id"));
        }
        JsonObject row = new JsonObject();
        row.addProperty("rowid", "row-" + UUID.randomUUID().toString().substring(0, 8));
        row.addProperty("ownerid", accountId);
        row.addProperty("caid", accountId);
        row.addProperty("ctime", now());
        row.addProperty("utime", now());
        write(worksheet, row, params.get("controls"));
        for (JsonElement element : controls(worksheet)) {
            JsonObject control = element.getAsJsonObject();
            if (control.has("mRequired") && control.get("mRequired").getAsBoolean() && !row.has(control.get("mControlId").getAsString())) {
                throw new Failure(400, control.get("mControlName").getAsString() + " is required");
            }
        }
        JsonArray taken = takenValues(worksheet, row);
        if (taken.size() > 0) {
            JsonObject refused = rowList(worksheet, Collections.<JsonObject>emptyList(), 0, 2);
            refused.add("data", taken);
            return refused;
        }
        if (!canAddRow(worksheet)) {
            return rowList(worksheet, Collections.<JsonObject>emptyList(), 0, 3);
        }
        JsonObject parent = null;
        JsonObject parentControl = null;
        if (params.get("parent_row_id") != null) {
            for (JsonElement element : mState.getAsJsonArray("worksheets")) {
                if (find(element.getAsJsonObject().getAsJsonArray("rows"), "rowid", params.get("parent_row_id")) != null) {
                    JsonObject parentSheet = worksheet(accountId, element.getAsJsonObject().get("worksheetId").getAsString());
                    parent = row(parentSheet, params.get("parent_row_id"));
                    parentControl = relationControl(parentSheet, params.get("parent_control_id"));
                }
            }
            if (parent == null || !worksheet.get("worksheetId").equals(parentControl.get("mDataSource"))) {
                throw new Failure(404, "no parent row " + params.get("parent_row_id") + " linking to this worksheet");
            }
        }
        for (JsonElement element : controls(worksheet)) {
            JsonObject control = element.getAsJsonObject();
            if (control.get("mType").getAsInt() == 33) {
                int number = worksheet.get("autoNumber").getAsInt();
                worksheet.addProperty("autoNumber", number + 1);
                row.addProperty(control.get("mControlId").getAsString(), String.format("%04d", number));
            }
        }
        calculate(worksheet, row);
        boolean draft = "true".equals(params.get("is_draft"));
        worksheet.getAsJsonArray(draft ? "drafts" : "rows").add(row);
        if (parent != null) {
            String controlId = parentControl.get("mControlId").getAsString();
            List<String> ids = linkedIds(parent.get(controlId));
            ids.add(row.get("rowid").getAsString());
            parent.addProperty(controlId, links(worksheet, ids).toString());
        }
        if (button != null && !draft && button.has("workflowType") && button.get("workflowType").getAsInt() == 1) {
            JsonObject start = new JsonObject();
            start.addProperty("triggerId", button.get("btnId").getAsString());
            JsonArray sources = new JsonArray();
            sources.add(row.get("rowid"));
            start.add("sources", sources);
            startProcess(accountId, start);
        }
        return rowList(worksheet, Collections.singletonList(row), 1, 1);
    }

    /**
     * Changes the sent controls of a row the account may change (result codes as for addRow). A
     * workflow item (instance_id) must exist.
     */
    private JsonObject updateRow(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject row = row(worksheet, params.get("row_id"));
        if (!canEdit(accountId, worksheet, row)) {
            throw new Failure(403, "the row may not be changed by this account");
        }
        if (params.get("btn_id") != null && !writesTo(params.get("btn_id"), worksheet)) {
            throw new Failure(404, "no such button: " + params.get("btn_id"));
        }
        if (params.get("instance_id") != null && !params.get("instance_id").isEmpty()
                && find(mState.getAsJsonArray("workflowItems"), "id", params.get("instance_id")) == null) {
            throw new Failure(404, "no such workflow item: " + params.get("instance_id"));
        }
        JsonObject changed = row.deepCopy();
        write(worksheet, changed, params.get("controls"));
        JsonArray taken = takenValues(worksheet, changed);
        if (taken.size() > 0) {
            JsonObject refused = rowList(worksheet, Collections.<JsonObject>emptyList(), 0, 2);
            refused.add("data", taken);
            return refused;
        }
        changed.addProperty("utime", now());
        calculate(worksheet, changed);
        log(accountId, worksheet, row, changed);
        for (Map.Entry<String, JsonElement> entry : changed.entrySet()) {
            row.add(entry.getKey(), entry.getValue());
        }
        return rowList(worksheet, Collections.singletonList(row), 1, 1);
    }

    /**
     * Whether the button is one of the worksheet's, or one of another worksheet's that writes to
     * a row of this one linked through its relation control (writeObject 2).
     */
    private boolean writesTo(String btnId, JsonObject worksheet) {
        if (find(worksheet.getAsJsonArray("buttons"), "btnId", btnId) != null) {
            return true;
        }
        for (JsonElement element : mState.getAsJsonArray("worksheets")) {
            JsonObject button = find(element.getAsJsonObject().getAsJsonArray("buttons"), "btnId", btnId);
            if (button != null && button.has("writeObject") && button.get("writeObject").getAsInt() == 2) {
                JsonObject control = find(controls(element.getAsJsonObject()), "mControlId", button.get("relationControl").getAsString());
                return control != null && worksheet.get("worksheetId").getAsString().equals(control.get("mDataSource").getAsString());
            }
        }
        return false;
    }

    /**
     * Keeps in "rowLogs" which fields of the row an update changed, from what to what (an option
     * field by its options' texts), by whom and when; nothing when no field changed.
     */
    private void log(String accountId, JsonObject worksheet, JsonObject row, JsonObject changed) {
        JsonArray changes = new JsonArray();
        for (JsonElement element : controls(worksheet)) {
            JsonObject control = element.getAsJsonObject();
            String controlId = control.get("mControlId").getAsString();
            if (!cell(row, controlId).equals(cell(changed, controlId))) {
                JsonObject change = new JsonObject();
                change.addProperty("controlId", controlId);
                change.addProperty("controlName", control.get("mControlName").getAsString());
                change.addProperty("oldValue", shownValue(control, cell(row, controlId)));
                change.addProperty("newValue", shownValue(control, cell(changed, controlId)));
                changes.add(change);
            }
        }
        if (changes.size() > 0) {
            JsonObject entry = new JsonObject();
            entry.addProperty("worksheetId", worksheet.get("worksheetId").getAsString());
            entry.addProperty("rowId", row.get("rowid").getAsString());
            entry.addProperty("accountId", accountId);
            entry.addProperty("createTime", changed.get("utime").getAsString());
            entry.add("changes", changes);
            mState.getAsJsonArray("rowLogs").add(entry);
        }
    }

    private static String shownValue(JsonObject control, String value) {
        JsonObject option = control.has("mOptions") ? find(control.getAsJsonArray("mOptions"), "key", value) : null;
        return option == null ? value : option.get("value").getAsString();
    }

    /**
     * The changes kept for a row (of the rows or the recycle bin), newest first, each with the
     * account that made it.
     */
    private JsonArray rowLogs(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        String rowId = anyRow(worksheet, params.get("row_id")).get("rowid").getAsString();
        JsonArray logs = new JsonArray();
        for (JsonElement element : mState.getAsJsonArray("rowLogs")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("worksheetId").getAsString().equals(worksheet.get("worksheetId").getAsString())
                    && entry.get("rowId").getAsString().equals(rowId)) {
                JsonObject shown = entry.deepCopy();
                shown.add("operator", contact(shown.remove("accountId").getAsString()));
                logs.add(shown);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = logs.size() - 1; i >= 0; i--) {
            newestFirst.add(logs.get(i));
        }
        return newestFirst;
    }

    /**
     * The link that shares a row: the row's share ("shares"), made with a new 24-character id
     * the first time, under the server's "worksheetshare/" address (what getShareInfo reads).
     */
    private JsonObject rowShareUrl(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        String rowId = row(worksheet, params.get("row_id")).get("rowid").getAsString();
        JsonObject share = null;
        for (JsonElement element : mState.getAsJsonArray("shares")) {
            JsonObject one = element.getAsJsonObject();
            if (one.get("worksheetId").getAsString().equals(worksheet.get("worksheetId").getAsString()) && one.get("rowId").getAsString().equals(rowId)) {
                share = one;
            }
        }
        if (share == null) {
            share = new JsonObject();
            share.addProperty("shareId", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            share.addProperty("appId", worksheet.get("appId").getAsString());
            share.addProperty("worksheetId", worksheet.get("worksheetId").getAsString());
            share.addProperty("rowId", rowId);
            mState.getAsJsonArray("shares").add(share);
        }
        JsonObject link = new JsonObject();
        link.addProperty("shareLink", url() + "worksheetshare/" + share.get("shareId").getAsString());
        return link;
    }

    /**
     * Moves several rows (row_ids) to the recycle bin at once, where the view lets the account
     * (see viewPermission); with delete_attachments "true" their files are dropped too.
     */
    private JsonPrimitive deleteRows(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        if (!viewPermission(accountId, params).get("allowDelete").getAsBoolean()) {
            throw new Failure(403, "this account may not delete several rows of the view");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String rowId : String.valueOf(params.get("row_ids")).split(",")) {
            rows.add(row(worksheet, rowId.trim()));
        }
        for (JsonObject row : rows) {
            if ("true".equals(params.get("delete_attachments"))) {
                for (JsonElement control : controls(worksheet)) {
                    if (control.getAsJsonObject().get("mType").getAsInt() == 14) {
                        row.remove(control.getAsJsonObject().get("mControlId").getAsString());
                    }
                }
            }
            worksheet.getAsJsonArray("rows").remove(row);
            worksheet.getAsJsonArray("bin").add(row);
        }
        return new JsonPrimitive(true);
    }

    /**
     * What the account may do with several rows of a view at once: every member may change
     * them, the app's admins may also delete them.
     */
    private JsonObject viewPermission(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject permission = new JsonObject();
        permission.addProperty("allowEdit", true);
        permission.addProperty("allowDelete", isAdmin(find(mState.getAsJsonArray("apps"), "id", worksheet.get("appId").getAsString()), accountId));
        return permission;
    }

    /**
     * The fields the account's role may not change or fill in ({controlId, notEdit, notAdd}).
     */
    private JsonArray fieldPermissions(String accountId, Map<String, String> params) throws Failure {
        JsonObject role = role(accountId, params.get("worksheet_id"));
        return role.has("fieldPermissions") ? role.getAsJsonArray("fieldPermissions").deepCopy() : new JsonArray();
    }

    /**
     * The worksheet's saved filters: the account's own and the shared ones (type 2).
     */
    private JsonArray filters(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonArray filters = new JsonArray();
        for (JsonElement element : worksheet.has("filters") ? worksheet.getAsJsonArray("filters") : new JsonArray()) {
            JsonObject filter = element.getAsJsonObject();
            if (filter.get("type").getAsInt() == 2 || accountId.equals(filter.get("accountId").getAsString())) {
                filters.add(filter.deepCopy());
            }
        }
        return filters;
    }

    /**
     * Saves a named filter of the account (its filter_id, when given and the account's, is
     * changed); the conditions must be a JSON list.
     */
    private JsonObject saveFilter(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        String name = params.get("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(400, "a filter needs a name");
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(String.valueOf(params.get("items"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Failure(400, "items must be a JSON list");
        }
        if (!worksheet.has("filters")) {
            worksheet.add("filters", new JsonArray());
        }
        JsonArray filters = worksheet.getAsJsonArray("filters");
        JsonObject filter = params.get("filter_id") == null ? null : find(filters, "filterId", params.get("filter_id"));
        if (filter == null || !accountId.equals(filter.get("accountId").getAsString())) {
            filter = new JsonObject();
            filter.addProperty("filterId", "flt" + UUID.randomUUID().toString().substring(0, 8));
            filter.addProperty("accountId", accountId);
            filter.addProperty("worksheetId", worksheet.get("worksheetId").getAsString());
            filters.add(filter);
        }
        filter.addProperty("name", name.trim());
        filter.addProperty("type", "2".equals(params.get("type")) ? 2 : 1);
        filter.addProperty("viewId", params.get("view_id"));
        filter.add("items", items);
        return filter.deepCopy();
    }

    /**
     * The rows of the worksheet (kept by the view named in view_id) the account owns.
     */
    private List<JsonObject> ownRows(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : worksheet.getAsJsonArray("rows")) {
            JsonObject row = element.getAsJsonObject();
            if (accountId.equals(row.get("ownerid").getAsString()) && passes(row, viewFilter(worksheet, params.get("view_id")))) {
                own.add(row);
            }
        }
        return own;
    }

    /**
     * The account leaves the roles of the worksheet's app; the member named in member_id (one of
     * its company) takes over the rows it owns; one who owns rows must name one.
     */
    private JsonPrimitive exitWorksheet(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject app = find(mState.getAsJsonArray("apps"), "id", worksheet.get("appId").getAsString());
        List<JsonObject> own = ownRows(accountId, Collections.singletonMap("worksheet_id", params.get("worksheet_id")));
        String memberId = params.get("member_id");
        if (!own.isEmpty()) {
            if (memberId == null || memberId.isEmpty() || memberId.equals(accountId)) {
                throw new Failure(400, "hand over the " + own.size() + " rows you own first");
            }
            JsonObject member = find(mState.getAsJsonArray("contacts"), "contactId", memberId);
            if (member == null || !member.getAsJsonArray("companyIds").contains(app.get("projectId"))) {
                throw new Failure(400, "no member " + memberId + " in the app's company");
            }
            for (JsonObject row : own) {
                row.addProperty("ownerid", memberId);
            }
        }
        for (JsonElement role : app.has("roles") ? app.getAsJsonArray("roles") : new JsonArray()) {
            role.getAsJsonObject().getAsJsonArray("memberIds").remove(new JsonPrimitive(accountId));
        }
        if (app.has("adminIds")) {
            app.getAsJsonArray("adminIds").remove(new JsonPrimitive(accountId));
        }
        return new JsonPrimitive(true);
    }

    /**
     * Deletes a worksheet of an app the account administers.
     */
    private JsonPrimitive deleteWorksheet(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        if (!isAdmin(find(mState.getAsJsonArray("apps"), "id", worksheet.get("appId").getAsString()), accountId)) {
            throw new Failure(403, "only the app's admins may delete its worksheets");
        }
        mState.getAsJsonArray("worksheets").remove(worksheet);
        return new JsonPrimitive(true);
    }

    /**
     * A worksheet whose views or template the account changes: only its app's admins may.
     */
    private JsonObject designedWorksheet(String accountId, JsonObject worksheet) throws Failure {
        if (!isAdmin(find(mState.getAsJsonArray("apps"), "id", worksheet.get("appId").getAsString()), accountId)) {
            throw new Failure(403, "only the app's admins may change a worksheet's views and fields");
        }
        return worksheet;
    }

    /**
     * The worksheet holding the view view_id (in the app app_id, when given).
     */
    private JsonObject worksheetOfView(String accountId, String viewId) throws Failure {
        for (JsonElement element : mState.getAsJsonArray("worksheets")) {
            if (viewId != null && find(element.getAsJsonObject().getAsJsonArray("views"), "viewId", viewId) != null) {
                return worksheet(accountId, element.getAsJsonObject().get("worksheetId").getAsString());
            }
        }
        throw new Failure(404, "no such view: " + viewId);
    }

    /**
     * The views in the order of view_ids (each of the worksheet's views once).
     */
    private JsonPrimitive sortViews(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = designedWorksheet(accountId, worksheet(accountId, params.get("worksheet_id")));
        JsonArray views = worksheet.getAsJsonArray("views");
        JsonArray sorted = new JsonArray();
        for (String viewId : String.valueOf(params.get("view_ids")).split(",")) {
            JsonObject view = find(views, "viewId", viewId.trim());
            if (view == null || sorted.contains(view)) {
                throw new Failure(400, "not a view of the worksheet, or named twice: " + viewId);
            }
            sorted.add(view);
        }
        if (sorted.size() != views.size()) {
            throw new Failure(400, "view_ids must name each of the worksheet's views");
        }
        worksheet.add("views", sorted);
        return new JsonPrimitive(true);
    }

    private JsonPrimitive deleteView(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = designedWorksheet(accountId, worksheetOfView(accountId, params.get("view_id")));
        worksheet.getAsJsonArray("views").remove(find(worksheet.getAsJsonArray("views"), "viewId", params.get("view_id")));
        return new JsonPrimitive(true);
    }

    /**
     * A new view (no view_id) or the changed one: name, type, sort, conditions, hidden fields and
     * the card's settings, the lists as JSON.
     */
    private JsonObject saveView(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = designedWorksheet(accountId, worksheet(accountId, params.get("worksheet_id")));
        String name = params.get("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(400, "a view needs a name");
        }
        String viewId = params.get("view_id");
        JsonObject view = viewId == null || viewId.isEmpty() ? null : find(worksheet.getAsJsonArray("views"), "viewId", viewId);
        if (view == null && viewId != null && !viewId.isEmpty()) {
            throw new Failure(404, "no such view: " + viewId);
        }
        if (view == null) {
            view = new JsonObject();
            view.addProperty("viewId", "view" + UUID.randomUUID().toString().substring(0, 8));
            view.addProperty("worksheetId", worksheet.get("worksheetId").getAsString());
            worksheet.getAsJsonArray("views").add(view);
        }
        try {
            view.addProperty("name", name.trim());
            view.addProperty("viewType", Integer.parseInt(params.get("view_type")));
            view.addProperty("sortType", Integer.parseInt(params.get("sort_type")));
            view.addProperty("sortCid", params.get("sort_cid"));
            view.addProperty("coverCid", params.get("cover_cid"));
            view.addProperty("coverType", Integer.parseInt(params.get("cover_type")));
            view.addProperty("customDisplay", "true".equals(params.get("is_custom_display")));
            view.addProperty("showControlName", "true".equals(params.get("show_control_name")));
            view.add("displayControls", JsonParser.parseString(params.get("display_controls")).getAsJsonArray());
            view.add("mHideControlIds", JsonParser.parseString(params.get("hide_control_ids")).getAsJsonArray());
            view.add("mFilterItems", JsonParser.parseString(params.get("filters")).getAsJsonArray());
            if (params.get("advanced_setting") != null && !params.get("advanced_setting").isEmpty()) {
                view.add("mWorkSheetViewAdvanceSetting", JsonParser.parseString(params.get("advanced_setting")).getAsJsonObject());
            }
            if (params.get("view_control") != null && !params.get("view_control").isEmpty()) {
                view.addProperty("viewControl", params.get("view_control"));
            }
        } catch (RuntimeException e) {
            throw new Failure(400, "bad view settings: " + e.getMessage());
        }
        return view.deepCopy();
    }

    /**
     * The worksheet's template, with its id, worksheet and version.
     */
    private JsonObject templateOf(JsonObject worksheet) {
        JsonObject template = worksheet.get("template").deepCopy().getAsJsonObject();
        template.add("mTemplateId", worksheet.get("templateId"));
        template.add("mTemplateName", worksheet.get("name"));
        template.add("mSourceId", worksheet.get("worksheetId"));
        template.addProperty("mVersion", worksheet.has("templateVersion") ? worksheet.get("templateVersion").getAsInt() : 1);
        return template;
    }

    private JsonObject templateWorksheet(String accountId, String templateId) throws Failure {
        for (JsonElement element : mState.getAsJsonArray("worksheets")) {
            if (element.getAsJsonObject().has("templateId") && element.getAsJsonObject().get("templateId").getAsString().equals(templateId)) {
                return worksheet(accountId, element.getAsJsonObject().get("worksheetId").getAsString());
            }
        }
        throw new Failure(404, "no such template: " + templateId);
    }

    private JsonObject template(String accountId, String templateId) throws Failure {
        return templateOf(templateWorksheet(accountId, templateId));
    }

    /**
     * The worksheet's fields as sent (controls, a JSON list in their new order): a field with an
     * id keeps what it had and takes what is sent, a field without one is new and gets an id; a
     * save over an older version is refused. The version goes up by one.
     */
    private JsonPrimitive saveTemplate(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = designedWorksheet(accountId, templateWorksheet(accountId, params.get("template_id")));
        int version = worksheet.has("templateVersion") ? worksheet.get("templateVersion").getAsInt() : 1;
        if (!String.valueOf(version).equals(params.get("version"))) {
            throw new Failure(409, "the fields were changed meanwhile (version " + version + ")");
        }
        JsonArray sent;
        try {
            sent = JsonParser.parseString(String.valueOf(params.get("controls"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Failure(400, "controls must be a JSON list");
        }
        JsonArray controls = new JsonArray();
        for (JsonElement element : sent) {
            JsonObject control = element.getAsJsonObject();
            String controlId = control.has("mControlId") ? control.get("mControlId").getAsString() : "";
            JsonObject kept = controlId.isEmpty() ? null : find(controls(worksheet), "mControlId", controlId);
            JsonObject saved = kept == null ? new JsonObject() : kept.deepCopy();
            for (Map.Entry<String, JsonElement> entry : control.entrySet()) {
                saved.add(entry.getKey(), entry.getValue());
            }
            if (controlId.isEmpty()) {
                saved.addProperty("mControlId", "c" + UUID.randomUUID().toString().substring(0, 8));
            }
            saved.remove("isNewControl");
            controls.add(saved);
        }
        worksheet.getAsJsonObject("template").add("mControls", controls);
        worksheet.addProperty("templateVersion", version + 1);
        return new JsonPrimitive(true);
    }

    /**
     * The account's app settings: the companies it may create apps in (each of its own).
     */
    private JsonObject appSetting(String accountId) {
        JsonObject dicts = new JsonObject();
        for (JsonElement companyId : account(accountId).getAsJsonArray("companyIds")) {
            dicts.addProperty(companyId.getAsString(), true);
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("createAppDicts", dicts.toString());
        setting.addProperty("onlyAdminCreateApp", false);
        return setting;
    }

    /**
     * delete_row moves a row the account may change to the recycle bin, restore_row moves it
     * back, remove_row drops it from the bin for good.
     */
    private JsonPrimitive moveRow(String accountId, Map<String, String> params, String action) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        String rowId = params.get("row_id");
        JsonArray rows = worksheet.getAsJsonArray("rows");
        JsonArray bin = worksheet.getAsJsonArray("bin");
        JsonObject row = "delete_row".equals(action) ? row(worksheet, rowId) : find(bin, "rowid", String.valueOf(rowId));
        if (row == null) {
            throw new Failure(404, "no row " + rowId + " in the recycle bin");
        }
        if (!canEdit(accountId, worksheet, row)) {
            throw new Failure(403, "the row may not be changed by this account");
        }
        if ("delete_row".equals(action)) {
            rows.remove(row);
            bin.add(row);
        } else {
            bin.remove(row);
            if ("restore_row".equals(action)) {
                rows.add(row);
            }
        }
        return new JsonPrimitive(true);
    }

    /**
     * The relation value for rows of the linked worksheet: a JSON list of {sid, name, sourcevalue}.
     */
    private JsonArray links(JsonObject linked, List<String> rowIds) throws Failure {
        JsonArray links = new JsonArray();
        String titleId = null;
        for (JsonElement control : controls(linked)) {
            if (control.getAsJsonObject().has("mAttribute") && control.getAsJsonObject().get("mAttribute").getAsInt() == 1) {
                titleId = control.getAsJsonObject().get("mControlId").getAsString();
            }
        }
        for (String rowId : rowIds) {
            JsonObject row = row(linked, rowId);
            JsonObject link = new JsonObject();
            link.addProperty("sid", rowId);
            link.add("name", titleId == null ? null : row.get(titleId));
            link.addProperty("sourcevalue", row.toString());
            links.add(link);
        }
        return links;
    }

    /**
     * Links a row's relation control to rows of its worksheet (row_ids comma-separated): added to
     * its links when add is true, taken out of them when remove is true, else in their place.
     */
    private JsonPrimitive updateRowRelations(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject row = row(worksheet, params.get("row_id"));
        if (!canEdit(accountId, worksheet, row)) {
            throw new Failure(403, "the row may not be changed by this account");
        }
        JsonObject control = relationControl(worksheet, params.get("control_id"));
        String controlId = control.get("mControlId").getAsString();
        boolean remove = "true".equals(params.get("remove"));
        List<String> ids = "true".equals(params.get("add")) || remove ? linkedIds(row.get(controlId)) : new ArrayList<String>();
        for (String rowId : String.valueOf(params.get("row_ids")).split(",")) {
            if (remove) {
                ids.remove(rowId.trim());
            } else if (!rowId.trim().isEmpty() && !ids.contains(rowId.trim())) {
                ids.add(rowId.trim());
            }
        }
        row.addProperty(controlId, links(worksheet(accountId, control.get("mDataSource").getAsString()), ids).toString());
        row.addProperty("utime", now());
        return new JsonPrimitive(true);
    }

    /**
     * Gives a row the account may change a new owner, a member of the app's company.
     */
    private JsonObject updateRowOwner(String accountId, Map<String, String> params) throws Failure {
        JsonObject worksheet = worksheet(accountId, params.get("worksheet_id"));
        JsonObject row = row(worksheet, params.get("row_id"));
        if (!canEdit(accountId, worksheet, row)) {
            throw new Failure(403, "the row may not be changed by this account");
        }
        String companyId = find(mState.getAsJsonArray("apps"), "id", worksheet.get("appId").getAsString()).get("projectId").getAsString();
        JsonObject owner = find(mState.getAsJsonArray("contacts"), "contactId", String.valueOf(params.get("owner_id")));
        if (owner == null || !owner.getAsJsonArray("companyIds").contains(new JsonPrimitive(companyId))) {
            throw new Failure(400, "no member " + params.get("owner_id") + " of company " + companyId);
        }
        row.addProperty("ownerid", owner.get("contactId").getAsString());
        row.addProperty("utime", now());
        return contact(owner.get("contactId").getAsString());
    }

    /**
     * The values of the controls named in controlIds, calculated from the sent controls.
     */
    private JsonArray formulaValues(String accountId, JsonObject body) throws Failure {
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonElement control : body.getAsJsonArray("controls")) {
            byId.put(control.getAsJsonObject().get("mControlId").getAsString(), control.getAsJsonObject());
        }
        JsonArray values = new JsonArray();
        for (JsonElement controlId : body.getAsJsonArray("controlIds")) {
            JsonObject control = byId.get(controlId.getAsString());
            if (control == null) {
                throw new Failure(400, "control " + controlId.getAsString() + " was not sent");
            }
            JsonObject value = new JsonObject();
            value.add("mId", controlId);
            value.addProperty("mValue", control.get("mType").getAsInt() == 37 ? summary(accountId, control, byId) : formula(control, byId));
            values.add(value);
        }
        return values;
    }

    private static String valueOf(JsonObject control) {
        return control == null || !control.has("value") || control.get("value").isJsonNull() ? "" : control.get("value").getAsString();
    }

    private static String text(JsonObject control, String key) {
        return control.has(key) && !control.get(key).isJsonNull() ? control.get(key).getAsString() : "";
    }

    /**
     * A formula control's value ("" when a value it needs is empty or the result is no number).
     * Type 31: the arithmetic of mDataSource ("$id$" stand for numbers), with mDot decimals.
     * Type 38 with mEnumDefault 1: the time from the date mSourceContrilId to the date mDataSource
     * in mUnit (1 minutes, 2 hours, 3 days, 4 months, 5 years; mEnumDefault2 1 ignores the end's
     * year). Type 38 otherwise: the date mSourceContrilId moved by the steps of mDataSource
     * ("+3d-2h", units Y M d h m; other "$id$" stand for numbers).
     */
    private static String formula(JsonObject control, Map<String, JsonObject> byId) {
        String expression = text(control, "mDataSource");
        try {
            if (control.get("mType").getAsInt() == 31) {
                for (String id : byId.keySet()) {
                    if (expression.contains("$" + id + "$")) {
                        if (valueOf(byId.get(id)).isEmpty()) {
                            return "";
                        }
                        expression = expression.replace("$" + id + "$", "(" + new BigDecimal(valueOf(byId.get(id))).toPlainString() + ")");
                    }
                }
                double result = sum(expression.replace(" ", ""), new int[]{0});
                if (Double.isNaN(result) || Double.isInfinite(result)) {
                    return "";
                }
                int dot = control.has("mDot") ? control.get("mDot").getAsInt() : 0;
                return BigDecimal.valueOf(result).setScale(dot, RoundingMode.HALF_UP).toPlainString();
            }
            String startId = text(control, "mSourceContrilId").replace("$", "");
            JsonObject startControl = byId.get(startId);
            if (valueOf(startControl).isEmpty()) {
                return "";
            }
            LocalDateTime start = date(valueOf(startControl));
            if (control.has("mEnumDefault") && control.get("mEnumDefault").getAsInt() == 1) {
                JsonObject endControl = byId.get(expression.replace("$", ""));
                if (valueOf(endControl).isEmpty()) {
                    return "";
                }
                LocalDateTime end = date(valueOf(endControl));
                if (control.has("mEnumDefault2") && control.get("mEnumDefault2").getAsInt() == 1) {
                    end = end.withYear(start.getYear());
                    if (end.isBefore(start)) {
                        end = end.plusYears(1);
                    }
                }
                ChronoUnit[] units = {ChronoUnit.MINUTES, ChronoUnit.HOURS,
                        ChronoUnit.DAYS, ChronoUnit.MONTHS, ChronoUnit.YEARS};
                return String.valueOf(units[Integer.parseInt(text(control, "mUnit")) - 1].between(start, end));
            }
            expression = expression.replace("$" + startId + "$", "");
            for (String id : byId.keySet()) {
                if (expression.contains("$" + id + "$")) {
                    if (valueOf(byId.get(id)).isEmpty()) {
                        return "";
                    }
                    expression = expression.replace("$" + id + "$", valueOf(byId.get(id)));
                }
            }
            Matcher step = Pattern.compile("([+-])\\s*(\\d+(?:\\.\\d+)?)\\s*([YMdhm])").matcher(expression);
            while (step.find()) {
                long amount = (long) Double.parseDouble(step.group(2)) * ("-".equals(step.group(1)) ? -1 : 1);
                switch (step.group(3)) {
                    case "Y": start = start.plusYears(amount); break;
                    case "M": start = start.plusMonths(amount); break;
                    case "d": start = start.plusDays(amount); break;
                    case "h": start = start.plusHours(amount); break;
                    default: start = start.plusMinutes(amount); break;
                }
            }
            boolean dateOnly = startControl.get("mType").getAsInt() == 15;
            return start.format(DateTimeFormatter.ofPattern(dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm"));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * A date or date-time value ("yyyy-MM-dd", "yyyy-MM-dd HH:mm", seconds ignored).
     */
    private static LocalDateTime date(String value) {
        String text = value.length() == 10 ? value + " 00:00" : value.substring(0, Math.min(16, value.length()));
        return LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** sum := product (('+'|'-') product)* */
    private static double sum(String text, int[] at) {
        double value = product(text, at);
        while (at[0] < text.length() && (text.charAt(at[0]) == '+' || text.charAt(at[0]) == '-')) {
            char sign = text.charAt(at[0]++);
            double next = product(text, at);
            value = sign == '+' ? value + next : value - next;
        }
        return value;
    }

    /** product := factor (('*'|'/') factor)* */
    private static double product(String text, int[] at) {
        double value = factor(text, at);
        while (at[0] < text.length() && (text.charAt(at[0]) == '*' || text.charAt(at[0]) == '/')) {
            char sign = text.charAt(at[0]++);
            double next = factor(text, at);
            value = sign == '*' ? value * next : value / next;
        }
        return value;
    }

    /** factor := '-' factor | '(' sum ')' | number */
    private static double factor(String text, int[] at) {
        if (text.charAt(at[0]) == '-') {
            at[0]++;
            return -factor(text, at);
        }
        if (text.charAt(at[0]) == '(') {
            at[0]++;
            double value = sum(text, at);
            at[0]++;
            return value;
        }
        int start = at[0];
        while (at[0] < text.length() && (Character.isDigit(text.charAt(at[0])) || text.charAt(at[0]) == '.')) {
            at[0]++;
        }
        return Double.parseDouble(text.substring(start, at[0]));
    }

    /**
     * A summary control (37): the sum of the field mSourceContrilId over the rows that the sent
     * relation control mDataSource links to.
     */
    private String summary(String accountId, JsonObject control, Map<String, JsonObject> byId) throws Failure {
        JsonObject relation = byId.get(text(control, "mDataSource").replace("$", ""));
        if (relation == null) {
            throw new Failure(400, "the relation control of summary " + text(control, "mControlId") + " was not sent");
        }
        JsonObject linked = worksheet(accountId, text(relation, "mDataSource"));
        BigDecimal total = BigDecimal.ZERO;
        for (String rowId : linkedIds(relation.get("value"))) {
            JsonObject row = find(linked.getAsJsonArray("rows"), "rowid", rowId);
            String fieldId = text(control, "mSourceContrilId").replace("$", "");
            if (row != null && row.has(fieldId) && !row.get(fieldId).getAsString().isEmpty()) {
                total = total.add(new BigDecimal(row.get(fieldId).getAsString()));
            }
        }
        return total.toPlainString();
    }

    /**
     * What a share link points at, in an app of the account's companies.
     */
    private JsonObject shareInfo(String accountId, String shareId) throws Failure {
        JsonObject share = shareId == null ? null : find(mState.getAsJsonArray("shares"), "shareId", shareId);
        if (share == null) {
            throw new Failure(404, "no such share: " + shareId);
        }
        app(accountId, share.get("appId").getAsString());
        JsonObject ids = share.deepCopy();
        ids.remove("shareId");
        return ids;
    }

    /**
     * The account's role in the worksheet's app.
     */
    private JsonObject role(String accountId, String worksheetId) throws Failure {
        JsonObject app = find(mState.getAsJsonArray("apps"), "id", worksheet(accountId, worksheetId).get("appId").getAsString());
        for (JsonElement role : app.has("roles") ? app.getAsJsonArray("roles") : new JsonArray()) {
            if (role.getAsJsonObject().getAsJsonArray("memberIds").contains(new JsonPrimitive(accountId))) {
                return role.getAsJsonObject();
            }
        }
        throw new Failure(403, "no role in app " + app.get("id").getAsString());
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
    /**
     * A custom page of an app of the account's companies.
     */
    private JsonObject customPageOf(String accountId, String pageId) throws Failure {
        JsonObject page = pageId == null ? null : find(mState.getAsJsonArray("customPages"), "pageId", pageId);
        if (page == null) {
            throw new Failure(404, "no such page: " + pageId);
        }
        app(accountId, page.get("appId").getAsString());
        return page;
    }

    /**
     * A custom page's layout: its app, version and components.
     */
    private JsonObject customPage(String accountId, String pageId) throws Failure {
        JsonObject page = customPageOf(accountId, pageId);
        JsonObject shown = new JsonObject();
        shown.add("appId", page.get("appId"));
        shown.add("version", page.get("version"));
        shown.add("components", page.get("components"));
        return shown;
    }

    /**
     * A report computed from its worksheet's rows as they are now: the rows grouped by the x
     * control (an option's text, else the value; empty for none), each group
     * counted, or its y control's numbers summed. A bar or line report gives one series (map)
     * named yaxisName, a pie the groups (aggregations), a number report the total (number). The
     * groups follow an option control's options, else their names.
     */
    private JsonObject reportData(String accountId, String reportId) throws Failure {
        JsonObject report = find(mState.getAsJsonArray("reports"), "reportId", reportId);
        if (report == null) {
            throw new Failure(404, "no such report: " + reportId);
        }
        JsonObject worksheet = worksheet(accountId, report.get("worksheetId").getAsString());
        String xId = report.has("xControlId") ? report.get("xControlId").getAsString() : "";
        String yId = report.has("yControlId") ? report.get("yControlId").getAsString() : "";
        JsonObject xControl = find(controls(worksheet), "mControlId", xId);
        Map<String, BigDecimal> groups = new java.util.LinkedHashMap<>();
        if (xControl != null && xControl.has("mOptions")) {
            for (JsonElement option : xControl.getAsJsonArray("mOptions")) {
                groups.put(option.getAsJsonObject().get("value").getAsString(), BigDecimal.ZERO);
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : worksheet.getAsJsonArray("rows")) {
            JsonObject row = element.getAsJsonObject();
            String x = cell(row, xId);
            if (xControl != null && xControl.has("mOptions")) {
                JsonObject option = find(xControl.getAsJsonArray("mOptions"), "key", x);
                x = option == null ? "" : option.get("value").getAsString();
            }
            BigDecimal v = BigDecimal.ONE;
            if (!yId.isEmpty()) {
                try {
                    v = new BigDecimal(cell(row, yId));
                } catch (NumberFormatException notNumber) {
                    v = BigDecimal.ZERO;
                }
            }
            groups.merge(x, v, BigDecimal::add);
            total = total.add(v);
        }
        List<String> order = new ArrayList<>(groups.keySet());
        if (xControl == null || !xControl.has("mOptions")) {
            Collections.sort(order);
        }
        JsonArray points = new JsonArray();
        for (String x : order) {
            JsonObject point = new JsonObject();
            point.addProperty("x", x);
            point.addProperty("v", groups.get(x));
            points.add(point);
        }
        int type = report.get("reportType").getAsInt();
        JsonObject detail = new JsonObject();
        detail.addProperty("reportId", reportId);
        detail.add("appId", report.get("worksheetId"));
        detail.add("name", report.get("name"));
        detail.addProperty("reportType", type);
        detail.add("displaySetup", report.has("displaySetup") ? report.get("displaySetup") : new JsonObject());
        detail.addProperty("xaxisName", xControl == null ? xId : xControl.get("mControlName").getAsString());
        detail.add("yaxisName", report.get("yaxisName"));
        detail.addProperty("normType", 1);
        detail.addProperty("number", total);
        if (type == 3) {
            detail.add("aggregations", points);
        } else if (type != 4) {
            JsonObject series = new JsonObject();
            series.add("key", report.get("yaxisName"));
            series.add("value", points);
            JsonArray map = new JsonArray();
            map.add(series);
            detail.add("map", map);
        }
        return detail;
    }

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

    /**
     * The stored files of an attachment value: name (the one it was chosen under: the record detail
     * sends it as oldOriginalFileName and its key as originalFileName), size, type (1 picture) and
     * the address in the file store (the server's address, and the key with its extension unless it
     * already ends so).
     */
    private static JsonArray files(JsonObject sent) {
        JsonArray files = new JsonArray();
        for (JsonElement element : sent.getAsJsonArray("attachments")) {
            JsonObject a = element.getAsJsonObject();
            String ext = a.get("fileExt").getAsString();
            String name = a.get("key").getAsString() + ext;
            String server = a.get("serverName").getAsString();
            JsonObject file = new JsonObject();
            file.addProperty("file_id", name);
            file.addProperty("file_name", name);
            file.addProperty("original_file_name", a.get(a.has("oldOriginalFileName") ? "oldOriginalFileName" : "originalFileName").getAsString());
            file.addProperty("original_file_full_path", server.endsWith(name) ? server : server + "/" + name);
            file.addProperty("file_size", a.get("fileSize").getAsLong());
            file.addProperty("file_type", ext.matches("(?i)\\.(jpe?g|png|gif|bmp|webp)") ? 1 : 4);
            files.add(file);
        }
        return files;
    }

    /**
     * The file store: POST upload?key=K keeps the body's bytes under K; GET upload/K gives them back.
     */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] bytes;
        if ("POST".equals(exchange.getRequestMethod())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            String key = parse(exchange.getRequestURI().getRawQuery()).get("key");
            mFiles.put(key, out.toByteArray());
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            send(exchange, 200, answer);
            return;
        }
        bytes = mFiles.get(exchange.getRequestURI().getPath().substring("/upload/".length()));
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    /** The bytes stored under key, or null. */
    public synchronized byte[] file(String key) {
        return mFiles.get(key);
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

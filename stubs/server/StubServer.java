// Stand-in for the app's backend server: a small HTTP server that answers the app's requests by
// their path from its own data file (/server/data.json), keeping every change in memory while it runs.
// The app's made-up hosts reach it through the JVM's http.proxyHost/http.proxyPort settings.
package server;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Each request's query and body fields are merged into one map. Then, while holding the instance's
 * lock, paths ending in .html get a small HTML page. The rest lose any /api/app/ prefix and are
 * matched against fixed API names; an unmatched path gets 404 and the text "not found". Each JSON
 * answer carries success and msg, often with one named object or array. Most record lists are
 * picked by a patient or doctor id and put in descending string order of their date fields; most
 * list calls also cut them into 1-based pages with a pageCount. Registration, password, profile
 * and read-flag calls edit the parsed data in place.
 */
public class StubServer {

    private static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final JsonObject data;
    private final Random random = new Random();

    private StubServer(int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/server/data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.this.handle(exchange);
            }
        });
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port, see getPort). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 18090);
        System.out.println("stub server on 127.0.0.1:" + start(port).getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = params(exchange);
        String body;
        String type = "application/json; charset=UTF-8";
        synchronized (this) {
            if (path.endsWith(".html")) {
                body = page(path, p);
                type = "text/html; charset=UTF-8";
            } else {
                JsonObject answer = answer(path.replaceFirst("^/api/app/", ""), p);
                body = answer == null ? null : answer.toString();
            }
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JsonObject answer(String api, Map<String, String> p) {
        switch (api) {
            case "nephrosis/doctor/doctor/doLogin": {
                JsonObject d = find("doctors", "loginName", p.get("loginName"));
                if (d == null) {
                    return fail("账号不存在");
                }
                if (!s(d, "password").equals(p.get("passwrod"))) {
                    return fail("密码错误");
                }
                JsonObject o = pick(d, "id", "loginName", "officeId", "name");
                o.addProperty("officeName", officeName(s(d, "officeId")));
                return ok("登录成功", "object", o);
            }
            case "getValidateCode": {
                boolean known = find("doctors", "loginName", p.get("phone")) != null;
                if ("1".equals(p.get("type")) && known) {
                    return fail("该手机号已注册");
                }
                if ("2".equals(p.get("type")) && !known) {
                    return fail("该手机号未注册");
                }
                JsonObject r = ok("验证码已发送");
                r.addProperty("validateCode", String.format("%06d", random.nextInt(1000000)));
                return r;
            }
            case "nephrosis/patient/login/resetpassword": {
                JsonObject d = find("doctors", "loginName", p.get("phone"));
                if (d == null) {
                    return fail("该手机号未注册");
                }
                d.addProperty("password", p.get("password"));
                return ok("密码重置成功");
            }
            case "nephrosis/patient/fetalheart/customer/getHospitalList": {
                JsonArray infor = new JsonArray();
                for (JsonObject h : all("hospitals")) {
                    JsonObject o = pick(h, "id", "name");
                    o.addProperty("position", infor.size());
                    infor.add(o);
                }
                return ok("", "infor", infor);
            }
            case "nephrosis/patient/login/register": {
                String phone = nz(p.get("loginNumber"));
                if (phone.isEmpty() || nz(p.get("password")).isEmpty()) {
                    return fail("手机号和密码不能为空");
                }
                if (find("doctors", "loginName", phone) != null) {
                    return fail("该手机号已注册");
                }
                JsonObject d = new JsonObject();
                d.addProperty("id", "d" + (data.getAsJsonArray("doctors").size() + 1));
                d.addProperty("loginName", phone);
                d.addProperty("password", p.get("password"));
                d.addProperty("name", "");
                d.addProperty("phone", phone);
                d.addProperty("officeId", nz(p.get("officeId")));
                data.getAsJsonArray("doctors").add(d);
                return ok("注册成功");
            }
            case "nephrosis/doctor/doctor/getDoctorInfo": {
                JsonObject d = find("doctors", "id", p.get("id"));
                if (d == null) {
                    return fail("医生不存在");
                }
                JsonObject o = pick(d, "name", "phone", "postTitle", "goodAt", "experience", "headIcon");
                o.addProperty("sex", "1".equals(s(d, "sex")) ? "男" : "2".equals(s(d, "sex")) ? "女" : "");
                return ok("", "object", o);
            }
            case "nephrosis/doctor/doctor/updateDoctorInfo": {
                JsonObject d = find("doctors", "id", p.get("id"));
                if (d == null) {
                    return fail("医生不存在");
                }
                for (String f : new String[]{"sex", "name", "phone"}) {
                    if (p.containsKey(f)) {
                        d.addProperty(f, p.get(f));
                    }
                }
                return ok("修改成功");
            }
            case "nephrosis/doctor/doctor/updateDoctorPassword": {
                JsonObject d = find("doctors", "id", p.get("userid"));
                if (d == null) {
                    return fail("医生不存在");
                }
                if (!s(d, "password").equals(p.get("oldPassword"))) {
                    return fail("原密码错误");
                }
                d.addProperty("password", p.get("newPassword"));
                return ok("密码修改成功");
            }
            case "nephrosis/patient/listKidneyPatient": {
                List<JsonElement> list = new ArrayList<JsonElement>();
                for (JsonObject pt : all("patients")) {
                    boolean match = s(pt, "officeId").equals(nz(p.get("officeId"))) && s(pt, "name").contains(nz(p.get("name")));
                    for (String f : new String[]{"age", "sex", "executiveMode", "changePipeDate"}) {
                        match &= nz(p.get(f)).isEmpty() || s(pt, f).equals(p.get(f));
                    }
                    if (match) {
                        list.add(pick(pt, "id", "name", "sex", "age", "executiveMode", "qyzt", "ckd", "phone"));
                    }
                }
                return paged(list, p, PAGE_SIZE, "infor");
            }
            case "nephrosis/patient/basicInfo": {
                JsonObject pt = find("patients", "id", p.get("customerId"));
                return pt == null ? fail("患者不存在") : ok("", "object", pick(pt, "name", "sex", "age", "executiveMode", "qyzt",
                        "ckd", "phone", "imgPath", "linkman", "linkmanPhone", "address", "doctor", "yfb", "bfz", "hbz", "changePipeDate"));
            }
            case "nephrosis/patient/listKidneyPatientDetail": {
                JsonObject pt = find("patients", "id", p.get("id"));
                if (pt == null) {
                    return fail("患者不存在");
                }
                JsonObject o = pick(pt, "cardNum", "name", "sex", "height", "address", "nation", "marriage",
                        "educationallevel", "phone", "profession", "workState", "mediumChanger");
                o.addProperty("officeName", officeName(s(pt, "officeId")));
                return ok("", "object", o);
            }
            case "nephrosis/FollowUp/getFollowUpDateList": {
                List<JsonObject> dates = of("followDates", p.get("userId"), "followDate");
                Collections.reverse(dates);
                JsonArray infor = new JsonArray();
                for (JsonObject d : dates) {
                    infor.add(pick(d, "followDate"));
                }
                return ok("", "infor", infor);
            }
            case "nephrosis/patient/bloodpressure/listBloodPressure": {
                List<JsonElement> days = new ArrayList<JsonElement>();
                for (Map.Entry<String, List<JsonObject>> day : byDay(of("bloodPressure", p.get("userid"), "jcrq", "jcsj")).entrySet()) {
                    JsonArray list = new JsonArray();
                    for (JsonObject r : day.getValue()) {
                        JsonObject o = pick(r, "jcsj");
                        o.addProperty("fSystolic", s(r, "f_systolic"));
                        o.addProperty("fDiastolic", s(r, "f_diastolic"));
                        o.addProperty("fHeartrate", s(r, "f_heartrate"));
                        o.addProperty("result", pressureResult(r));
                        list.add(o);
                    }
                    days.add(day(day.getKey(), "bloodList", list));
                }
                return paged(days, p, PAGE_SIZE, "infor");
            }
            case "nephrosis/patient/bloodpressure/getBloodPressureLastData": {
                JsonArray infor = new JsonArray();
                for (JsonObject r : first(of("bloodPressure", p.get("userid"), "jcrq", "jcsj"))) {
                    JsonObject o = pick(r, "jcrq", "jcsj", "f_systolic", "f_diastolic", "f_heartrate");
                    for (String f : new String[]{"f_sys_min", "f_sys_max", "f_dia_min", "f_dia_max", "f_heart_min", "f_heart_max"}) {
                        o.add(f, ranges().get(f));
                    }
                    infor.add(o);
                }
                return ok("", "infor", infor);
            }
            case "nephrosis/patient/bloodglucose/listBloodGlucose": {
                List<JsonElement> days = new ArrayList<JsonElement>();
                for (Map.Entry<String, List<JsonObject>> day : byDay(of("bloodGlucose", p.get("userid"), "jcrq", "jcsj")).entrySet()) {
                    JsonArray list = new JsonArray();
                    for (JsonObject r : day.getValue()) {
                        JsonObject o = pick(r, "jcsj", "fGlucose", "iseat");
                        o.addProperty("result", glucoseResult(r));
                        list.add(o);
                    }
                    days.add(day(day.getKey(), "glucoseList", list));
                }
                return paged(days, p, PAGE_SIZE, "infor");
            }
            case "nephrosis/patient/bloodglucose/getGlucoseLastData": {
                JsonArray infor = new JsonArray();
                for (JsonObject r : first(of("bloodGlucose", p.get("userid"), "jcrq", "jcsj"))) {
                    JsonObject o = pick(r, "jcrq", "jcsj", "fGlucose", "iseat");
                    for (String f : new String[]{"glucoseMinBefore", "glucoseMaxBefore", "fGlucoseMin", "fGlucoseMax", "fGlucoseMinRandom", "fGlucoseMaxRandom"}) {
                        o.add(f, ranges().get(f));
                    }
                    infor.add(o);
                }
                return ok("", "infor", infor);
            }
            case "nephrosis/patient/weight/listWit": {
                List<JsonElement> days = new ArrayList<JsonElement>();
                for (Map.Entry<String, List<JsonObject>> day : byDay(of("weight", p.get("userid"), "jcrq", "jcsj")).entrySet()) {
                    JsonArray list = new JsonArray();
                    for (JsonObject r : day.getValue()) {
                        JsonObject o = pick(r, "jcrq", "jcsj", "fWeight");
                        o.addProperty("result", weightResult(r));
                        list.add(o);
                    }
                    JsonObject o = day(day.getKey(), "weightList", list);
                    o.addProperty("userid", p.get("userid"));
                    days.add(o);
                }
                return paged(days, p, PAGE_SIZE, "infor");
            }
            case "nephrosis/patient/weight/getWeightLastData": {
                JsonArray infor = new JsonArray();
                for (JsonObject r : first(of("weight", p.get("userid"), "jcrq", "jcsj"))) {
                    JsonObject o = pick(r, "jcrq", "jcsj", "fWeight");
                    JsonObject pt = find("patients", "id", p.get("userid"));
                    o.addProperty("fWeightMin", s(pt, "dryWeightMin"));
                    o.addProperty("fWeightMax", s(pt, "dryWeightMax"));
                    o.addProperty("result", weightResult(r));
                    infor.add(o);
                }
                return ok("", "infor", infor);
            }
            case "nephrosis/patient/urine/listUrine": {
                List<JsonElement> days = new ArrayList<JsonElement>();
                for (Map.Entry<String, List<JsonObject>> day : byDay(of("urine", p.get("userid"), "jcrq", "jcsj")).entrySet()) {
                    JsonArray list = new JsonArray();
                    int total = 0;
                    for (JsonObject r : day.getValue()) {
                        JsonObject o = pick(r, "jcrq", "jcsj", "fCup");
                        o.addProperty("fUrine", s(r, "fCup"));
                        o.addProperty("customerId", p.get("userid"));
                        o.addProperty("delFlg", "0");
                        list.add(o);
                        total += Integer.parseInt(s(r, "fCup"));
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("customerId", p.get("userid"));
                    o.addProperty("dataDate", day.getKey());
                    o.addProperty("fUrine", String.valueOf(total));
                    o.add("urineDetailList", list);
                    days.add(o);
                }
                return paged(days, p, PAGE_SIZE, "infor");
            }
            case "nephrosis/patient/peritonealDialysis/listPeritonealDialysis":
                return paged(dialysis(of("peritonealDialysis", p.get("userid"), "jcrq", "jcsj")), p, PAGE_SIZE, "infor");
            case "nephrosis/patient/peritonealDialysis/getPeritonealDialysisLastData": {
                JsonArray infor = new JsonArray();
                for (JsonElement r : first(dialysis(of("peritonealDialysis", p.get("userid"), "jcrq", "jcsj")))) {
                    infor.add(r);
                }
                return ok("", "infor", infor);
            }
            case "nephrosis/health/getData/doNephrosisQuery": {
                List<JsonElement> list = new ArrayList<JsonElement>();
                for (JsonObject r : of("urineRoutine", p.get("userId"), "readDate", "readTime")) {
                    JsonObject o = r.deepCopy();
                    o.remove("userid");
                    list.add(o);
                }
                return paged(list, p, nz(p.get("num")).isEmpty() ? PAGE_SIZE : Integer.parseInt(p.get("num")), "inforList");
            }
            case "nephrosis/peritonealNew/listNews": {
                List<JsonElement> list = new ArrayList<JsonElement>();
                for (JsonObject n : sorted(all("news"), "sendDate")) {
                    if (nz(p.get("contextType")).isEmpty() || s(n, "contextType").equals(p.get("contextType"))) {
                        JsonObject o = pick(n, "title", "content", "sendDate");
                        o.addProperty("htmlUrl", "http://api.example:9010/nephrosis/news/index.html?id=" + s(n, "id"));
                        list.add(o);
                    }
                }
                return paged(list, p, PAGE_SIZE, "infor");
            }
            case "nephrosis/hrMessageRecord/getMessageList": {
                List<JsonElement> list = new ArrayList<JsonElement>();
                for (JsonObject m : sorted(all("messages"), "sendTime")) {
                    if (s(m, "doctorId").equals(p.get("customerId"))) {
                        list.add(pick(m, "id", "title", "content", "sendTime", "isRead"));
                    }
                }
                return paged(list, p, nz(p.get("pageSize")).isEmpty() ? PAGE_SIZE : Integer.parseInt(p.get("pageSize")), "infor");
            }
            case "nephrosis/hrMessageRecord/readPushMessage": {
                JsonObject m = find("messages", "id", p.get("id"));
                if (m == null) {
                    return fail("消息不存在");
                }
                m.addProperty("isRead", nz(p.get("isRead")).isEmpty() ? "1" : p.get("isRead"));
                return ok("");
            }
            case "jtys/nova/version": {
                JsonArray infor = new JsonArray();
                infor.add(data.get("version").deepCopy());
                return ok("", "infor", infor);
            }
            default:
                return null;
        }
    }

    /** The follow-up, lab-sheet and news pages, built from the query. */
    private String page(String path, Map<String, String> p) {
        StringBuilder body = new StringBuilder();
        if (path.endsWith("/followUpPage/index.html")) {
            JsonObject pt = find("patients", "id", p.get("userId"));
            body.append("<h3>随访记录</h3><p>患者：").append(html(s(pt, "name"))).append("</p>");
            body.append(nz(p.get("followDate")).isEmpty() ? "<p>暂无随访记录</p>" : "<p>随访日期：" + html(p.get("followDate")) + "</p>");
        } else if (path.endsWith("/viewUploadImage/index.html")) {
            body.append("<h3>化验单</h3>");
            List<JsonObject> sheets = of("labSheets", p.get("customerId"), "date");
            for (JsonObject sheet : sheets) {
                body.append("<p>").append(html(s(sheet, "date"))).append(" ").append(html(s(sheet, "title"))).append("</p>");
            }
            body.append(sheets.isEmpty() ? "<p>暂无化验单</p>" : "");
        } else if (path.endsWith("/news/index.html")) {
            JsonObject n = find("news", "id", p.get("id"));
            if (n == null) {
                return null;
            }
            body.append("<h3>").append(html(s(n, "title"))).append("</h3><p>").append(html(s(n, "content"))).append("</p>");
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    private JsonObject ranges() {
        return data.getAsJsonObject("ranges");
    }

    private String pressureResult(JsonObject r) {
        double sys = r.get("f_systolic").getAsDouble(), dia = r.get("f_diastolic").getAsDouble();
        if (sys > num("f_sys_max") || dia > num("f_dia_max")) {
            return "偏高";
        }
        return sys < num("f_sys_min") || dia < num("f_dia_min") ? "偏低" : "正常";
    }

    private String glucoseResult(JsonObject r) {
        String kind = "11".equals(s(r, "iseat")) ? "Before" : "12".equals(s(r, "iseat")) ? "" : "Random";
        double value = Double.parseDouble(s(r, "fGlucose"));
        double min = num("11".equals(s(r, "iseat")) ? "glucoseMinBefore" : "fGlucoseMin" + kind);
        double max = num("11".equals(s(r, "iseat")) ? "glucoseMaxBefore" : "fGlucoseMax" + kind);
        return value > max ? "偏高" : value < min ? "偏低" : "正常";
    }

    private String weightResult(JsonObject r) {
        JsonObject pt = find("patients", "id", s(r, "userid"));
        double value = Double.parseDouble(s(r, "fWeight"));
        return value > Double.parseDouble(s(pt, "dryWeightMax")) ? "偏高"
                : value < Double.parseDouble(s(pt, "dryWeightMin")) ? "偏低" : "正常";
    }

    private double num(String range) {
        return ranges().get(range).getAsDouble();
    }

    /** Peritoneal-dialysis readings with their ultrafiltration (drained minus infused). */
    private List<JsonElement> dialysis(List<JsonObject> readings) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (JsonObject r : readings) {
            JsonObject o = pick(r, "jcrq", "jcsj", "concentration", "infusionVolume", "drainageVolume");
            int uf = Integer.parseInt(s(r, "drainageVolume")) - Integer.parseInt(s(r, "infusionVolume"));
            o.addProperty("uf", String.valueOf(uf));
            o.addProperty("result", uf > 0 ? "正常" : "异常");
            list.add(o);
        }
        return list;
    }

    private static <T> List<T> first(List<T> list) {
        return list.isEmpty() ? list : list.subList(0, 1);
    }

    /** Readings grouped by their date (jcrq), newest day first. */
    private static Map<String, List<JsonObject>> byDay(List<JsonObject> readings) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonObject r : readings) {
            if (!days.containsKey(s(r, "jcrq"))) {
                days.put(s(r, "jcrq"), new ArrayList<JsonObject>());
            }
            days.get(s(r, "jcrq")).add(r);
        }
        return days;
    }

    private static JsonObject day(String date, String listName, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("jcrq", date);
        o.add(listName, list);
        return o;
    }

    /** The records of one patient in a data list, newest first by the given date (and time) fields. */
    private List<JsonObject> of(String key, String userid, String... dateFields) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject r : all(key)) {
            if (s(r, "userid").equals(userid)) {
                list.add(r);
            }
        }
        return sorted(list, dateFields);
    }

    private static List<JsonObject> sorted(List<JsonObject> list, final String... dateFields) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return key(b).compareTo(key(a));
            }

            private String key(JsonObject o) {
                StringBuilder sb = new StringBuilder();
                for (String f : dateFields) {
                    sb.append(s(o, f)).append(' ');
                }
                return sb.toString();
            }
        });
        return list;
    }

    /** One page (1-based "page" parameter) of the list, with pageCount. */
    private static JsonObject paged(List<JsonElement> list, Map<String, String> p, int size, String listName) {
        int page = nz(p.get("page")).isEmpty() ? 1 : Integer.parseInt(p.get("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(list.size(), page * size); i++) {
            items.add(list.get(i));
        }
        JsonObject r = ok("", listName, items);
        r.addProperty("pageCount", (list.size() + size - 1) / size);
        return r;
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : all(key)) {
            if (s(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private String officeName(String officeId) {
        return s(find("hospitals", "id", officeId), "name");
    }

    private static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (src.has(f)) {
                o.add(f, src.get(f).deepCopy());
            }
        }
        return o;
    }

    private static String s(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject ok(String msg, String name, JsonElement value) {
        JsonObject r = ok(msg);
        r.add(name, value);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("msg", msg);
        return r;
    }

    /** Query-string and body fields: url-encoded, or the text parts of a multipart body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        decode(exchange.getRequestURI().getRawQuery(), p);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        String body = bytes.toString("UTF-8");
        String type = nz(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int name = part.indexOf("name=\""), split = part.indexOf("\r\n\r\n");
                if (name >= 0 && split > name && !part.substring(0, split).contains("filename=")) {
                    p.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(split + 4, part.length() - 2));
                }
            }
        } else {
            decode(body, p);
        }
        return p;
    }

    private static void decode(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}

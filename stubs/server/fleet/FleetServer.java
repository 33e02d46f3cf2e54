// A plain stand-in for the fleet backend (a server that commands the fleet's cars, which can't be had here).
package fleet;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FleetServer {

    private static final String OK = "10000";
    private static final String FAIL = "10001";

    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final JsonObject db;
    private final File uploads;
    private final HttpServer http;
    private int nextId = 1000;

    public static FleetServer start() throws IOException {
        return new FleetServer();
    }

    private FleetServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/fleet/seed.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonObject t : all("tasks")) {
            if (num(t, "taskuserid") != 0 && num(t, "acceptiontime") == 0) {
                t.addProperty("acceptiontime", System.currentTimeMillis());
            }
        }
        uploads = Files.createTempDirectory("fleet-upload").toFile();
        routes.put("carManager/login", this::login);
        routes.put("carManager/changePassword", this::changePassword);
        routes.put("carManager/parkingList", this::parkingList);
        routes.put("carManager/uploadManagerGps", this::uploadManagerGps);
        routes.put("carManager/carManagerLogs", this::carManagerLogs);
        routes.put("carManager/getPlateNumberList", this::getPlateNumberList);
        routes.put("carManager/carInfoByPlatNum", this::carInfoByPlatNum);
        routes.put("carManager/carManagerWorkingAndBranch", this::carManagerWorkingAndBranch);
        routes.put("vehicleUnLockInterface/goWorkClock", p -> clock(p, "2", "上班打卡"));
        routes.put("vehicleUnLockInterface/offdutyClock", p -> clock(p, "1", "下班打卡"));
        routes.put("vehicleUnLockInterface/taskLocationList", this::taskLocationList);
        routes.put("vehicleUnLockInterface/taskList", this::taskList);
        routes.put("vehicleUnLockInterface/taskUseridOrtaskidAction", this::taskInfo);
        routes.put("vehicleUnLockInterface/returnVehicle", this::returnVehicle);
        routes.put("vehicleUnLockInterface/carBreakdown", this::carBreakdown);
        routes.put("vehicleTaskInterface/myTaskList", this::myTaskList);
        routes.put("vehicleTaskInterface/giveUpTask", this::giveUpTask);
        routes.put("vehicleTaskInterface/beforeUnlock", this::beforeUnlock);
        routes.put("vehicleTaskInterface/unlock", this::unlock);
        routes.put("vehicleTaskInterface/lockDoor", this::lockDoor);
        routes.put("vehicleTaskInterface/taskfinish", this::taskfinish);
        routes.put("vehicleTaskInterface/endChargingTask", this::endChargingTask);
        routes.put("vehicleTaskInterface/getBlueToothCmd", this::getBlueToothCmd);
        routes.put("vehicleTaskInterface/saveBluetoothVehicleLog", this::saveBluetoothVehicleLog);
        routes.put("vehicleTask/mobileAcceptTask", this::acceptTask);
        routes.put("vehicleTask/mobileSaveTask", p -> createTask(p.get("plateNumber"), "1", p.get("toPrakLotId"), p.get("createUserId"), p.get("taskUserId")));
        routes.put("vehicleTask/saveTask4App", p -> createTask(p.get("plateNumber"), p.get("taskType"), null, p.get("userId"), p.get("carManagerId")));
        routes.put("managerControl/carManagerControl", this::carManagerControl);
        routes.put("operation/remotSeeekCar", this::seekCar);
        routes.put("operation/forceFinishOrder", this::forceFinishOrder);
        routes.put("operation/lockAndPowerFailure", this::lockAndPowerFailure);
        routes.put("order/getOrderInfoByPlateNumber", this::orderInfo);
        routes.put("city/gpsCity", this::gpsCity);
        routes.put("carRental/findParkinglotNew", this::findParkinglotNew);
        routes.put("carRental/findParksByLnglat4ReturnCar", this::findParks);
        routes.put("fault/faultItemList_m", p -> ok("", db.get("faultItems")));
        routes.put("fault/mobileFaultReportList", this::faultReportList);
        routes.put("customer/isIdentityApproveByMobile", this::isIdentityApproveByMobile);
        routes.put("customer/identityMessage", this::identityMessage);
        routes.put("customer/mobileIdentityAuthentication", this::identityAuthentication);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("upload/") && new File(uploads, path.substring(7)).isFile()) {
                File f = new File(uploads, path.substring(7));
                String type = URLConnection.guessContentTypeFromName(f.getName());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, p, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.equals("ErrorReport.ashx")) {
                boolean got = !files.isEmpty() && files.values().iterator().next().length > 0;
                send(ex, 200, "text/plain; charset=utf-8", (got ? "1" : "0").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Function<Map<String, String>, JsonObject> route = routes.get(path);
            JsonObject reply = path.equals("upload") ? upload(files) : route == null ? null : route.apply(p);
            if (reply == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            p.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        Pattern file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || part.length() < h + 6) {
                continue;
            }
            String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = name.matcher(head);
            Matcher f = file.matcher(head);
            if (f.find()) {
                files.put(f.group(1), content);
            } else if (n.find()) {
                p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = reply(OK, message);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        return reply(FAIL, message);
    }

    private List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : all(table)) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject car(String plate) {
        return find("cars", "plateNumber", plate);
    }

    private JsonObject task(Map<String, String> p) {
        return find("tasks", "id", p.containsKey("taskid") ? p.get("taskid") : p.get("taskId"));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double metres(Map<String, String> p, String lat, String lng) {
        return metres(toDouble(p.get("lat")), toDouble(p.get("lng")), toDouble(lat), toDouble(lng));
    }

    private static JsonArray page(List<JsonObject> list, String size, String number) {
        int n = toInt(size, list.size());
        int from = Math.max(0, (toInt(number, 1) - 1) * n);
        JsonArray out = new JsonArray();
        for (JsonObject o : list.subList(Math.min(from, list.size()), Math.min(from + n, list.size()))) {
            out.add(o);
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        return page(list, null, null);
    }

    private void log(String managerId, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("managerid", managerId);
        o.addProperty("createdate", String.valueOf(now()));
        o.addProperty("content", content);
        db.getAsJsonArray("logs").add(o);
    }

    private boolean inArea(JsonObject branch, double lat, double lng) {
        JsonArray range = branch.getAsJsonArray("carRangelist");
        if (num(branch, "type") == 1) {
            return metres(lat, lng, toDouble(str(branch, "parkLatitude")), toDouble(str(branch, "parkLongitude"))) <= toDouble(str(branch, "radius"));
        }
        boolean in = false;
        for (int i = 0, j = range.size() - 1; i < range.size(); j = i++) {
            JsonObject a = range.get(i).getAsJsonObject();
            JsonObject b = range.get(j).getAsJsonObject();
            double ay = toDouble(str(a, "latitude")), ax = toDouble(str(a, "longitude"));
            double by = toDouble(str(b, "latitude")), bx = toDouble(str(b, "longitude"));
            if ((ay > lat) != (by > lat) && lng < (bx - ax) * (lat - ay) / (by - ay) + ax) {
                in = !in;
            }
        }
        return in;
    }

    private JsonObject taskJson(JsonObject t, Map<String, String> p) {
        JsonObject car = find("cars", "vehicleId", str(t, "vehicleid"));
        JsonObject at = find("branches", "id", str(car, "branchId"));
        JsonObject from = find("branches", "id", str(t, "frombranchid"));
        JsonObject to = find("branches", "id", str(t, "tobranchid"));
        JsonObject o = t.deepCopy();
        for (String k : new String[]{"modelName", "carLife", "surplus", "surplusDistance", "surplusPercent", "voltage", "oil", "carColor", "address", "returnVehicleDate", "latitude", "longitude"}) {
            o.add(k, car.get(k));
        }
        o.addProperty("vehicleId", num(t, "vehicleid"));
        o.addProperty("taskuserID", num(t, "taskuserid"));
        o.addProperty("managerName", str(find("managers", "id", str(t, "taskuserid")), "name"));
        o.addProperty("carNum", str(car, "plateNumber"));
        o.addProperty("CarName", str(car, "modelName"));
        o.addProperty("position", str(car, "address"));
        o.addProperty("lat", str(car, "latitude"));
        o.addProperty("lng", str(car, "longitude"));
        o.addProperty("mobile", str(car, "lastUserMobile"));
        o.addProperty("imgUrl", str(car, "imageUrl"));
        o.addProperty("branchName", at == null ? "" : str(at, "name"));
        o.addProperty("frompark", from == null ? "" : str(from, "name"));
        o.addProperty("fromPark", str(o, "frompark"));
        o.addProperty("fromLat", from == null ? "" : str(from, "parkLatitude"));
        o.addProperty("fromLng", from == null ? "" : str(from, "parkLongitude"));
        o.addProperty("topark", to == null ? "" : str(to, "name"));
        o.addProperty("toPark", str(o, "topark"));
        o.addProperty("toLat", to == null ? "" : str(to, "parkLatitude"));
        o.addProperty("toLng", to == null ? "" : str(to, "parkLongitude"));
        double d = metres(p, str(car, "latitude"), str(car, "longitude"));
        o.addProperty("distance", Double.isNaN(d) ? "" : String.valueOf(Math.round(d)));
        long accepted = num(t, "acceptiontime");
        long end = num(t, "accomplishtime") == 0 ? now() : num(t, "accomplishtime");
        long count = accepted == 0 ? 0 : (end - accepted) / 1000;
        o.addProperty("taskCountTime", count);
        o.addProperty("countdown", Math.max(0, num(t, "timeQuantum") * 60 - count));
        o.addProperty("nowTime", now());
        o.addProperty("isShowApp", "1");
        o.addProperty("mainFlag", 0);
        o.addProperty("tasklevel", 1);
        return o;
    }

    private static boolean statusMatches(String want, long status) {
        return "2".equals(want) ? status == 2 || status == 3 || status == 5 : want.equals(String.valueOf(status));
    }

    private static String finished(JsonObject t) {
        long st = num(t, "taskstatus");
        return st == 4 ? "该任务已完成" : st == 5 ? "任务已完成，请还车" : null;
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject m = find("managers", "username", p.get("username"));
        if (m == null || !str(m, "password").equals(p.get("password"))) {
            return fail("用户名或密码错误");
        }
        JsonObject data = m.deepCopy();
        data.remove("password");
        return ok("登录成功", data);
    }

    private JsonObject changePassword(Map<String, String> p) {
        JsonObject m = find("managers", "id", p.get("id"));
        if (m == null) {
            return fail("用户不存在");
        }
        m.addProperty("password", p.get("password"));
        m.addProperty("isInitPwdLogin", "0");
        return reply(OK, "密码修改成功");
    }

    private JsonObject parkingList(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonObject b : all("branches")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "id"));
            o.addProperty("name", str(b, "name"));
            data.add(o);
        }
        return ok("", data);
    }

    private JsonObject clock(Map<String, String> p, String workstatus, String what) {
        JsonObject m = find("managers", "id", p.get("userid"));
        if (m == null) {
            return fail("用户不存在");
        }
        m.addProperty("workstatus", workstatus);
        if (!empty(p.get("parkID"))) {
            m.addProperty("areaid", p.get("parkID"));
        }
        log(str(m, "id"), what);
        return reply(OK, what + "成功");
    }

    private JsonObject uploadManagerGps(Map<String, String> p) {
        JsonObject m = find("managers", "id", p.get("managerid"));
        if (m == null) {
            return fail("用户不存在");
        }
        m.addProperty("longitude", p.get("longitude"));
        m.addProperty("latitude", p.get("latitude"));
        return reply(OK, "上传成功");
    }

    private JsonObject carManagerLogs(Map<String, String> p) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject o : all("logs")) {
            if (p.get("managerid") != null && p.get("managerid").equals(str(o, "managerid"))) {
                logs.add(0, o);
            }
        }
        return ok("", page(logs, p.get("pageSize"), p.get("page")));
    }

    private JsonObject taskLocationList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : all("tasks")) {
            long st = num(t, "taskstatus");
            if (st == 0 || st < 4 && str(t, "taskuserid").equals(p.get("managerId"))) {
                list.add(taskJson(t, p));
            }
        }
        return ok("", array(list));
    }

    private JsonObject taskList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : all("tasks")) {
            JsonObject o = taskJson(t, p);
            if (num(t, "taskstatus") != 4
                    && (empty(p.get("plateNumber")) || p.get("plateNumber").equals(str(o, "carNum")))
                    && (empty(p.get("taskStatus")) || statusMatches(p.get("taskStatus"), num(t, "taskstatus")))
                    && (empty(p.get("taskType")) || p.get("taskType").equals(str(t, "tasktype")))) {
                list.add(o);
            }
        }
        Comparator<JsonObject> order = (a, b) -> 0;
        if (!empty(p.get("distanceAsc"))) {
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> toDouble(str(o, "distance")));
            order = order.thenComparing("2".equals(p.get("distanceAsc")) ? c.reversed() : c);
        }
        if (!empty(p.get("carLifeAsc"))) {
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> toDouble(str(o, "carLife")));
            order = order.thenComparing("2".equals(p.get("carLifeAsc")) ? c.reversed() : c);
        }
        Collections.sort(list, order);
        return ok("", array(list));
    }

    private JsonObject myTaskList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : all("tasks")) {
            if (str(t, "taskuserid").equals(p.get("taskuserID"))
                    && (empty(p.get("taskStatus")) || statusMatches(p.get("taskStatus"), num(t, "taskstatus")))) {
                list.add(taskJson(t, p));
            }
        }
        return ok("", array(list));
    }

    private JsonObject taskInfo(Map<String, String> p) {
        if (empty(p.get("taskid"))) {
            for (JsonObject t : all("tasks")) {
                long st = num(t, "taskstatus");
                if (str(t, "taskuserid").equals(p.get("userid")) && st >= 1 && st <= 3) {
                    return ok("", taskJson(t, p));
                }
            }
            return reply(OK, "当前没有任务");
        }
        JsonObject t = task(p);
        return t == null ? fail("任务不存在") : ok("", taskJson(t, p));
    }

    private JsonObject acceptTask(Map<String, String> p) {
        JsonObject t = task(p);
        JsonObject m = find("managers", "id", p.get("managerId"));
        if (t == null || m == null) {
            return fail(t == null ? "任务不存在" : "用户不存在");
        }
        if (num(t, "taskstatus") != 0) {
            return fail("该任务已被领取");
        }
        t.addProperty("taskstatus", 1);
        t.addProperty("taskuserid", num(m, "id"));
        t.addProperty("acceptiontime", now());
        t.addProperty("allocationtime", now());
        log(str(m, "id"), "领取任务 " + str(taskJson(t, p), "carNum"));
        return reply(OK, "领取成功");
    }

    private JsonObject giveUpTask(Map<String, String> p) {
        JsonObject t = task(p);
        if (t == null || num(t, "taskstatus") != 1 || !str(t, "taskuserid").equals(p.get("carManagerId"))) {
            return fail("只能放弃自己已领取未开始的任务");
        }
        t.addProperty("taskstatus", 0);
        t.addProperty("taskuserid", 0);
        t.addProperty("acceptiontime", 0);
        return reply(OK, "已放弃任务");
    }

    private JsonObject step(Map<String, String> p, long minStatus, int newStatus, String done) {
        JsonObject t = task(p);
        if (t == null) {
            return fail("任务不存在");
        }
        if (finished(t) != null) {
            return fail(finished(t));
        }
        if (num(t, "taskstatus") < minStatus) {
            return fail(minStatus == 1 ? "请先领取任务" : "请先开始任务");
        }
        t.addProperty("taskstatus", Math.max(newStatus, num(t, "taskstatus")));
        return reply(OK, done);
    }

    private JsonObject beforeUnlock(Map<String, String> p) {
        return step(p, 1, 2, "任务开始");
    }

    private JsonObject unlock(Map<String, String> p) {
        JsonObject r = step(p, 2, 3, "开锁成功");
        if (OK.equals(str(r, "code"))) {
            find("cars", "vehicleId", str(task(p), "vehicleid")).addProperty("door", "unlocked");
        }
        return r;
    }

    private JsonObject lockDoor(Map<String, String> p) {
        JsonObject r = step(p, 2, 2, "锁门成功");
        if (OK.equals(str(r, "code"))) {
            find("cars", "vehicleId", str(task(p), "vehicleid")).addProperty("door", "locked");
        }
        return r;
    }

    private JsonObject taskfinish(Map<String, String> p) {
        if (empty(p.get("imgUrl"))) {
            return fail("请先上传车辆照片");
        }
        JsonObject r = step(p, 2, 5, "任务完成，请还车");
        if (OK.equals(str(r, "code"))) {
            JsonObject t = task(p);
            t.addProperty("accomplishtime", now());
            t.addProperty("finishImgUrl", p.get("imgUrl"));
            for (String k : new String[]{"chargingtime", "chargingType"}) {
                if (!Double.isNaN(toDouble(p.get(k)))) {
                    t.addProperty(k, new BigDecimal(p.get(k)));
                }
            }
            for (String k : new String[]{"chargingNumber", "refuelingEnergy", "refuelingPrice", "refuelingAmount", "refuelingRemark", "refuelingType", "refuelingPhoto"}) {
                if (!empty(p.get(k))) {
                    t.addProperty(k, p.get(k));
                }
            }
            if (num(t, "tasktype") == 0) {
                t.addProperty("chargingStartTime", now());
            }
        }
        return r;
    }

    private JsonObject endChargingTask(Map<String, String> p) {
        JsonObject t = task(p);
        if (t == null || num(t, "tasktype") != 0) {
            return fail(t == null ? "任务不存在" : "不是充电任务");
        }
        t.addProperty("chargingEndType", "1");
        t.addProperty("chargingEndTime", now());
        long start = num(t, "chargingStartTime");
        t.addProperty("chargingRealTime", start == 0 ? 0 : (now() - start) / 1000);
        return reply(OK, "充电已结束");
    }

    private JsonObject returnVehicle(Map<String, String> p) {
        JsonObject t = task(p);
        if (t == null) {
            return fail("任务不存在");
        }
        if (num(t, "taskstatus") == 4 || num(t, "taskstatus") < 2) {
            return fail(num(t, "taskstatus") == 4 ? "该任务已完成" : "请先开始任务");
        }
        double lat = toDouble(p.get("lat"));
        double lng = toDouble(p.get("lng"));
        for (JsonObject b : all("branches")) {
            if (inArea(b, lat, lng)) {
                if (num(t, "tobranchid") != 0 && num(t, "tobranchid") != num(b, "id")) {
                    return fail("请将车辆还到指定网点");
                }
                JsonObject car = find("cars", "vehicleId", str(t, "vehicleid"));
                car.addProperty("branchId", num(b, "id"));
                car.addProperty("latitude", p.get("lat"));
                car.addProperty("longitude", p.get("lng"));
                car.addProperty("address", str(b, "address"));
                t.addProperty("taskstatus", 4);
                if (num(t, "accomplishtime") == 0) {
                    t.addProperty("accomplishtime", now());
                }
                return reply(OK, "还车成功");
            }
        }
        return fail("车辆不在网点还车区域内");
    }

    private JsonObject createTask(String plate, String type, String toBranch, String creator, String takerId) {
        JsonObject car = car(plate);
        if (car == null) {
            return fail("车辆不存在");
        }
        for (JsonObject t : all("tasks")) {
            if (str(t, "vehicleid").equals(str(car, "vehicleId")) && num(t, "taskstatus") != 4) {
                return fail("该车辆已有未完成的任务");
            }
        }
        JsonObject taker = find("managers", "id", takerId);
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId++);
        t.addProperty("vehicleid", num(car, "vehicleId"));
        t.addProperty("tasktype", toInt(type, 0));
        t.addProperty("taskstatus", taker == null ? 0 : 1);
        t.addProperty("taskuserid", taker == null ? 0 : num(taker, "id"));
        t.addProperty("frombranchid", num(car, "branchId"));
        t.addProperty("tobranchid", toInt(toBranch, 0));
        t.addProperty("timeQuantum", 30);
        t.addProperty("createdate", now());
        t.addProperty("allocationtime", now());
        t.addProperty("acceptiontime", taker == null ? 0 : now());
        t.addProperty("accomplishtime", 0);
        t.addProperty("createuserid", toInt(creator, 0));
        db.getAsJsonArray("tasks").add(t);
        return reply(OK, "任务发布成功");
    }

    private JsonObject getPlateNumberList(Map<String, String> p) {
        String prefix = empty(p.get("plateNumber")) ? "" : p.get("plateNumber");
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject c : all("cars")) {
            if (str(c, "plateNumber").startsWith(prefix)) {
                cars.add(c);
            }
        }
        JsonArray plates = new JsonArray();
        for (JsonElement c : page(cars, p.get("pageSize"), p.get("pageNumber"))) {
            plates.add(str(c.getAsJsonObject(), "plateNumber"));
        }
        return ok("", plates);
    }

    private JsonObject carInfoByPlatNum(Map<String, String> p) {
        JsonObject car = car(p.get("plateNumber"));
        if (car == null) {
            return fail("未找到该车辆");
        }
        JsonObject o = car.deepCopy();
        o.remove("bluetooth");
        o.addProperty("PlateNumber", str(car, "plateNumber"));
        o.addProperty("Status", num(car, "status"));
        o.addProperty("carStatus", num(car, "status") == 2 ? "租赁中" : "空闲");
        o.addProperty("lat", toDouble(str(car, "latitude")));
        o.addProperty("lng", toDouble(str(car, "longitude")));
        return ok("", o);
    }

    private JsonObject carManagerWorkingAndBranch(Map<String, String> p) {
        JsonObject car = car(p.get("plateNumber"));
        if (car == null) {
            return fail("车辆不存在");
        }
        JsonObject at = find("branches", "id", str(car, "branchId"));
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("branchname", at == null ? "" : str(at, "name"));
        vehicle.addProperty("status", num(car, "status") == 2 ? 1 : 0);
        JsonArray managers = new JsonArray();
        for (JsonObject m : all("managers")) {
            if ("2".equals(str(m, "workstatus"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(m, "id"));
                o.addProperty("name", str(m, "name"));
                managers.add(o);
            }
        }
        JsonArray branches = new JsonArray();
        for (JsonObject b : all("branches")) {
            if (at != null && b != at) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(b, "id"));
                o.addProperty("branchname", str(b, "name"));
                branches.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("vehicle", vehicle);
        data.add("carManagerList", managers);
        data.add("branchList", branches);
        return ok("", data);
    }

    private JsonObject carManagerControl(Map<String, String> p) {
        JsonObject car = find("cars", "vehicleId", p.get("vehicleId"));
        if (car == null) {
            return fail("车辆不存在");
        }
        String op = p.get("operationType");
        if (!"1".equals(op) && !"2".equals(op) && !"4".equals(op)) {
            return fail("不支持的操作");
        }
        if (!"4".equals(op)) {
            car.addProperty("door", "1".equals(op) ? "unlocked" : "locked");
        }
        String what = "1".equals(op) ? "开锁" : "2".equals(op) ? "锁门" : "鸣笛";
        log(p.get("customerId"), what + " " + str(car, "plateNumber"));
        return reply(OK, what + "成功");
    }

    private JsonObject seekCar(Map<String, String> p) {
        JsonObject car = find("cars", "vehicleId", p.get("vehicleid"));
        if (car == null) {
            return fail("车辆不存在");
        }
        log(p.get("managerId"), "鸣笛 " + str(car, "plateNumber"));
        return reply(OK, "鸣笛成功");
    }

    private JsonObject getBlueToothCmd(Map<String, String> p) {
        JsonObject car = empty(p.get("plateNumber")) ? find("cars", "vehicleId", p.get("vehicleId")) : car(p.get("plateNumber"));
        if (car == null) {
            return fail("车辆不存在");
        }
        if (!car.has("bluetooth")) {
            return reply(OK, "该车辆不支持蓝牙");
        }
        JsonObject cmd = car.getAsJsonObject("bluetooth").deepCopy();
        cmd.addProperty("plateNumber", str(car, "plateNumber"));
        cmd.addProperty("carId", str(car, "vehicleId"));
        JsonObject data = new JsonObject();
        data.add("bluetoothCmd", cmd);
        return ok("", data);
    }

    private JsonObject saveBluetoothVehicleLog(Map<String, String> p) {
        try {
            JsonArray logs = new JsonParser().parse(p.get("opLogs")).getAsJsonArray();
            db.getAsJsonArray("bleLogs").addAll(logs);
            return reply(OK, "已保存" + logs.size() + "条");
        } catch (RuntimeException e) {
            return fail("日志格式错误");
        }
    }

    private JsonObject carBreakdown(Map<String, String> p) {
        JsonObject car = car(p.get("carno"));
        if (car == null) {
            return fail("车辆不存在");
        }
        JsonObject m = find("managers", "id", p.get("userid"));
        JsonObject at = find("branches", "id", str(car, "branchId"));
        StringBuilder content = new StringBuilder();
        for (String id : (empty(p.get("itemIds")) ? "" : p.get("itemIds")).split(",")) {
            JsonObject item = find("faultItems", "id", id);
            if (item != null) {
                content.append(content.length() == 0 ? "" : ",").append(str(item, "itename"));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId++);
        r.addProperty("faultstatus", 0);
        r.addProperty("platenumber", str(car, "plateNumber"));
        r.addProperty("usernameone", str(m, "username"));
        r.addProperty("nameone", str(m, "name"));
        r.addProperty("taskno", "");
        r.addProperty("createdate", now());
        r.addProperty("createuserid", toInt(p.get("userid"), 0));
        r.addProperty("parkid", num(car, "branchId"));
        r.addProperty("faultContent", content.toString());
        r.addProperty("imageUrls", p.get("imageUrls"));
        r.addProperty("rejectCause", "");
        r.addProperty("parkinglotname", at == null ? "" : str(at, "name"));
        r.addProperty("telephoneone", str(m, "mobile"));
        r.addProperty("remark", p.get("remark"));
        db.getAsJsonArray("repairs").add(r);
        return reply(OK, "故障上报成功");
    }

    private JsonObject faultReportList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : all("repairs")) {
            if (empty(p.get("userid")) || p.get("userid").equals(str(r, "createuserid"))) {
                list.add(0, r);
            }
        }
        return ok("", page(list, p.get("pageSize"), p.get("page")));
    }

    private JsonObject openOrder(String plate) {
        for (JsonObject o : all("orders")) {
            if (str(o, "plateNumber").equals(plate) && "open".equals(str(o, "status"))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject orderInfo(Map<String, String> p) {
        JsonObject o = openOrder(p.get("plateNumber"));
        return o == null ? fail("该车辆没有进行中的订单") : ok("", o);
    }

    private JsonObject forceFinishOrder(Map<String, String> p) {
        JsonObject o = find("orders", "orderNo", p.get("orderNo"));
        if (o == null || !"open".equals(str(o, "status"))) {
            return fail(o == null ? "订单不存在" : "该订单已完成");
        }
        o.addProperty("status", "finished");
        JsonObject car = car(str(o, "plateNumber"));
        car.addProperty("status", 1);
        car.addProperty("door", "locked");
        if (find("branches", "id", p.get("branchid")) != null) {
            car.addProperty("branchId", toInt(p.get("branchid"), 0));
        }
        log(p.get("carManagerId"), "强制结单 " + str(o, "orderNo"));
        return reply(OK, "强制结单成功");
    }

    private JsonObject lockAndPowerFailure(Map<String, String> p) {
        JsonObject o = openOrder(p.get("plateNumber"));
        if (o == null) {
            return fail("该车辆没有进行中的订单");
        }
        o.addProperty("powerOff", true);
        car(p.get("plateNumber")).addProperty("door", "locked");
        log(p.get("carManagerId"), "锁车断电 " + p.get("plateNumber"));
        return reply(OK, "锁车断电成功");
    }

    private JsonObject gpsCity(Map<String, String> p) {
        for (JsonObject c : all("cities")) {
            if (metres(p, str(c, "lat"), str(c, "lng")) < 100000) {
                JsonObject data = new JsonObject();
                data.addProperty("id", str(c, "id"));
                data.addProperty("cityName", str(c, "cityName"));
                return ok("", data);
            }
        }
        return reply("10006", "当前城市暂未开通服务");
    }

    private JsonObject findParkinglotNew(Map<String, String> p) {
        JsonArray parks = new JsonArray();
        for (JsonObject b : all("branches")) {
            if (str(b, "cityId").equals(p.get("cityId"))) {
                JsonObject o = b.deepCopy();
                o.add("parktype", b.get("type"));
                o.addProperty("position", str(b, "name"));
                parks.add(o);
            }
        }
        JsonObject r = reply(OK, "");
        r.add("parkLocations", parks);
        return r;
    }

    private JsonObject findParks(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : all("branches")) {
            if (empty(p.get("cityId")) || str(b, "cityId").equals(p.get("cityId"))) {
                JsonObject o = new JsonObject();
                double d = metres(p, str(b, "parkLatitude"), str(b, "parkLongitude"));
                o.addProperty("name", str(b, "name"));
                o.addProperty("position", str(b, "address"));
                o.addProperty("distance", Double.isNaN(d) ? 0 : Math.round(d));
                o.add("branchNumber", b.get("branchNumber"));
                o.addProperty("latitude", str(b, "parkLatitude"));
                o.addProperty("longitude", str(b, "parkLongitude"));
                list.add(o);
            }
        }
        Collections.sort(list, Comparator.comparingLong((JsonObject o) -> num(o, "distance")));
        return ok("", array(list));
    }

    private JsonObject isIdentityApproveByMobile(Map<String, String> p) {
        JsonObject c = find("customers", "mobile", p.get("mobile"));
        if (c == null) {
            return fail("该手机号未注册");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", num(c, "id"));
        data.addProperty("isIdentityApprove", num(c, "identityApprove"));
        return ok("", data);
    }

    private JsonObject identityMessage(Map<String, String> p) {
        JsonObject c = find("customers", "id", p.get("id"));
        return c == null ? fail("用户不存在") : ok("", c);
    }

    private JsonObject identityAuthentication(Map<String, String> p) {
        JsonObject c = find("customers", "id", p.get("id"));
        if (c == null) {
            return fail("用户不存在");
        }
        for (String k : new String[]{"name", "idCardNo", "driverLicenseImg", "idCardImg", "identityCardUrl", "gender"}) {
            if (p.get(k) != null) {
                c.addProperty(k, p.get(k));
            }
        }
        c.addProperty("identityApprove", "3");
        c.addProperty("auditStatus", "3");
        log(p.get("managerId"), "协助认证 " + str(c, "mobile"));
        return reply(OK, "提交成功，等待审核");
    }

    private JsonObject upload(Map<String, byte[]> files) {
        if (files.isEmpty()) {
            return fail("没有收到文件");
        }
        Map.Entry<String, byte[]> f = files.entrySet().iterator().next();
        String ext = f.getKey().contains(".") ? f.getKey().substring(f.getKey().lastIndexOf('.')) : ".jpg";
        String name = (nextId++) + ext.replaceAll("[^.A-Za-z0-9]", "");
        try {
            Files.write(new File(uploads, name).toPath(), f.getValue());
        } catch (IOException e) {
            return fail("保存失败");
        }
        JsonObject data = new JsonObject();
        data.addProperty("relativePath", "upload/" + name);
        return ok("", data);
    }
}

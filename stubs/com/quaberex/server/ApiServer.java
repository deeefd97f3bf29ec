// Stand-in for the app's backend API server (not available): one process on loopback serving every
// endpoint the app's Retrofit services name, answering in BaseResponse's shape ({code, message, data},
// code 200 = success) from the data file data.json next to this class. Every answer is computed from
// that data and the request: an RSA key pair made at start for the login password, verification codes
// per phone (printed to stdout), tokens issued at login and checked on protected calls (code 401),
// ended by logout and cancellation, search and paging, statistics per org level, bizType, drug and date
// range, and a QR image per representative made with ZXing. Dates in the data are stored as offsets in
// days from today ("day"), so date-range queries stay meaningful on any day.
// Run alone: main([port]); in-process: start(port) (0 = any free port) returns the bound port.
package com.quaberex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ApiServer {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_NOT_FOUND = 404;

    /** Every request received (by any instance), in order, with its headers. */
    public static final List<RecordedRequest> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    private static ApiServer current;

    /** One received request. Header names are matched without regard to case. */
    public static final class RecordedRequest {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        RecordedRequest(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + headers;
        }
    }

    // ---- data file shapes ----

    static final class Data {
        AppVersion appVersion;
        List<Hospital> hospitals = new ArrayList<>();
        List<Distribution> distributions = new ArrayList<>();
        List<Org> orgs = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Rep> representatives = new ArrayList<>();
        List<Doctor> doctors = new ArrayList<>();
        List<Drug> drugs = new ArrayList<>();
        List<Prescription> prescriptions = new ArrayList<>();
        List<Inquiry> inquiries = new ArrayList<>();
    }

    static final class AppVersion { String version; int updateTips; int forceUpdate; String address; String description; }

    static final class Hospital { String hospitalCode; String hospitalName; }

    static final class Distribution { String guid; String name; }

    static final class Org { String guid; String distributionId; String parentId; String orgName; String sort; }

    static final class User {
        String userId; String phone; String password; List<String> hospitals = new ArrayList<>();
        boolean enabled = true; String cancelReason;
    }

    static final class Rep {
        String guid; String distributionId; String distributionOrgId; String distributorName; String distributorPhone;
        String inviteCode; int haveStatistic; int haveInvite; String messageSwitch;
    }

    static final class Doctor {
        String guid; String name; String hospitalName; String phone; String inviteCode; int auditStatus; int day; String time;
    }

    static final class Drug { String guid; String medicineId; String medicineName; String unit; String spec; String price; String distributionId; }

    static final class Item { String medicineId; int num; }

    static final class Herb { String medicineName; String dosage; String unit; }

    static final class Prescription {
        String guid; String inquiryId; String doctorId; String patientName; String patientSex; int patientAge;
        String medType; String status; String logisticsType; int day; String time; String diagnose; String complain;
        String usage; String doctorDevice; List<Item> items = new ArrayList<>(); List<Herb> herbs = new ArrayList<>();
        int copyNumber; String decoctionMethod;
    }

    static final class Inquiry {
        String guid; String doctorId; String userName; String inquiryType; String inquiryStatus; int day; String time;
    }

    /** An answer that is not a success: its envelope code and message. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- state ----

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final KeyPair keyPair;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final LocalDate today = LocalDate.now();
    private HttpServer server;

    private ApiServer(Data data) throws NoSuchAlgorithmException {
        this.data = data;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
    }

    // ---- start / stop ----

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int bound = start(port);
        System.out.println("listening on http://127.0.0.1:" + bound + "/");
    }

    /** Starts a new server on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        ApiServer apiServer;
        try {
            apiServer = new ApiServer(loadData());
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext("/", apiServer::handle);
        httpServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        httpServer.start();
        apiServer.server = httpServer;
        current = apiServer;
        return httpServer.getAddress().getPort();
    }

    /** Stops the server started last. */
    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
        }
    }

    /** The verification code last issued to phone by the server started last (null if none). */
    public static synchronized String codeFor(String phone) {
        if (current == null) {
            return null;
        }
        synchronized (current) {
            return current.codes.get(phone);
        }
    }

    /**
     * The data file: the file named by the system property server.data, else data.json from the
     * class path next to this class, else stubs/com/quaberex/server/data.json under the working
     * directory.
     */
    static Data loadData() throws IOException {
        Gson gson = new Gson();
        String property = System.getProperty("server.data");
        if (property != null) {
            try (Reader reader = Files.newBufferedReader(Paths.get(property), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, Data.class);
            }
        }
        InputStream stream = ApiServer.class.getResourceAsStream("data.json");
        if (stream != null) {
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, Data.class);
            }
        }
        Path file = Paths.get("stubs", "com", "quaberex", "server", "data.json");
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, Data.class);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(",", values)));
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("api/")) {
                path = path.substring(4);
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            REQUESTS.add(new RecordedRequest(exchange.getRequestMethod(), path, rawQuery,
                    Collections.unmodifiableMap(headers), body));

            if (path.startsWith("qr/") && path.endsWith(".png")) {
                byte[] png;
                synchronized (this) {
                    png = qrImage(path.substring(3, path.length() - 4));
                }
                if (png == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", png);
                }
                return;
            }

            Map<String, String> params = new HashMap<>();
            parseForm(rawQuery, params);
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(trimmed).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                parseForm(body, params);
            }

            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object result;
                synchronized (this) {
                    result = route(path, params, headers);
                }
                envelope.put("code", CODE_SUCCESS);
                envelope.put("message", "success");
                envelope.put("data", result);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
                envelope.put("data", null);
            }
            send(exchange, 200, "application/json;charset=utf-8",
                    gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, Map<String, String> headers) throws ApiError {
        String host = headers.getOrDefault("Host", "127.0.0.1");
        switch (path) {
            // ---- login, session and account ----
            case "user/sms/code":
                return sendCode(p.get("phone"));
            case "base/app/version":
                return data.appVersion;
            case "user/login/key":
                return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
            case "user/login":
                return login(p.get("phone"), p.get("password"), p.get("loginType"), headers.get("hospitalCode"));
            case "base/hospital/queryByPhone":
                return queryByPhone(p.get("phone"));
            case "user/password/change":
                return changePassword(p.get("phone"), p.get("code"), p.get("password"));
            case "user/logout":
                auth(headers);
                tokens.remove(bearer(headers));
                return true;
            case "user/cancel": {
                User user = auth(headers);
                user.enabled = false;
                user.cancelReason = p.get("reason");
                tokens.values().removeIf(user.userId::equals);
                return true;
            }
            case "base/distributor/my":
                return repInfo(myRep(headers), host);
            case "base/distributor/detail": {
                Rep me = myRep(headers);
                Rep rep = repByGuid(p.get("distributorId"));
                checkCanView(me, rep);
                return repInfo(rep, host);
            }
            case "base/distributor/messageSet": {
                Rep me = myRep(headers);
                String status = p.get("status");
                if (!"0".equals(status) && !"1".equals(status)) {
                    throw new ApiError(CODE_BAD_REQUEST, "参数错误");
                }
                me.messageSwitch = status;
                return true;
            }
            // ---- representative module ----
            case "base/doctor/addressList":
                return addressList(myRep(headers), p);
            case "reconciliation/rep/prescription/orderList":
                return orderList(myRep(headers), p);
            case "reconciliation/rep/prescription/detail":
                return prescriptionDetail(myRep(headers), p.get("prescribeId"));
            // ---- representative statistics ----
            case "base/distributor/inviteDoctorList":
                return inviteDoctorList(myRep(headers), p);
            case "inquiry/representative/inquiry/queryInquiryList":
                return inquiryList(myRep(headers), p);
            case "reconciliation/distribution/statistical/medicine/user":
                return medicineOfRep(myRep(headers), p);
            case "reconciliation/rep/prescription/listPrescription":
                return prescriptionListOfRep(myRep(headers), p);
            case "reconciliation/distribution/statistical/count":
                return countOfRep(myRep(headers), p);
            // ---- org statistics ----
            case "base/distribution/search":
                return search(myRep(headers), p, host);
            case "base/distribution/org/statistic":
                return orgStatistic(myRep(headers), p);
            case "base/distribution/medicine":
                myRep(headers);
                return medicinesOfDistribution(p.get("distributionId"));
            default:
                throw new ApiError(CODE_NOT_FOUND, "接口不存在: " + path);
        }
    }

    // ---- login, session and account ----

    private User userByPhone(String phone) throws ApiError {
        for (User user : data.users) {
            if (user.phone.equals(phone)) {
                if (!user.enabled) {
                    throw new ApiError(CODE_BAD_REQUEST, "该账号已注销");
                }
                return user;
            }
        }
        throw new ApiError(CODE_BAD_REQUEST, "该账号不存在");
    }

    private Object sendCode(String phone) throws ApiError {
        userByPhone(phone);
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("code for " + phone + ": " + code);
        return true;
    }

    private void checkCode(String phone, String code) throws ApiError {
        String issued = codes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new ApiError(CODE_BAD_REQUEST, "验证码错误");
        }
        codes.remove(phone);
    }

    private String decrypt(String encrypted) throws ApiError {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(CODE_BAD_REQUEST, "密码解密失败，请重新获取密钥");
        }
    }

    private Object login(String phone, String password, String loginType, String hospitalCode) throws ApiError {
        User user = userByPhone(phone);
        if (hospitalCode != null && !hospitalCode.isEmpty() && !user.hospitals.contains(hospitalCode)) {
            throw new ApiError(CODE_BAD_REQUEST, "该账号不属于所选机构");
        }
        if (password == null || password.isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "2".equals(loginType) ? "请输入验证码" : "请输入密码");
        }
        if ("2".equals(loginType)) {
            String code;
            try {
                code = decrypt(password);
            } catch (ApiError e) {
                code = password;
            }
            checkCode(phone, code);
        } else if (!user.password.equals(decrypt(password))) {
            throw new ApiError(CODE_BAD_REQUEST, "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("userId", user.userId);
        return result;
    }

    private Object queryByPhone(String phone) throws ApiError {
        User user = userByPhone(phone);
        List<Hospital> list = new ArrayList<>();
        for (Hospital hospital : data.hospitals) {
            if (user.hospitals.contains(hospital.hospitalCode)) {
                list.add(hospital);
            }
        }
        return list;
    }

    private Object changePassword(String phone, String code, String password) throws ApiError {
        User user = userByPhone(phone);
        checkCode(phone, code);
        String plain = decrypt(password);
        if (plain.isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入新密码");
        }
        user.password = plain;
        return true;
    }

    private static String bearer(Map<String, String> headers) {
        String value = headers.get("Authorization");
        if (value == null || !value.startsWith("Bearer ")) {
            return null;
        }
        return value.substring("Bearer ".length()).trim();
    }

    private User auth(Map<String, String> headers) throws ApiError {
        String token = bearer(headers);
        String userId = token == null ? null : tokens.get(token);
        if (userId != null) {
            for (User user : data.users) {
                if (user.userId.equals(userId) && user.enabled) {
                    return user;
                }
            }
        }
        throw new ApiError(CODE_UNAUTHORIZED, "登录已失效，请重新登录");
    }

    private Rep myRep(Map<String, String> headers) throws ApiError {
        User user = auth(headers);
        return repByGuid(user.userId);
    }

    // ---- lookups ----

    private Rep repByGuid(String guid) throws ApiError {
        for (Rep rep : data.representatives) {
            if (rep.guid.equals(guid)) {
                return rep;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "代表不存在");
    }

    private Rep repByInviteCode(String inviteCode) throws ApiError {
        for (Rep rep : data.representatives) {
            if (rep.inviteCode.equals(inviteCode)) {
                return rep;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "代表不存在");
    }

    private Org org(String guid) {
        for (Org org : data.orgs) {
            if (org.guid.equals(guid)) {
                return org;
            }
        }
        return null;
    }

    private Doctor doctor(String guid) {
        for (Doctor doctor : data.doctors) {
            if (doctor.guid.equals(guid)) {
                return doctor;
            }
        }
        return null;
    }

    private Drug drug(String medicineId) {
        for (Drug drug : data.drugs) {
            if (drug.medicineId.equals(medicineId)) {
                return drug;
            }
        }
        return null;
    }

    /** The orgs from the root down to guid. */
    private List<Org> orgPath(String guid) {
        List<Org> path = new ArrayList<>();
        Org org = org(guid);
        while (org != null) {
            path.add(0, org);
            org = org.parentId == null || org.parentId.isEmpty() ? null : org(org.parentId);
        }
        return path;
    }

    private boolean inSubtree(String orgId, String rootId) {
        for (Org org : orgPath(orgId)) {
            if (org.guid.equals(rootId)) {
                return true;
            }
        }
        return false;
    }

    /** A representative sees its own data; one with statistics rights also everyone below its org. */
    private void checkCanView(Rep me, Rep target) throws ApiError {
        if (me.guid.equals(target.guid)) {
            return;
        }
        if (me.haveStatistic == 1 && inSubtree(target.distributionOrgId, me.distributionOrgId)) {
            return;
        }
        throw new ApiError(CODE_FORBIDDEN, "无权查看该代表的数据");
    }

    private void checkStatistic(Rep me) throws ApiError {
        if (me.haveStatistic != 1) {
            throw new ApiError(CODE_FORBIDDEN, "暂无统计权限");
        }
    }

    // ---- dates and paging ----

    private LocalDate date(int day) {
        return today.plusDays(day);
    }

    private String dateTime(int day, String time) {
        return date(day) + " " + (time == null ? "00:00:00" : time);
    }

    /** Whether the day offset lies in [start, end] (yyyy-MM-dd, either may be missing). */
    private Predicate<Integer> inRange(String start, String end) throws ApiError {
        try {
            LocalDate from = start == null || start.isEmpty() ? null : LocalDate.parse(start);
            LocalDate to = end == null || end.isEmpty() ? null : LocalDate.parse(end);
            return day -> {
                LocalDate d = date(day);
                return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
            };
        } catch (RuntimeException e) {
            throw new ApiError(CODE_BAD_REQUEST, "日期格式错误");
        }
    }

    private static int intParam(Map<String, String> p, String name, int def) throws ApiError {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            int n = Integer.parseInt(value);
            if (n < 1) {
                throw new ApiError(CODE_BAD_REQUEST, "参数错误: " + name);
            }
            return n;
        } catch (NumberFormatException e) {
            throw new ApiError(CODE_BAD_REQUEST, "参数错误: " + name);
        }
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return new ArrayList<>(all.subList(from, to));
    }

    /** The app's PageBean: list, total, pageNum, pageSize. */
    private static Map<String, Object> pageBean(List<?> all, Map<String, String> p) throws ApiError {
        int pageNum = intParam(p, "pageNum", 1);
        int pageSize = intParam(p, "pageSize", 10);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", page(all, pageNum, pageSize));
        result.put("total", all.size());
        result.put("pageNum", pageNum);
        result.put("pageSize", pageSize);
        return result;
    }

    /** The statistics pages (DoctorDetails, DrugsDetails ...): current, pages, records, size, total. */
    private static Map<String, Object> details(List<?> all, Map<String, String> p) throws ApiError {
        int pageNum = intParam(p, "pageNum", 1);
        int pageSize = intParam(p, "pageSize", 15);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current", pageNum);
        result.put("hitCount", false);
        result.put("pages", (all.size() + pageSize - 1) / pageSize);
        result.put("records", page(all, pageNum, pageSize));
        result.put("searchCount", true);
        result.put("size", pageSize);
        result.put("total", all.size());
        return result;
    }

    // ---- what belongs to a representative ----

    private List<Doctor> doctorsOf(Rep rep) {
        return data.doctors.stream().filter(d -> d.inviteCode.equals(rep.inviteCode)).collect(Collectors.toList());
    }

    private boolean doctorOf(Rep rep, String doctorId) {
        Doctor doctor = doctor(doctorId);
        return doctor != null && doctor.inviteCode.equals(rep.inviteCode);
    }

    private static final Comparator<Prescription> PRESCRIPTIONS_NEWEST_FIRST =
            Comparator.comparingInt((Prescription x) -> x.day).thenComparing(x -> x.time).reversed();

    private List<Prescription> prescriptionsOf(Rep rep, Predicate<Integer> range) {
        return data.prescriptions.stream()
                .filter(x -> doctorOf(rep, x.doctorId) && range.test(x.day))
                .sorted(PRESCRIPTIONS_NEWEST_FIRST)
                .collect(Collectors.toList());
    }

    private List<Inquiry> inquiriesOf(Rep rep, Predicate<Integer> range) {
        return data.inquiries.stream()
                .filter(x -> doctorOf(rep, x.doctorId) && range.test(x.day))
                .sorted(Comparator.comparingInt((Inquiry x) -> x.day).thenComparing(x -> x.time).reversed())
                .collect(Collectors.toList());
    }

    private List<Doctor> invitedDoctorsOf(Rep rep, Predicate<Integer> range) {
        return doctorsOf(rep).stream().filter(d -> range.test(d.day))
                .sorted(Comparator.comparingInt((Doctor d) -> d.day).thenComparing(d -> d.time).reversed())
                .collect(Collectors.toList());
    }

    /** Quantity per drug (in the order of the data's drug list) sold through rep's prescriptions. */
    private Map<String, Integer> drugQuantities(Rep rep, Predicate<Integer> range) {
        Map<String, Integer> quantities = new LinkedHashMap<>();
        for (Drug drug : data.drugs) {
            quantities.put(drug.medicineId, 0);
        }
        for (Prescription x : prescriptionsOf(rep, range)) {
            for (Item item : x.items) {
                quantities.merge(item.medicineId, item.num, Integer::sum);
            }
        }
        quantities.values().removeIf(n -> n == 0);
        return quantities;
    }

    // ---- representative module ----

    private Object repInfo(Rep rep, String host) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("guid", rep.guid);
        info.put("distributionId", rep.distributionId);
        info.put("distributionOrgId", rep.distributionOrgId);
        info.put("orgFullName", orgPath(rep.distributionOrgId).stream().map(o -> o.orgName).collect(Collectors.joining("/")));
        info.put("distributorName", rep.distributorName);
        info.put("distributorPhone", rep.distributorPhone);
        info.put("inviteCode", rep.inviteCode);
        info.put("qrCodeUrl", rep.haveInvite == 1 ? "http://" + host + "/qr/" + rep.guid + ".png" : null);
        info.put("haveStatistic", rep.haveStatistic);
        info.put("haveInvite", rep.haveInvite);
        info.put("messageSwitch", rep.messageSwitch);
        return info;
    }

    /** The QR code of a representative's invitation link, as PNG; null when there is no such one. */
    private byte[] qrImage(String guid) throws IOException {
        Rep rep;
        try {
            rep = repByGuid(guid);
        } catch (ApiError e) {
            return null;
        }
        try {
            int size = 300;
            BitMatrix matrix = new QRCodeWriter().encode(
                    "https://service.example/invite?inviteCode=" + rep.inviteCode, BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private Object addressList(Rep me, Map<String, String> p) throws ApiError {
        String name = p.getOrDefault("name", "").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Doctor d : doctorsOf(me)) {
            if (!name.isEmpty() && !d.name.contains(name)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("guid", d.guid);
            row.put("doctorName", d.name);
            row.put("hospitalName", d.hospitalName);
            row.put("phoneNum", d.phone);
            row.put("doctorHeadUrl", "");
            list.add(row);
        }
        return pageBean(list, p);
    }

    private static String statusName(String status, String logisticsType) {
        boolean pickUp = "1".equals(logisticsType);
        switch (status) {
            case "1": return "待付款";
            case "2": return "待审核";
            case "3": return "待配药";
            case "4": return pickUp ? "待取药" : "待收药";
            case "5": return pickUp ? "已自取" : "已签收";
            case "6": return "已取消";
            case "7": return "审核不通过";
            case "8": return "退款中";
            case "9": return "已退款";
            case "10": return "待发药";
            default: return "";
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private double drugFee(Prescription x) {
        if ("1".equals(x.medType)) {
            return 35.0 * x.copyNumber;
        }
        double sum = 0;
        for (Item item : x.items) {
            Drug drug = drug(item.medicineId);
            if (drug != null) {
                sum += Double.parseDouble(drug.price) * item.num;
            }
        }
        return sum;
    }

    private double expressFee(Prescription x) {
        return "1".equals(x.logisticsType) ? 0 : 10.0;
    }

    private double boilFee(Prescription x) {
        return "代煎".equals(x.decoctionMethod) ? 5.0 * x.copyNumber : 0;
    }

    private static final double MEDICAL_SERVICE_FEE = 20.0;

    private double totalFee(Prescription x) {
        return drugFee(x) + expressFee(x) + boilFee(x) + MEDICAL_SERVICE_FEE;
    }

    private String orderNumber(Prescription x) {
        return "NO" + date(x.day).toString().replace("-", "") + x.guid.substring(1);
    }

    private Object orderList(Rep me, Map<String, String> p) throws ApiError {
        String orderType = p.getOrDefault("orderType", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Prescription x : prescriptionsOf(me, day -> true)) {
            if (!orderType.isEmpty() && !orderType.equals(x.status)) {
                continue;
            }
            Doctor d = doctor(x.doctorId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("guid", x.guid);
            row.put("inquiryId", x.inquiryId);
            row.put("prescriptionMedType", x.medType);
            row.put("orderNumber", orderNumber(x));
            row.put("patientName", x.patientName);
            row.put("doctorName", d.name);
            row.put("hospitalName", d.hospitalName);
            row.put("diagnose", x.diagnose);
            row.put("createTime", dateTime(x.day, x.time));
            row.put("orderStatus", x.status);
            row.put("orderStatusName", statusName(x.status, x.logisticsType));
            row.put("totalFee", money(totalFee(x)));
            list.add(row);
        }
        return pageBean(list, p);
    }

    private Object prescriptionDetail(Rep me, String prescribeId) throws ApiError {
        Prescription x = null;
        for (Prescription candidate : data.prescriptions) {
            if (candidate.guid.equals(prescribeId)) {
                x = candidate;
            }
        }
        if (x == null || !doctorOf(me, x.doctorId)) {
            throw new ApiError(CODE_NOT_FOUND, "处方不存在");
        }
        Doctor d = doctor(x.doctorId);
        String created = dateTime(x.day, x.time);
        boolean pickUp = "1".equals(x.logisticsType);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("guid", x.guid);
        detail.put("inquiryId", x.inquiryId);
        detail.put("prescriptionMedType", x.medType);
        detail.put("status", x.status);
        detail.put("statusName", statusName(x.status, x.logisticsType));
        List<Map<String, Object>> statusList = new ArrayList<>();
        statusList.add(Map.of("statusName", "医生开方", "time", created));
        statusList.add(Map.of("statusName", statusName(x.status, x.logisticsType), "time", created));
        detail.put("statusList", statusList);
        detail.put("patientName", x.patientName);
        detail.put("patientSex", x.patientSex);
        detail.put("patientAge", x.patientAge);
        detail.put("complain", x.complain);
        detail.put("diagnose", x.diagnose);
        detail.put("prescribePlan", ("1".equals(x.medType) ? "中药处方" : "西药处方") + "（" + d.name + " " + d.hospitalName + "）");
        List<Map<String, Object>> herbs = new ArrayList<>();
        for (Herb h : x.herbs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("medicineName", h.medicineName);
            m.put("dosage", h.dosage);
            m.put("unit", h.unit);
            herbs.add(m);
        }
        detail.put("herbalList", herbs);
        List<Map<String, Object>> medicines = new ArrayList<>();
        for (Item item : x.items) {
            Drug drug = drug(item.medicineId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("medicineName", drug == null ? item.medicineId : drug.medicineName);
            m.put("spec", drug == null ? "" : drug.spec);
            m.put("dosage", String.valueOf(item.num));
            m.put("unit", drug == null ? "" : drug.unit);
            m.put("usage", x.usage);
            medicines.add(m);
        }
        detail.put("medicineList", medicines);
        detail.put("copyNumber", x.copyNumber);
        detail.put("usage", x.usage);
        detail.put("decoctionMethod", x.decoctionMethod);
        detail.put("doctorDevice", x.doctorDevice);
        detail.put("drugStore", "滇中医药大药房");
        detail.put("drugVisibleInfo", "患者可见药品信息");
        detail.put("distributionType", pickUp ? 2 : 1);
        detail.put("distributionMode", pickUp ? "到店自取" : "快递配送");
        if (pickUp) {
            detail.put("selfExpressCode", String.format(Locale.ROOT, "%06d", Math.abs(x.guid.hashCode()) % 1_000_000));
            detail.put("takeMedicineAddress", d.hospitalName + "门诊药房");
        } else {
            detail.put("expressType", "顺丰速运");
            detail.put("expressNumber", "SF" + date(x.day).toString().replace("-", "") + x.guid.substring(1));
            detail.put("latestExpressInfo", "5".equals(x.status) ? "快件已签收" : "快件运输中");
            detail.put("latestExpressTime", dateTime(Math.min(0, x.day + 1), x.time));
            detail.put("recipients", x.patientName);
            detail.put("phone", "139****" + x.guid.substring(1));
            detail.put("receiveAddress", "云南省昆明市五华区人民中路" + x.patientAge + "号");
        }
        detail.put("drugFee", money(drugFee(x)));
        detail.put("expressFee", money(expressFee(x)));
        detail.put("takeBoilFee", money(boilFee(x)));
        detail.put("medicalServiceFee", money(MEDICAL_SERVICE_FEE));
        detail.put("totalFee", money(totalFee(x)));
        detail.put("orderNumber", orderNumber(x));
        detail.put("checkTime", "1".equals(x.status) || "2".equals(x.status) ? null : created);
        return detail;
    }

    // ---- representative statistics ----

    private Object inviteDoctorList(Rep me, Map<String, String> p) throws ApiError {
        Rep rep = repByInviteCode(p.get("inviteCode"));
        checkCanView(me, rep);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Doctor d : invitedDoctorsOf(rep, inRange(p.get("startTime"), p.get("endTime")))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("auditStatus", d.auditStatus);
            row.put("communityHospitalName", d.hospitalName);
            row.put("createTime", dateTime(d.day, d.time));
            row.put("doctorHeadUrl", "");
            row.put("hospitalDoctorName", d.name);
            records.add(row);
        }
        return details(records, p);
    }

    private Object inquiryList(Rep me, Map<String, String> p) throws ApiError {
        Rep rep = repByInviteCode(p.get("inviteCode"));
        checkCanView(me, rep);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Inquiry q : inquiriesOf(rep, inRange(p.get("startDate"), p.get("endDate")))) {
            Doctor d = doctor(q.doctorId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("createTime", dateTime(q.day, q.time));
            row.put("doctorName", d.name);
            row.put("guid", q.guid);
            row.put("hospitalName", d.hospitalName);
            row.put("inquiryType", q.inquiryType);
            row.put("userName", q.userName);
            row.put("inquiryStatus", q.inquiryStatus);
            row.put("rcloudPortraitUri", "");
            records.add(row);
        }
        return details(records, p);
    }

    private Object prescriptionListOfRep(Rep me, Map<String, String> p) throws ApiError {
        Rep rep = repByInviteCode(p.get("inviteCode"));
        checkCanView(me, rep);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Prescription x : prescriptionsOf(rep, inRange(p.get("startDate"), p.get("endDate")))) {
            Doctor d = doctor(x.doctorId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("createTime", dateTime(x.day, x.time));
            row.put("doctorName", d.name);
            row.put("hospitalName", d.hospitalName);
            row.put("patientName", x.patientName);
            row.put("prescriptionStatus", x.status);
            row.put("logisticsType", x.logisticsType);
            row.put("rcloudPortraitUri", "");
            records.add(row);
        }
        return details(records, p);
    }

    private Object medicineOfRep(Rep me, Map<String, String> p) throws ApiError {
        Rep rep = repByGuid(p.get("distributorId"));
        checkCanView(me, rep);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map.Entry<String, Integer> e : drugQuantities(rep, inRange(p.get("startDate"), p.get("endDate"))).entrySet()) {
            Drug drug = drug(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("baseMedicineId", drug.medicineId);
            row.put("name", drug.medicineName);
            row.put("num", e.getValue());
            row.put("unit", drug.unit);
            records.add(row);
        }
        return details(records, p);
    }

    private Object countOfRep(Rep me, Map<String, String> p) throws ApiError {
        Rep rep = repByGuid(p.get("distributorId"));
        checkCanView(me, rep);
        Predicate<Integer> range = inRange(p.get("startDate"), p.get("endDate"));
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("doctorStatisticalNum", invitedDoctorsOf(rep, range).size());
        count.put("inquiryStatisticalNum", inquiriesOf(rep, range).size());
        count.put("medicineStatisticalNum", drugQuantities(rep, range).size());
        count.put("prescriptionStatisticalNum", prescriptionsOf(rep, range).size());
        return count;
    }

    // ---- org statistics ----

    private List<Rep> repsUnder(String orgId) {
        return data.representatives.stream().filter(r -> inSubtree(r.distributionOrgId, orgId)).collect(Collectors.toList());
    }

    private Map<String, Object> orgBean(Org org) {
        List<Org> path = orgPath(org.guid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("distributionId", org.distributionId);
        bean.put("guid", org.guid);
        bean.put("orgName", org.orgName);
        bean.put("parentId", org.parentId == null ? "" : org.parentId);
        bean.put("pathId", path.stream().map(o -> o.guid).collect(Collectors.joining("/")));
        bean.put("pathName", path.stream().map(o -> o.orgName).collect(Collectors.joining("/")));
        bean.put("sort", org.sort);
        return bean;
    }

    /** type "1" orgs only, "2" representatives only, anything else both; within the caller's org. */
    private Object search(Rep me, Map<String, String> p, String host) throws ApiError {
        checkStatistic(me);
        String key = p.getOrDefault("key", "").trim();
        String type = p.getOrDefault("type", "0");
        Map<String, Object> result = new LinkedHashMap<>();
        if (!"2".equals(type)) {
            List<Map<String, Object>> orgs = new ArrayList<>();
            for (Org org : data.orgs) {
                if (inSubtree(org.guid, me.distributionOrgId) && org.orgName.contains(key)) {
                    orgs.add(orgBean(org));
                }
            }
            result.put("orgs", page(orgs, intParam(p, "pageNum", 1), intParam(p, "pageSize", 5)));
        }
        if (!"1".equals(type)) {
            List<Object> reps = new ArrayList<>();
            for (Rep rep : repsUnder(me.distributionOrgId)) {
                if (rep.distributorName.contains(key) || rep.distributorPhone.contains(key)) {
                    reps.add(repInfo(rep, host));
                }
            }
            result.put("distributors", page(reps, intParam(p, "pageNum", 1), intParam(p, "pageSize", 5)));
        }
        return result;
    }

    private static String unitOf(String bizType, Drug drug) {
        switch (bizType) {
            case "1": return "次";
            case "2": return "张";
            case "3": return "人";
            default: return drug == null ? "" : drug.unit;
        }
    }

    /** bizType 1 inquiries, 2 prescriptions, 3 invited doctors, 4 quantity of medicineId sold. */
    private int count(Rep rep, String bizType, String medicineId, Predicate<Integer> range) {
        switch (bizType) {
            case "1": return inquiriesOf(rep, range).size();
            case "2": return prescriptionsOf(rep, range).size();
            case "3": return invitedDoctorsOf(rep, range).size();
            default:
                int sum = 0;
                for (Prescription x : prescriptionsOf(rep, range)) {
                    for (Item item : x.items) {
                        if (item.medicineId.equals(medicineId)) {
                            sum += item.num;
                        }
                    }
                }
                return sum;
        }
    }

    /**
     * The org (distributionOrgId, else the caller's) with its children: sub-orgs (type 2, num = their
     * representatives) and the representatives placed directly in it (type 3), each with count = the
     * bizType figure over the date range for everyone below it.
     */
    private Object orgStatistic(Rep me, Map<String, String> p) throws ApiError {
        checkStatistic(me);
        String orgId = p.get("distributionOrgId");
        if (orgId == null || orgId.isEmpty()) {
            orgId = me.distributionOrgId;
        }
        Org org = org(orgId);
        if (org == null) {
            throw new ApiError(CODE_NOT_FOUND, "机构不存在");
        }
        if (!inSubtree(org.guid, me.distributionOrgId)) {
            throw new ApiError(CODE_FORBIDDEN, "无权查看该机构的数据");
        }
        String bizType = p.getOrDefault("bizType", "1");
        if (!bizType.matches("[1-4]")) {
            throw new ApiError(CODE_BAD_REQUEST, "参数错误: bizType");
        }
        String medicineId = p.get("medicineId");
        Drug drug = medicineId == null ? null : drug(medicineId);
        Predicate<Integer> range = inRange(p.get("beginDate"), p.get("endDate"));
        List<Map<String, Object>> children = new ArrayList<>();
        List<Org> subOrgs = data.orgs.stream().filter(o -> org.guid.equals(o.parentId))
                .sorted(Comparator.comparing(o -> o.sort)).collect(Collectors.toList());
        for (Org sub : subOrgs) {
            List<Rep> reps = repsUnder(sub.guid);
            int sum = 0;
            for (Rep rep : reps) {
                sum += count(rep, bizType, medicineId, range);
            }
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("count", sum);
            child.put("guid", sub.guid);
            child.put("name", sub.orgName);
            child.put("num", reps.size());
            child.put("type", 2);
            child.put("unit", unitOf(bizType, drug));
            children.add(child);
        }
        for (Rep rep : data.representatives) {
            if (!org.guid.equals(rep.distributionOrgId)) {
                continue;
            }
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("count", count(rep, bizType, medicineId, range));
            child.put("guid", rep.guid);
            child.put("name", rep.distributorName);
            child.put("num", 1);
            child.put("type", 3);
            child.put("unit", unitOf(bizType, drug));
            children.add(child);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", org.orgName);
        group.put("guid", org.guid);
        group.put("child", children);
        return group;
    }

    private Object medicinesOfDistribution(String distributionId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Drug drug : data.drugs) {
            if (drug.distributionId.equals(distributionId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("guid", drug.guid);
                row.put("medicineId", drug.medicineId);
                row.put("medicineName", drug.medicineName);
                list.add(row);
            }
        }
        return list;
    }
}

// Stand-in for the app's backend API server (not available): serves on loopback every endpoint the app's
// Retrofit services name, in BaseResponse's shape ({code, message, data}, 200 = success), computed from the
// request and data.json (class path, next to this class): an RSA key pair made at start for the login
// password, codes per phone (printed), tokens issued at login and checked on protected calls (401), ended by
// logout and cancellation, search, paging, statistics per org level, bizType, drug and date range, a ZXing QR
// image per representative. Data dates are day offsets from today; each prescription also makes its inquiry.
// Run alone: main([port]); in-process: start(port) (0 = any free port) returns the bound port.
package com.quaberex.server;

import com.google.gson.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.*;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

public final class ApiServer {

	public static final int CODE_SUCCESS = 200, CODE_BAD_REQUEST = 400, CODE_UNAUTHORIZED = 401,
			CODE_FORBIDDEN = 403, CODE_NOT_FOUND = 404;

	/** Every request received (by any instance), in order, with its headers (names matched without case). */
	public static final List<RecordedRequest> REQUESTS = Collections.synchronizedList(new ArrayList<>());

	public record RecordedRequest(String method, String path, String query, Map<String, String> headers, String body) {
		public String header(String name) {
			return headers.get(name);
		}
	}

	private static ApiServer current;

	// ---- data file shapes ----

	static final class Data {
		JsonObject appVersion;
		List<Hospital> hospitals;
		List<Org> orgs;
		List<User> users;
		List<Rep> representatives;
		List<Doctor> doctors;
		List<Drug> drugs;
		List<Prescription> prescriptions;
		List<Inquiry> inquiries = new ArrayList<>();
	}

	static final class Hospital { String hospitalCode, hospitalName; }

	static final class Org { String guid, distributionId = "D1", parentId, orgName, sort; }

	static final class User { String userId, phone, password; List<String> hospitals; boolean enabled = true; }

	static final class Rep {
		String guid, distributionId = "D1", distributionOrgId, distributorName, distributorPhone, inviteCode, messageSwitch;
		int haveStatistic, haveInvite;
	}

	/** Something that happened on a day (offset from today) at a time. */
	static class Dated { int day; String time; }

	/** hospital: a hospitalCode. */
	static final class Doctor extends Dated { String guid, name, hospital, hospitalName, phone, inviteCode; int auditStatus; }

	static final class Drug { String guid, medicineId, medicineName, unit, spec, price, distributionId = "D1"; }

	static final class Item { String medicineId; int num; }

	static final class Herb { String medicineName, dosage, unit = "g"; }

	static final class Prescription extends Dated {
		String guid, inquiryId, doctorId, patientName, patientSex, medType, status, logisticsType, diagnose,
				complain = "咳嗽、乏力3天", usage = "口服，一日3次", doctorDevice = "清淡饮食，多饮水", decoctionMethod;
		int patientAge, copyNumber;
		List<Item> items = new ArrayList<>();
		List<Herb> herbs = new ArrayList<>();
	}

	static final class Inquiry extends Dated { String guid, doctorId, userName, inquiryType, inquiryStatus; }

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
		for (Doctor d : data.doctors) {
			d.hospitalName = find(data.hospitals, h -> h.hospitalCode.equals(d.hospital)).hospitalName;
		}
		for (Prescription x : data.prescriptions) {
			Inquiry q = new Inquiry();
			q.guid = x.inquiryId = "Q" + x.guid;
			q.doctorId = x.doctorId;
			q.userName = x.patientName;
			q.inquiryType = "1";
			q.inquiryStatus = "13";
			q.day = x.day;
			q.time = x.time;
			data.inquiries.add(q);
		}
	}

	// ---- start / stop ----

	public static void main(String[] args) throws Exception {
		System.out.println("listening on http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8080)) + "/");
	}

	/** Starts a new server on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
	public static synchronized int start(int port) throws IOException {
		ApiServer apiServer;
		try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), UTF_8)) {
			apiServer = new ApiServer(new Gson().fromJson(reader, Data.class));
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

	// ---- HTTP ----

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(",", values)));
			String path = exchange.getRequestURI().getPath().replaceFirst("^/*(api/)?", "");
			String query = exchange.getRequestURI().getRawQuery();
			REQUESTS.add(new RecordedRequest(exchange.getRequestMethod(), path, query,
					Collections.unmodifiableMap(headers), body));

			if (path.startsWith("qr/") && path.endsWith(".png")) {
				byte[] png;
				synchronized (this) {
					png = qrImage(path.substring(3, path.length() - 4));
				}
				if (png == null) {
					send(exchange, 404, "text/plain", "not found".getBytes(UTF_8));
				} else {
					send(exchange, 200, "image/png", png);
				}
				return;
			}

			Map<String, String> params = new HashMap<>();
			parseForm(query, params);
			if (body.trim().startsWith("{")) {
				for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body.trim()).getAsJsonObject().entrySet()) {
					if (!e.getValue().isJsonNull()) {
						params.put(e.getKey(), e.getValue().getAsString());
					}
				}
			} else {
				parseForm(body, params);
			}

			Map<String, Object> envelope;
			try {
				Object result;
				synchronized (this) {
					result = route(path, params, headers);
				}
				envelope = map("code", CODE_SUCCESS, "message", "success", "data", result);
			} catch (ApiError e) {
				envelope = map("code", e.code, "message", e.getMessage());
			}
			send(exchange, 200, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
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
		if (text == null) {
			return;
		}
		for (String pair : text.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
	}

	/** A JSON object from alternating names and values (null values are left out of the JSON). */
	private static Map<String, Object> map(Object... namesAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			m.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return m;
	}

	private static <T> T find(List<T> list, Predicate<T> test) {
		return list.stream().filter(test).findFirst().orElse(null);
	}

	private Object route(String path, Map<String, String> p, Map<String, String> h) throws ApiError {
		String host = h.getOrDefault("Host", "127.0.0.1");
		switch (path) {
			// ---- login, session and account ----
			case "user/sms/code": {
				String phone = p.get("phone");
				userByPhone(phone);
				String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
				codes.put(phone, code);
				System.out.println("code for " + phone + ": " + code);
				return true;
			}
			case "base/app/version":
				return data.appVersion;
			case "user/login/key":
				return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
			case "user/login":
				return login(p.get("phone"), p.get("password"), p.get("loginType"), h.get("hospitalCode"));
			case "base/hospital/queryByPhone": {
				User user = userByPhone(p.get("phone"));
				return data.hospitals.stream().filter(x -> user.hospitals.contains(x.hospitalCode)).collect(toList());
			}
			case "user/password/change": {
				User user = userByPhone(p.get("phone"));
				checkCode(p.get("phone"), p.get("code"));
				String plain = decrypt(p.get("password"));
				if (plain.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "请输入新密码");
				user.password = plain;
				return true;
			}
			case "user/logout":
				auth(h);
				tokens.remove(bearer(h));
				return true;
			case "user/cancel": {
				User user = auth(h);
				user.enabled = false;
				tokens.values().removeIf(user.userId::equals);
				return true;
			}
			case "base/distributor/my":
				return repInfo(myRep(h), host);
			case "base/distributor/detail":
				return repInfo(viewable(h, p, false), host);
			case "base/distributor/messageSet": {
				Rep me = myRep(h);
				String status = p.get("status");
				if (!"0".equals(status) && !"1".equals(status)) throw new ApiError(CODE_BAD_REQUEST, "参数错误");
				me.messageSwitch = status;
				return true;
			}
			// ---- representative module ----
			case "base/doctor/addressList": {
				Rep me = myRep(h);
				String name = p.getOrDefault("name", "").trim();
				return pageBean(data.doctors.stream().filter(d -> d.inviteCode.equals(me.inviteCode) && d.name.contains(name))
						.map(d -> map("guid", d.guid, "doctorName", d.name, "hospitalName", d.hospitalName,
								"phoneNum", d.phone, "doctorHeadUrl", ""))
						.collect(toList()), p);
			}
			case "reconciliation/rep/prescription/orderList":
				return orderList(myRep(h), p.getOrDefault("orderType", ""), p);
			case "reconciliation/rep/prescription/detail":
				return prescriptionDetail(myRep(h), p.get("prescribeId"));
			// ---- representative statistics ----
			case "base/distributor/inviteDoctorList": {
				Rep rep = viewable(h, p, true);
				return details(doctorsOf(rep, inRange(p, "startTime", "endTime")).stream()
						.map(d -> map("auditStatus", d.auditStatus, "communityHospitalName", d.hospitalName,
								"createTime", dateTime(d), "doctorHeadUrl", "", "hospitalDoctorName", d.name))
						.collect(toList()), p);
			}
			case "inquiry/representative/inquiry/queryInquiryList": {
				Rep rep = viewable(h, p, true);
				return details(inquiriesOf(rep, inRange(p, "startDate", "endDate")).stream().map(q -> {
					Doctor d = doctor(q.doctorId);
					return map("createTime", dateTime(q), "doctorName", d.name, "guid", q.guid, "hospitalName", d.hospitalName,
							"inquiryType", q.inquiryType, "userName", q.userName, "inquiryStatus", q.inquiryStatus,
							"rcloudPortraitUri", "");
				}).collect(toList()), p);
			}
			case "reconciliation/distribution/statistical/medicine/user": {
				Rep rep = viewable(h, p, false);
				return details(drugQuantities(rep, inRange(p, "startDate", "endDate")).entrySet().stream().map(e -> {
					Drug drug = drug(e.getKey());
					return map("baseMedicineId", drug.medicineId, "name", drug.medicineName, "num", e.getValue(), "unit", drug.unit);
				}).collect(toList()), p);
			}
			case "reconciliation/rep/prescription/listPrescription": {
				Rep rep = viewable(h, p, true);
				return details(prescriptionsOf(rep, inRange(p, "startDate", "endDate")).stream().map(x -> {
					Doctor d = doctor(x.doctorId);
					return map("createTime", dateTime(x), "doctorName", d.name, "hospitalName", d.hospitalName,
							"patientName", x.patientName, "prescriptionStatus", x.status, "logisticsType", x.logisticsType,
							"rcloudPortraitUri", "");
				}).collect(toList()), p);
			}
			case "reconciliation/distribution/statistical/count": {
				Rep rep = viewable(h, p, false);
				Predicate<Integer> range = inRange(p, "startDate", "endDate");
				return map("doctorStatisticalNum", doctorsOf(rep, range).size(),
						"inquiryStatisticalNum", inquiriesOf(rep, range).size(),
						"medicineStatisticalNum", drugQuantities(rep, range).size(),
						"prescriptionStatisticalNum", prescriptionsOf(rep, range).size());
			}
			// ---- org statistics ----
			case "base/distribution/search":
				return search(myRep(h), p, host);
			case "base/distribution/org/statistic":
				return orgStatistic(myRep(h), p);
			case "base/distribution/medicine": {
				myRep(h);
				String distributionId = p.get("distributionId");
				return data.drugs.stream().filter(drug -> drug.distributionId.equals(distributionId))
						.map(drug -> map("guid", drug.guid, "medicineId", drug.medicineId, "medicineName", drug.medicineName))
						.collect(toList());
			}
			default:
				throw new ApiError(CODE_NOT_FOUND, "接口不存在: " + path);
		}
	}

	// ---- login, session and account ----

	private User userByPhone(String phone) throws ApiError {
		User user = find(data.users, u -> u.phone.equals(phone));
		if (user == null) throw new ApiError(CODE_BAD_REQUEST, "该账号不存在");
		if (!user.enabled) throw new ApiError(CODE_BAD_REQUEST, "该账号已注销");
		return user;
	}

	private void checkCode(String phone, String code) throws ApiError {
		String issued = codes.get(phone);
		if (issued == null || !issued.equals(code)) throw new ApiError(CODE_BAD_REQUEST, "验证码错误");
		codes.remove(phone);
	}

	private String decrypt(String encrypted) throws ApiError {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), UTF_8);
		} catch (Exception e) {
			throw new ApiError(CODE_BAD_REQUEST, "密码解密失败，请重新获取密钥");
		}
	}

	/** loginType "2": password is the SMS code (encrypted or plain); otherwise the encrypted password. */
	private Object login(String phone, String password, String loginType, String hospitalCode) throws ApiError {
		User user = userByPhone(phone);
		if (hospitalCode != null && !hospitalCode.isEmpty() && !user.hospitals.contains(hospitalCode)) {
			throw new ApiError(CODE_BAD_REQUEST, "该账号不属于所选机构");
		}
		boolean byCode = "2".equals(loginType);
		if (password == null || password.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, byCode ? "请输入验证码" : "请输入密码");
		if (byCode) {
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
		return map("token", token, "userId", user.userId);
	}

	private static String bearer(Map<String, String> headers) {
		String value = headers.get("Authorization");
		return value == null || !value.startsWith("Bearer ") ? null : value.substring(7).trim();
	}

	private User auth(Map<String, String> headers) throws ApiError {
		String token = bearer(headers);
		String userId = token == null ? null : tokens.get(token);
		User user = userId == null ? null : find(data.users, u -> u.userId.equals(userId) && u.enabled);
		if (user == null) throw new ApiError(CODE_UNAUTHORIZED, "登录已失效，请重新登录");
		return user;
	}

	private Rep myRep(Map<String, String> headers) throws ApiError {
		return repByGuid(auth(headers).userId);
	}

	// ---- lookups and rights ----

	private Rep repByGuid(String guid) throws ApiError {
		Rep rep = find(data.representatives, r -> r.guid.equals(guid));
		if (rep == null) throw new ApiError(CODE_NOT_FOUND, "代表不存在");
		return rep;
	}

	/**
	 * The representative named by the parameter inviteCode (byInviteCode) or distributorId, if the caller
	 * may see it: itself, or, with statistics rights, anyone below its org.
	 */
	private Rep viewable(Map<String, String> h, Map<String, String> p, boolean byInviteCode) throws ApiError {
		Rep me = myRep(h);
		String key = p.get(byInviteCode ? "inviteCode" : "distributorId");
		Rep rep = byInviteCode ? find(data.representatives, r -> r.inviteCode.equals(key)) : repByGuid(key);
		if (rep == null) throw new ApiError(CODE_NOT_FOUND, "代表不存在");
		if (!me.guid.equals(rep.guid) && !(me.haveStatistic == 1 && inSubtree(rep.distributionOrgId, me.distributionOrgId))) {
			throw new ApiError(CODE_FORBIDDEN, "无权查看该代表的数据");
		}
		return rep;
	}

	private void checkStatistic(Rep me) throws ApiError {
		if (me.haveStatistic != 1) throw new ApiError(CODE_FORBIDDEN, "暂无统计权限");
	}

	private Org org(String guid) {
		return find(data.orgs, o -> o.guid.equals(guid));
	}

	private Doctor doctor(String guid) {
		return find(data.doctors, d -> d.guid.equals(guid));
	}

	private Drug drug(String medicineId) {
		return find(data.drugs, d -> d.medicineId.equals(medicineId));
	}

	/** The orgs from the root down to guid. */
	private List<Org> orgPath(String guid) {
		List<Org> path = new ArrayList<>();
		for (Org org = org(guid); org != null; org = org.parentId == null || org.parentId.isEmpty() ? null : org(org.parentId)) {
			path.add(0, org);
		}
		return path;
	}

	private boolean inSubtree(String orgId, String rootId) {
		return orgPath(orgId).stream().anyMatch(o -> o.guid.equals(rootId));
	}

	private static String names(List<Org> path) {
		return path.stream().map(o -> o.orgName).collect(Collectors.joining("/"));
	}

	// ---- dates and paging ----

	private LocalDate date(int day) {
		return today.plusDays(day);
	}

	private String dateTime(Dated x) {
		return date(x.day) + " " + (x.time == null ? "00:00:00" : x.time);
	}

	/** Whether a day offset lies in [p[start], p[end]] (yyyy-MM-dd, either may be missing). */
	private Predicate<Integer> inRange(Map<String, String> p, String start, String end) throws ApiError {
		try {
			LocalDate from = p.get(start) == null || p.get(start).isEmpty() ? null : LocalDate.parse(p.get(start));
			LocalDate to = p.get(end) == null || p.get(end).isEmpty() ? null : LocalDate.parse(p.get(end));
			return day -> (from == null || !date(day).isBefore(from)) && (to == null || !date(day).isAfter(to));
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
			if (n >= 1) {
				return n;
			}
		} catch (NumberFormatException ignored) {
		}
		throw new ApiError(CODE_BAD_REQUEST, "参数错误: " + name);
	}

	private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
		int from = (int) Math.min(all.size(), (long) (pageNum - 1) * pageSize);
		return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + pageSize)));
	}

	/** The app's PageBean: list, total, pageNum, pageSize. */
	private static Map<String, Object> pageBean(List<?> all, Map<String, String> p) throws ApiError {
		int pageNum = intParam(p, "pageNum", 1), pageSize = intParam(p, "pageSize", 10);
		return map("list", page(all, pageNum, pageSize), "total", all.size(), "pageNum", pageNum, "pageSize", pageSize);
	}

	/** The statistics pages (DoctorDetails, DrugsDetails ...): current, pages, records, size, total. */
	private static Map<String, Object> details(List<?> all, Map<String, String> p) throws ApiError {
		int pageNum = intParam(p, "pageNum", 1), pageSize = intParam(p, "pageSize", 15);
		return map("current", pageNum, "hitCount", false, "pages", (all.size() + pageSize - 1) / pageSize,
				"records", page(all, pageNum, pageSize), "searchCount", true, "size", pageSize, "total", all.size());
	}

	// ---- what belongs to a representative ----

	private boolean doctorOf(Rep rep, String doctorId) {
		Doctor doctor = doctor(doctorId);
		return doctor != null && doctor.inviteCode.equals(rep.inviteCode);
	}

	private static final Comparator<Dated> NEWEST_FIRST = Comparator.comparingInt((Dated x) -> x.day).thenComparing(x -> x.time).reversed();

	private static <T extends Dated> List<T> newestFirst(List<T> all, Predicate<T> mine, Predicate<Integer> range) {
		return all.stream().filter(x -> mine.test(x) && range.test(x.day)).sorted(NEWEST_FIRST).collect(toList());
	}

	private List<Prescription> prescriptionsOf(Rep rep, Predicate<Integer> range) {
		return newestFirst(data.prescriptions, x -> doctorOf(rep, x.doctorId), range);
	}

	private List<Inquiry> inquiriesOf(Rep rep, Predicate<Integer> range) {
		return newestFirst(data.inquiries, x -> doctorOf(rep, x.doctorId), range);
	}

	/** The doctors rep invited in the range. */
	private List<Doctor> doctorsOf(Rep rep, Predicate<Integer> range) {
		return newestFirst(data.doctors, d -> d.inviteCode.equals(rep.inviteCode), range);
	}

	/** Quantity per drug (in the order of the data's drug list) sold through rep's prescriptions. */
	private Map<String, Integer> drugQuantities(Rep rep, Predicate<Integer> range) {
		Map<String, Integer> quantities = new LinkedHashMap<>();
		data.drugs.forEach(drug -> quantities.put(drug.medicineId, 0));
		for (Prescription x : prescriptionsOf(rep, range)) {
			x.items.forEach(item -> quantities.merge(item.medicineId, item.num, Integer::sum));
		}
		quantities.values().removeIf(n -> n == 0);
		return quantities;
	}

	// ---- representative module ----

	private Map<String, Object> repInfo(Rep rep, String host) {
		return map("guid", rep.guid, "distributionId", rep.distributionId, "distributionOrgId", rep.distributionOrgId,
				"orgFullName", names(orgPath(rep.distributionOrgId)), "distributorName", rep.distributorName,
				"distributorPhone", rep.distributorPhone, "inviteCode", rep.inviteCode,
				"qrCodeUrl", rep.haveInvite == 1 ? "http://" + host + "/qr/" + rep.guid + ".png" : null,
				"haveStatistic", rep.haveStatistic, "haveInvite", rep.haveInvite, "messageSwitch", rep.messageSwitch);
	}

	/** The QR code of a representative's invitation link, as PNG; null when there is no such one. */
	private byte[] qrImage(String guid) throws IOException {
		Rep rep = find(data.representatives, r -> r.guid.equals(guid));
		if (rep == null) {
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

	private static final Map<String, String> STATUS = Map.of("1", "待付款", "2", "待审核", "3", "待配药", "4", "待收药",
			"5", "已签收", "6", "已取消", "7", "审核不通过", "8", "退款中", "9", "已退款", "10", "待发药");

	/** The order status text; 4 and 5 read differently for pick-up (logisticsType 1). */
	private static String statusName(Prescription x) {
		if ("1".equals(x.logisticsType) && x.status.matches("[45]")) return x.status.equals("4") ? "待取药" : "已自取";
		return STATUS.getOrDefault(x.status, "");
	}

	private static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	private static final double MEDICAL_SERVICE_FEE = 20.0;

	/** Herbal: 35 a dose; western: the drugs' prices. */
	private double drugFee(Prescription x) {
		if ("1".equals(x.medType)) {
			return 35.0 * x.copyNumber;
		}
		double sum = 0;
		for (Item item : x.items) {
			Drug drug = drug(item.medicineId);
			sum += drug == null ? 0 : Double.parseDouble(drug.price) * item.num;
		}
		return sum;
	}

	private static double expressFee(Prescription x) {
		return "1".equals(x.logisticsType) ? 0 : 10.0;
	}

	private static double boilFee(Prescription x) {
		return "代煎".equals(x.decoctionMethod) ? 5.0 * x.copyNumber : 0;
	}

	private double totalFee(Prescription x) {
		return drugFee(x) + expressFee(x) + boilFee(x) + MEDICAL_SERVICE_FEE;
	}

	private String dayDigits(Prescription x) {
		return date(x.day).toString().replace("-", "") + x.guid.substring(1);
	}

	private Object orderList(Rep me, String orderType, Map<String, String> p) throws ApiError {
		return pageBean(prescriptionsOf(me, day -> true).stream().filter(x -> orderType.isEmpty() || orderType.equals(x.status))
				.map(x -> {
					Doctor d = doctor(x.doctorId);
					return map("guid", x.guid, "inquiryId", x.inquiryId, "prescriptionMedType", x.medType,
							"orderNumber", "NO" + dayDigits(x), "patientName", x.patientName, "doctorName", d.name,
							"hospitalName", d.hospitalName, "diagnose", x.diagnose, "createTime", dateTime(x),
							"orderStatus", x.status, "orderStatusName", statusName(x), "totalFee", money(totalFee(x)));
				}).collect(toList()), p);
	}

	private Object prescriptionDetail(Rep me, String prescribeId) throws ApiError {
		Prescription x = find(data.prescriptions, c -> c.guid.equals(prescribeId));
		if (x == null || !doctorOf(me, x.doctorId)) throw new ApiError(CODE_NOT_FOUND, "处方不存在");
		Doctor d = doctor(x.doctorId);
		String created = dateTime(x), status = statusName(x);
		boolean pickUp = "1".equals(x.logisticsType);
		Map<String, Object> detail = map("guid", x.guid, "inquiryId", x.inquiryId, "prescriptionMedType", x.medType,
				"status", x.status, "statusName", status,
				"statusList", List.of(map("statusName", "医生开方", "time", created), map("statusName", status, "time", created)),
				"patientName", x.patientName, "patientSex", x.patientSex, "patientAge", x.patientAge,
				"complain", x.complain, "diagnose", x.diagnose,
				"prescribePlan", ("1".equals(x.medType) ? "中药处方" : "西药处方") + "（" + d.name + " " + d.hospitalName + "）",
				"herbalList", x.herbs,
				"medicineList", x.items.stream().map(item -> {
					Drug drug = drug(item.medicineId);
					return map("medicineName", drug == null ? item.medicineId : drug.medicineName,
							"spec", drug == null ? "" : drug.spec, "dosage", String.valueOf(item.num),
							"unit", drug == null ? "" : drug.unit, "usage", x.usage);
				}).collect(toList()),
				"copyNumber", x.copyNumber, "usage", x.usage, "decoctionMethod", x.decoctionMethod,
				"doctorDevice", x.doctorDevice, "drugStore", "滇中医药大药房", "drugVisibleInfo", "患者可见药品信息",
				"distributionType", pickUp ? 2 : 1, "distributionMode", pickUp ? "到店自取" : "快递配送");
		if (pickUp) {
			detail.putAll(map("selfExpressCode", String.format(Locale.ROOT, "%06d", Math.abs(x.guid.hashCode()) % 1_000_000),
					"takeMedicineAddress", d.hospitalName + "门诊药房"));
		} else {
			detail.putAll(map("expressType", "顺丰速运", "expressNumber", "SF" + dayDigits(x),
					"latestExpressInfo", "5".equals(x.status) ? "快件已签收" : "快件运输中",
					"latestExpressTime", date(Math.min(0, x.day + 1)) + " " + x.time,
					"recipients", x.patientName, "phone", "139****" + x.guid.substring(1),
					"receiveAddress", "云南省昆明市五华区人民中路" + x.patientAge + "号"));
		}
		detail.putAll(map("drugFee", money(drugFee(x)), "expressFee", money(expressFee(x)), "takeBoilFee", money(boilFee(x)),
				"medicalServiceFee", money(MEDICAL_SERVICE_FEE), "totalFee", money(totalFee(x)), "orderNumber", "NO" + dayDigits(x),
				"checkTime", "1".equals(x.status) || "2".equals(x.status) ? null : created));
		return detail;
	}

	// ---- org statistics ----

	/** type "1" orgs only, "2" representatives only, anything else both; within the caller's org; a blank key finds nothing. */
	private Object search(Rep me, Map<String, String> p, String host) throws ApiError {
		checkStatistic(me);
		String key = p.getOrDefault("key", "").trim(), type = p.getOrDefault("type", "0");
		int pageNum = intParam(p, "pageNum", 1), pageSize = intParam(p, "pageSize", 5);
		Map<String, Object> result = new LinkedHashMap<>();
		if (!"2".equals(type)) {
			result.put("orgs", page(data.orgs.stream().filter(o -> !key.isEmpty() && inSubtree(o.guid, me.distributionOrgId) && o.orgName.contains(key))
					.map(o -> {
						List<Org> path = orgPath(o.guid);
						return map("distributionId", o.distributionId, "guid", o.guid, "orgName", o.orgName,
								"parentId", o.parentId == null ? "" : o.parentId,
								"pathId", path.stream().map(x -> x.guid).collect(Collectors.joining("/")),
								"pathName", names(path), "sort", o.sort);
					}).collect(toList()), pageNum, pageSize));
		}
		if (!"1".equals(type)) {
			result.put("distributors", page(repsUnder(me.distributionOrgId).stream()
					.filter(r -> !key.isEmpty() && (r.distributorName.contains(key) || r.distributorPhone.contains(key)))
					.map(r -> repInfo(r, host)).collect(toList()), pageNum, pageSize));
		}
		return result;
	}

	private List<Rep> repsUnder(String orgId) {
		return data.representatives.stream().filter(r -> inSubtree(r.distributionOrgId, orgId)).collect(toList());
	}

	/** bizType 1 inquiries, 2 prescriptions, 3 invited doctors, 4 quantity of medicineId sold. */
	private int count(Rep rep, String bizType, String medicineId, Predicate<Integer> range) {
		switch (bizType) {
			case "1": return inquiriesOf(rep, range).size();
			case "2": return prescriptionsOf(rep, range).size();
			case "3": return doctorsOf(rep, range).size();
			default: return drugQuantities(rep, range).getOrDefault(medicineId, 0);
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
		Org org = org(orgId == null || orgId.isEmpty() ? me.distributionOrgId : orgId);
		if (org == null) throw new ApiError(CODE_NOT_FOUND, "机构不存在");
		if (!inSubtree(org.guid, me.distributionOrgId)) throw new ApiError(CODE_FORBIDDEN, "无权查看该机构的数据");
		String bizType = p.getOrDefault("bizType", "1"), medicineId = p.get("medicineId");
		if (!bizType.matches("[1-4]")) throw new ApiError(CODE_BAD_REQUEST, "参数错误: bizType");
		Drug drug = medicineId == null ? null : drug(medicineId);
		String unit = bizType.equals("1") ? "次" : bizType.equals("2") ? "张" : bizType.equals("3") ? "人" : drug == null ? "" : drug.unit;
		Predicate<Integer> range = inRange(p, "beginDate", "endDate");
		List<Map<String, Object>> children = new ArrayList<>();
		data.orgs.stream().filter(o -> org.guid.equals(o.parentId)).sorted(Comparator.comparing(o -> o.sort)).forEach(sub -> {
			List<Rep> reps = repsUnder(sub.guid);
			int sum = reps.stream().mapToInt(rep -> count(rep, bizType, medicineId, range)).sum();
			children.add(map("count", sum, "guid", sub.guid, "name", sub.orgName, "num", reps.size(), "type", 2, "unit", unit));
		});
		for (Rep rep : data.representatives) {
			if (org.guid.equals(rep.distributionOrgId)) {
				children.add(map("count", count(rep, bizType, medicineId, range), "guid", rep.guid, "name", rep.distributorName,
						"num", 1, "type", 3, "unit", unit));
			}
		}
		return map("name", org.orgName, "guid", org.guid, "child", children);
	}
}

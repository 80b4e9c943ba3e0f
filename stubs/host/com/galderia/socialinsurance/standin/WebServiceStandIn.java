// Stand-in for the social-insurance web service (the back office behind WebServiceClient's SOAP call getBNC_APP).
package com.galderia.socialinsurance.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A plain HTTP server on 127.0.0.1 that answers the app's SOAP POST on /ws. It unwraps the request
 * XML from arg0, dispatches on BAC060 and answers with the response XML in return (notes/backend.md
 * 1.4-1.6). Replies are computed from the data file (ws-data.xml, read once; changes stay in memory)
 * and from the request. It also serves the update file that ZR0M011 points at (/update/app.apk).
 */
public class WebServiceStandIn {

	private static final String DTO = "com.galderia.socialinsurance.webserivce.dto.";
	/** Envelope fields of RequestXmlMessage/ResponseXmlMessage, echoed back in every reply. */
	private static final String[] ENVELOPE = { "BAC060", "USERNAME", "BCE002", "REQUEST_SN", "AAB301", "BAE140",
			"AREACODE", "BCE003", "BTUTYPE", "MSGFMT", "AAA039", "AAE009", "AAE010", "BAE071", "BAE362", "BAB007",
			"PARAM1", "PARAM2", "PARAM3" };
	/** Business and task types, in the order the lists show them. */
	private static final String[] TYPES = { "ZR0M005", "ZR0M012", "ZR0M007", "ZR0M006", "ZR0B010" };
	private static final String[] TYPE_NAMES = { "全民参保和就业登记", "指纹采集", "失业签到", "退休资格认证", "社保缴费" };
	/** Fields of the submissions that name uploaded files (the templates bzr040-042 are not files). */
	private static final String[] FILE_FIELDS = { "BZR043", "BZR044", "BZR045", "BZR046", "BZR047", "BZR048",
			"BZR051", "BZR052", "BZR053", "BZR054", "BZR055", "BZR056" };
	/** Lengths of the unit codes in the task report: city, county, agency, community. */
	private static final int[] LEVELS = { 4, 6, 8, 10 };
	private static final Pattern ARG0 = Pattern.compile("<arg0>(.*?)</arg0>", Pattern.DOTALL);
	private static final Pattern OPEN_TAG = Pattern.compile("<([A-Za-z][A-Za-z0-9_]*)>");
	private static final long DAY = 24L * 3600 * 1000;

	private final int port;
	private final File dataFile;
	private HttpServer server;
	private ExecutorService executor;
	private File ftpRoot;
	private int serial;
	/** Records by kind (operator, region, person, insurance, payment, task, ...), fields in lower case. */
	private final Map<String, List<Map<String, String>>> data = new HashMap<String, List<Map<String, String>>>();
	/** Submissions accepted since start, by code (data-file history excluded). */
	private final Map<String, List<Map<String, String>>> stored = new HashMap<String, List<Map<String, String>>>();
	/** Every request received, by code: envelope fields by tag, PARAM fields as "PARAM.TAG". */
	private final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();

	/** A refused request: RETURN_CODE and RETURN_MSG. */
	private static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	public WebServiceStandIn(int port, File dataFile) {
		this.port = port;
		this.dataFile = dataFile;
		load();
	}

	/** stubs/host/ws-data.xml under the working directory (the project root when Maven runs the tests). */
	public static File defaultDataFile() {
		return new File(System.getProperty("user.dir"), "stubs/host/ws-data.xml");
	}

	public synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ws", this::serveWs);
		server.createContext("/update/", this::serveUpdate);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "ws-stand-in");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	/** http://127.0.0.1:port (the actual port when 0 was given). */
	public String baseUrl() {
		return "http://127.0.0.1:" + (server != null ? server.getAddress().getPort() : port);
	}

	/** The SOAP endpoint: baseUrl() + "/ws". */
	public String wsUrl() {
		return baseUrl() + "/ws";
	}

	/** With a root set, a submission is accepted only when the files it names exist under it. */
	public synchronized void setFtpRoot(File root) {
		this.ftpRoot = root;
	}

	/** The version row ZR0M011 answers; bzz001 "1" = forced update. */
	public synchronized void setVersion(int version, String bzz001) {
		Map<String, String> v = rows("version").get(0);
		v.put("version", String.valueOf(version));
		v.put("bzz001", bzz001);
	}

	/** Approves an operator application (ZR0M003), so that it can log in. */
	public synchronized boolean approveOperator(String username) {
		Map<String, String> op = find("operator", "username", username);
		if (op != null) {
			op.put("status", "1");
		}
		return op != null;
	}

	/** Submissions accepted for the code since start (ZR0M003-7, M012, M016, M020, M025), in order. */
	public synchronized List<Map<String, String>> submissions(String code) {
		return copies(stored.get(code));
	}

	/** Requests received for the code, parsed: envelope tags, and PARAM fields as "PARAM.TAG". */
	public synchronized List<Map<String, String>> requests(String code) {
		return copies(received.get(code));
	}

	/** Current state of a record, e.g. record("task", "bzr065", "3") or record("operator", "username", ...). */
	public synchronized Map<String, String> record(String kind, String field, String value) {
		Map<String, String> r = find(kind, field, value);
		return r == null ? null : new LinkedHashMap<String, String>(r);
	}

	// ---------------------------------------------------------------- data file

	private void load() {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			Element root = f.newDocumentBuilder().parse(dataFile).getDocumentElement();
			for (Element e : children(root)) {
				Map<String, String> rec = attrs(e);
				add(e.getTagName(), rec);
				for (Element c : children(e)) {
					Map<String, String> sub = attrs(c);
					sub.put("aac001", rec.get("aac001"));
					add(c.getTagName(), sub);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("数据文件读取失败: " + dataFile, e);
		}
		long now = System.currentTimeMillis();
		for (Map<String, String> s : rows("submission")) {
			long t = now - Long.parseLong(s.remove("daysago")) * DAY;
			s.put("_time", String.valueOf(t));
			s.put("aae036", format("yyyy-MM-dd HH:mm:ss", t));
		}
		if (rows("version").isEmpty()) {
			add("version", new HashMap<String, String>());
		}
	}

	private static List<Element> children(Element e) {
		List<Element> list = new ArrayList<Element>();
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) nl.item(i));
			}
		}
		return list;
	}

	private static Map<String, String> attrs(Element e) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		NamedNodeMap a = e.getAttributes();
		for (int i = 0; i < a.getLength(); i++) {
			m.put(a.item(i).getNodeName().toLowerCase(), a.item(i).getNodeValue());
		}
		return m;
	}

	private void add(String kind, Map<String, String> rec) {
		List<Map<String, String>> list = data.get(kind);
		if (list == null) {
			data.put(kind, list = new ArrayList<Map<String, String>>());
		}
		list.add(rec);
	}

	private List<Map<String, String>> rows(String kind) {
		List<Map<String, String>> list = data.get(kind);
		return list == null ? new ArrayList<Map<String, String>>() : list;
	}

	private Map<String, String> find(String kind, String field, String value) {
		if (empty(value)) {
			return null;
		}
		for (Map<String, String> r : rows(kind)) {
			if (value.equals(r.get(field))) {
				return r;
			}
		}
		return null;
	}

	/** A person's records of one kind (insurance, payment, balance, ...). */
	private List<Map<String, String>> recs(String kind, Map<String, String> person) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rows(kind)) {
			if (person.get("aac001").equals(r.get("aac001"))) {
				list.add(r);
			}
		}
		return list;
	}

	private static List<Map<String, String>> copies(List<Map<String, String>> list) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		if (list != null) {
			for (Map<String, String> m : list) {
				out.add(new LinkedHashMap<String, String>(m));
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- HTTP

	private void serveWs(HttpExchange ex) throws IOException {
		try {
			if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
				send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
			Matcher m = ARG0.matcher(body);
			if (!m.find()) {
				String fault = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>no arg0</faultstring></soap:Fault></soap:Body></soap:Envelope>";
				send(ex, 500, "text/xml; charset=utf-8", fault.getBytes(StandardCharsets.UTF_8));
				return;
			}
			String reply = handle(unescape(m.group(1)));
			String env = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><getBNC_APPResponse><return>"
					+ escape(reply) + "</return></getBNC_APPResponse></soap:Body></soap:Envelope>";
			send(ex, 200, "text/xml; charset=utf-8", env.getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void serveUpdate(HttpExchange ex) throws IOException {
		try {
			if (!ex.getRequestURI().getPath().equals("/update/app.apk")) {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bos);
			zip.putNextEntry(new ZipEntry("stand-in.txt"));
			zip.write(("update package of the web-service stand-in, version " + rows("version").get(0).get("version"))
					.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
			zip.close();
			send(ex, 200, "application/vnd.android.package-archive", bos.toByteArray());
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	// ---------------------------------------------------------------- request and reply

	/** Answers one request XML (as unwrapped from arg0) with the response XML. */
	public synchronized String handle(String requestXml) {
		Map<String, String> env = new HashMap<String, String>();
		Map<String, String> param = new HashMap<String, String>();
		String xml = requestXml == null ? "" : requestXml;
		int ps = xml.indexOf("<PARAM>");
		int pe = xml.lastIndexOf("</PARAM>");
		if (ps >= 0 && pe > ps) {
			scan(xml.substring(ps + 7, pe), param);
			xml = xml.substring(0, ps) + xml.substring(pe + 8);
		}
		scan(xml, env);
		if (ps < 0) {
			param.putAll(env); // no PARAM wrapper: the DTO's fields sit beside the envelope's
		}
		String code = get(env, "BAC060").trim().toUpperCase();
		if (code.equals("ZR0M002") || code.equals("ZR0M017") || code.equals("ZR0M021")) {
			param.clear(); // these builders resend a stale PARAM
		}
		Map<String, String> log = new LinkedHashMap<String, String>(env);
		for (Map.Entry<String, String> e : param.entrySet()) {
			log.put("PARAM." + e.getKey(), e.getValue());
		}
		list(received, code).add(log);

		Map<String, String> out = new LinkedHashMap<String, String>();
		for (String k : ENVELOPE) {
			if (!empty(env.get(k))) {
				out.put(k, env.get(k));
			}
		}
		String rc = "0000", msg = "成功", rs = null;
		try {
			rs = dispatch(code, env, param, out);
		} catch (Fail f) {
			rc = f.code;
			msg = f.getMessage();
		} catch (RuntimeException e) {
			rc = "9999";
			msg = "服务处理异常：" + e;
		}
		if (rc.equals("0000") && out.containsKey("RETURN_MSG")) {
			msg = out.remove("RETURN_MSG");
		}
		out.remove("RETURN_MSG");
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<RESPONSE>");
		sb.append("<RETURN_CODE>").append(rc).append("</RETURN_CODE>");
		sb.append("<RETURN_MSG>").append(escape(msg)).append("</RETURN_MSG>");
		for (Map.Entry<String, String> e : out.entrySet()) {
			sb.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey())
					.append('>');
		}
		if (rs != null && rc.equals("0000")) {
			sb.append("<RESULTSET>").append(rs).append("</RESULTSET>");
		}
		return sb.append("</RESPONSE>").toString();
	}

	/**
	 * Collects leaf elements TAG -> text (first one wins). The text up to the matching close tag is
	 * unescaped, as the app escapes the values it writes.
	 */
	private static void scan(String s, Map<String, String> into) {
		Matcher m = OPEN_TAG.matcher(s);
		int from = 0;
		while (from < s.length() && m.find(from)) {
			String tag = m.group(1);
			int close = s.indexOf("</" + tag + ">", m.end());
			if (close < 0) {
				from = m.end();
				continue;
			}
			String value = s.substring(m.end(), close);
			if (value.contains("</")) { // a container (REQUEST, ROW ...): look inside
				from = m.end();
				continue;
			}
			if (!into.containsKey(tag.toUpperCase())) {
				into.put(tag.toUpperCase(), unescape(value));
			}
			from = close + tag.length() + 3;
		}
	}

	private String dispatch(String code, Map<String, String> env, Map<String, String> p, Map<String, String> out) {
		if (code.equals("ZR0M001")) {
			return login(env, out);
		}
		if (code.equals("ZR0M003")) {
			return applyOperator(env, p, out);
		}
		Map<String, String> op = session(env);
		if (code.equals("ZR0M002")) {
			out.put("RETURN_MSG", "已退出登录");
			return null;
		} else if (code.equals("ZR0M004")) {
			if (!get(p, "BCE002").equals(op.get("password"))) {
				throw new Fail("1005", "原密码错误");
			}
			if (empty(p.get("PASSWORD"))) {
				throw new Fail("1006", "新密码不能为空");
			}
			op.put("password", p.get("PASSWORD"));
			store("ZR0M004", op, p);
			out.put("RETURN_MSG", "密码修改成功");
			return null;
		} else if (code.equals("ZR0M005") || code.equals("ZR0M006") || code.equals("ZR0M007")
				|| code.equals("ZR0M012")) {
			return submit(code, op, p, out);
		} else if (code.equals("ZR0M009") || code.equals("ZR0M010")) {
			return statistics(code, op, p);
		} else if (code.equals("ZR0M011")) {
			Map<String, String> v = new HashMap<String, String>(rows("version").get(0));
			v.put("url", baseUrl() + "/update/app.apk");
			return bean("Zr0m011OutDTO", v);
		} else if (code.equals("ZR0M014")) {
			List<Map<String, String>> docs = new ArrayList<Map<String, String>>();
			for (Map<String, String> d : rows("document")) {
				if (empty(p.get("BZR029")) || p.get("BZR029").equals(d.get("bzr029"))) {
					docs.add(d);
				}
			}
			sort(docs, "aae036", true);
			return paged("Zr0m014OutDTO", "Zr0m01415OutListDTO", new HashMap<String, String>(), docs, p);
		} else if (code.equals("ZR0M015")) {
			Map<String, String> d = find("document", "baz011", get(p, "BAZ011"));
			if (d == null) {
				throw new Fail("1021", "消息不存在");
			}
			return resultset("Zr0m015OutDTO", new HashMap<String, String>(), "Zr0m01415OutListDTO",
					Collections.singletonList(d));
		} else if (code.equals("ZR0M016")) {
			if (empty(p.get("CONTENT"))) {
				throw new Fail("1007", "反馈内容不能为空");
			}
			store("ZR0M016", op, p);
			out.put("RETURN_MSG", "感谢您的反馈");
			return null;
		} else if (code.equals("ZR0M017")) {
			return resultset("ZR0M017OutDTO", new HashMap<String, String>(), "ZR0M017OutListDTO", rows("region"));
		} else if (code.equals("ZR0M018")) {
			Map<String, String> reg = find("registration", "aac002", get(p, "AAC002").toUpperCase());
			Map<String, String> v = reg == null ? new HashMap<String, String>() : new HashMap<String, String>(reg);
			v.put("bzr140", reg == null ? "0" : "1");
			return bean("Zr0m018OutDTO", v);
		} else if (code.equals("ZR0M020")) {
			// address, post code and e-mail as sent (may be cleared); name and mobile only when given
			for (String k : new String[] { "AAE006", "AAE007", "AAE159" }) {
				if (p.containsKey(k)) {
					op.put(k.toLowerCase(), p.get(k));
				}
			}
			for (String k : new String[] { "AAE004", "AAE005" }) {
				if (!empty(p.get(k))) {
					op.put(k.toLowerCase(), p.get(k));
				}
			}
			store("ZR0M020", op, p);
			out.put("RETURN_MSG", "个人信息修改成功");
			return null;
		} else if (code.startsWith("ZR0M02")) {
			return tasks(code, op, p, out);
		} else if (code.equals("ZR0Q001")) {
			return findPerson(env, p, out);
		} else if (code.startsWith("ZR0Q")) {
			return personRecords(code, p);
		} else if (code.equals("ZR0B008") || code.equals("ZR0B009")) {
			return quote(code.equals("ZR0B009"), p);
		}
		throw new Fail("9001", "不支持的业务编号：" + code);
	}

	/** The operator of a post-login request: USERNAME and BCE002 of the envelope must match. */
	private Map<String, String> session(Map<String, String> env) {
		Map<String, String> op = find("operator", "username", env.get("USERNAME"));
		if (op == null || !"1".equals(op.get("status")) || !get(env, "BCE002").equals(op.get("password"))) {
			throw new Fail("1002", "登录信息已失效，请重新登录");
		}
		return op;
	}

	private String login(Map<String, String> env, Map<String, String> out) {
		Map<String, String> op = find("operator", "username", env.get("USERNAME"));
		if (op == null || !get(env, "BCE002").equals(op.get("password"))) {
			throw new Fail("1001", "用户名或密码错误");
		}
		if (!"1".equals(op.get("status"))) {
			throw new Fail("1003", "账号正在审核中，请审核通过后再登录");
		}
		out.put("USERNAME", op.get("username"));
		out.put("BCE002", op.get("password"));
		out.put("REQUEST_SN", "SN" + format("yyyyMMddHHmmss", System.currentTimeMillis()) + (++serial));
		out.put("AAB301", op.get("areacode"));
		out.put("AREACODE", op.get("areacode"));
		out.put("BTUTYPE", empty(env.get("BTUTYPE")) ? "3" : env.get("BTUTYPE"));
		out.put("RETURN_MSG", "登录成功");
		Map<String, String> v = new HashMap<String, String>(op);
		v.remove("password");
		v.remove("status");
		v.put("bce003", get(env, "BCE003"));
		return bean("Zr0m001OutDTO", v);
	}

	private String applyOperator(Map<String, String> env, Map<String, String> p, Map<String, String> out) {
		String u = get(p, "USERNAME");
		if (empty(u)) {
			throw new Fail("1011", "手机号码不能为空");
		}
		if (empty(p.get("BCE002"))) {
			throw new Fail("1012", "密码不能为空");
		}
		if (empty(p.get("AAC002"))) {
			throw new Fail("1013", "身份证号码不能为空");
		}
		if (find("operator", "username", u) != null) {
			throw new Fail("1004", "该手机号码已注册");
		}
		Map<String, String> op = lower(p);
		op.put("password", op.remove("bce002"));
		op.put("status", "0");
		if (empty(op.get("areacode"))) {
			op.put("areacode", get(env, "AREACODE"));
		}
		add("operator", op);
		store("ZR0M003", op, p);
		out.put("RETURN_MSG", "注册申请已提交，请等待审核");
		return null;
	}

	/** ZR0M005/6/7/12: checks the person and the uploaded files, stores the submission, puts the task under review. */
	private String submit(String code, Map<String, String> op, Map<String, String> p, Map<String, String> out) {
		Map<String, String> person = null;
		Map<String, String> task = null;
		if (code.equals("ZR0M005")) {
			if (empty(p.get("AAC002"))) {
				throw new Fail("4002", "身份证号码不能为空");
			}
			if (empty(p.get("AAC003"))) {
				throw new Fail("4003", "姓名不能为空");
			}
			if (!empty(p.get("BZR065"))) {
				task = find("task", "bzr065", p.get("BZR065").trim());
				if (task == null) {
					throw new Fail("3001", "任务不存在：" + p.get("BZR065"));
				}
			}
		} else {
			person = find("person", "aac001", p.get("AAC001"));
			if (person == null) {
				person = find("person", "aac002", get(p, "AAC002").toUpperCase());
			}
			if (person == null) {
				throw new Fail("2001", "未查询到该人员的参保信息");
			}
			if (code.equals("ZR0M006") && recs("benefit", person).isEmpty()) {
				throw new Fail("2009", "该人员未领取养老待遇，无需资格认证");
			}
			if (code.equals("ZR0M012") && empty(p.get("BZR041")) && empty(p.get("BZR042"))) {
				throw new Fail("4004", "未采集指纹模板");
			}
		}
		checkFiles(p);
		Map<String, String> s = store(code, op, p);
		if (person != null) {
			for (String k : new String[] { "aac001", "aac002", "aac003", "aaz500" }) {
				if (empty(s.get(k))) {
					s.put(k, person.get(k));
				}
			}
		}
		Map<String, String> hist = new HashMap<String, String>(s);
		add("submission", hist);
		if (code.equals("ZR0M005")) {
			Map<String, String> old = find("registration", "aac002", s.get("aac002").toUpperCase());
			if (old != null) {
				rows("registration").remove(old);
			}
			Map<String, String> reg = new HashMap<String, String>(s);
			reg.put("aac002", s.get("aac002").toUpperCase());
			add("registration", reg);
			if (task != null) {
				task.put("bzr069", "1");
				task.remove("bzr070");
			}
		} else if (code.equals("ZR0M012")) {
			person.put("bzr028", "1");
		}
		if (person != null) {
			// these requests carry no task id: the person's open task (待录入 or 未通过) of this business is done
			for (Map<String, String> t : select(rows("task"), "bzr068", code)) {
				String state = t.get("bzr069");
				if (person.get("aac002").equalsIgnoreCase(t.get("aac002")) && ("0".equals(state) || "3".equals(state))) {
					t.put("bzr069", "1");
					t.remove("bzr070");
					break;
				}
			}
		}
		out.put("RETURN_MSG", "提交成功");
		return null;
	}

	private void checkFiles(Map<String, String> p) {
		if (ftpRoot == null) {
			return;
		}
		String dir = get(p, "BZR060");
		int i = dir.indexOf("://");
		if (i >= 0) {
			int slash = dir.indexOf('/', i + 3);
			dir = slash < 0 ? "" : dir.substring(slash);
		}
		for (String k : FILE_FIELDS) {
			String name = p.get(k);
			if (!empty(name) && !new File(new File(ftpRoot, dir), name.trim()).isFile()) {
				throw new Fail("4001", "附件未上传: " + name.trim());
			}
		}
	}

	/** Keeps an accepted submission: its PARAM fields in lower case, the operator and the time. */
	private Map<String, String> store(String code, Map<String, String> op, Map<String, String> p) {
		Map<String, String> s = lower(p);
		s.remove("password");
		s.put("bac060", code);
		s.put("username", op.get("username"));
		long now = System.currentTimeMillis();
		s.put("_time", String.valueOf(now));
		s.put("aae036", format("yyyy-MM-dd HH:mm:ss", now));
		list(stored, code).add(new LinkedHashMap<String, String>(s));
		return s;
	}

	// ---------------------------------------------------------------- statistics and tasks

	/** ZR0M009 counts per business, ZR0M010 the submissions of one business; bzr030 0/1/2 = last 7/30/90 days. */
	private String statistics(String code, Map<String, String> op, Map<String, String> p) {
		long now = System.currentTimeMillis();
		String f = get(p, "BZR030");
		long from = f.equals("0") ? now - 7 * DAY : f.equals("1") ? now - 30 * DAY : f.equals("2") ? now - 90 * DAY : 0;
		long to = Long.MAX_VALUE;
		if (f.equals("3") || f.isEmpty()) {
			from = dayStart(p.get("AAE041"), 0);
			to = dayStart(p.get("AAE042"), Long.MAX_VALUE - DAY) + DAY;
		}
		List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : rows("submission")) {
			long t = Long.parseLong(s.get("_time"));
			if (op.get("username").equals(s.get("username")) && t >= from && t < to) {
				mine.add(s);
			}
		}
		if (code.equals("ZR0M009")) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (int i = 0; i < TYPES.length; i++) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("bac060", TYPES[i]);
				row.put("aaa103", TYPE_NAMES[i]);
				row.put("count", String.valueOf(count(mine, "bac060", TYPES[i])));
				list.add(row);
			}
			return resultset("Zr0m009OutDTO", new HashMap<String, String>(), "Zr0m009OutListDTO", list);
		}
		String type = get(p, "BAC060");
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : mine) {
			if (type.equals(s.get("bac060"))) {
				list.add(s);
			}
		}
		sort(list, "_time", true);
		Map<String, String> head = new HashMap<String, String>();
		head.put("bac060", type);
		head.put("aaa103", typeName(type));
		return paged("Zr0m010OutDTO", "Zr0m010OutListDTO", head, list, p);
	}

	/** ZR0M021-025: the task inbox within the operator's unit (tasks whose bab002 starts with it). */
	private String tasks(String code, Map<String, String> op, Map<String, String> p, Map<String, String> out) {
		String scope = get(op, "bab002");
		if (code.equals("ZR0M025")) {
			Map<String, String> t = find("task", "bzr065", get(p, "BZR065").trim());
			if (t == null) {
				throw new Fail("3001", "任务不存在：" + get(p, "BZR065"));
			}
			t.put("bzr069", empty(p.get("BZR069")) ? "4" : p.get("BZR069"));
			t.put("bzz003", get(p, "BZZ003"));
			t.put("aae013", get(p, "AAE013"));
			store("ZR0M025", op, p);
			out.put("RETURN_MSG", "反馈已提交");
			return null;
		}
		String unit = !empty(p.get("AAB301")) ? p.get("AAB301") : !empty(p.get("BAB002")) ? p.get("BAB002") : scope;
		if (code.equals("ZR0M024")) {
			unit = empty(p.get("BAB002")) ? scope : p.get("BAB002");
		}
		String type = get(p, "BZR068");
		List<Map<String, String>> ts = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : rows("task")) {
			if (get(t, "bab002").startsWith(unit) && (type.isEmpty() || type.equals(t.get("bzr068")))) {
				ts.add(t);
			}
		}
		if (code.equals("ZR0M021")) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (String ty : TYPES) {
				list.add(counts(select(ts, "bzr068", ty), "bzr068", ty));
			}
			return resultset("Zr0m021OutDTO", new HashMap<String, String>(), "Zr0m021OutListDTO", list);
		} else if (code.equals("ZR0M022")) {
			Map<String, List<Map<String, String>>> batches = new LinkedHashMap<String, List<Map<String, String>>>();
			for (Map<String, String> t : ts) {
				list(batches, get(t, "bzr071")).add(t);
			}
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map.Entry<String, List<Map<String, String>>> b : batches.entrySet()) {
				Map<String, String> row = counts(b.getValue(), "bzr071", b.getKey());
				Map<String, String> batch = find("batch", "bzr071", b.getKey());
				row.put("aae036", batch != null ? batch.get("aae036") : b.getValue().get(0).get("aae036"));
				list.add(row);
			}
			sort(list, "aae036", true);
			return paged("Zr0m022OutDTO", "Zr0m022OutListDTO", new HashMap<String, String>(), list, p);
		} else if (code.equals("ZR0M023")) {
			// An agency's (8 characters) own ZR0M005 list is its 待分配 row of the report: the tasks
			// not yet passed down to its communities, which are listed under their own codes.
			boolean own = type.equals("ZR0M005") && unit.length() == 8 && empty(p.get("AAB301"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : ts) {
				if ((!own || unit.equals(t.get("bab002")))
						&& (empty(p.get("BZR071")) || p.get("BZR071").equals(t.get("bzr071")))
						&& (empty(p.get("BZR069")) || p.get("BZR069").equals(t.get("bzr069")))
						&& get(t, "aac002").toUpperCase().contains(get(p, "AAC002").trim().toUpperCase())
						&& get(t, "aac003").contains(get(p, "AAC003").trim())) {
					list.add(t);
				}
			}
			Map<String, String> head = new HashMap<String, String>();
			for (String k : new String[] { "BZR068", "BZR071", "BZR069", "BAB002" }) {
				head.put(k.toLowerCase(), get(p, k));
			}
			return paged("Zr0m023OutDTO", "Zr0m023OutListDTO", head, list, p);
		}
		// ZR0M024: without a type one row per type for the unit, with a type one row per sub-unit
		// (the unit's own row holds the tasks not yet passed down).
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		if (type.isEmpty()) {
			for (String ty : TYPES) {
				Map<String, String> row = counts(select(ts, "bzr068", ty), "bzr068", ty);
				row.put("bab002", unit);
				row.put("aab301_cn", unitName(unit));
				list.add(row);
			}
		} else {
			int next = unit.length();
			for (int l : LEVELS) {
				if (l > unit.length()) {
					next = l;
					break;
				}
			}
			Map<String, List<Map<String, String>>> groups = new HashMap<String, List<Map<String, String>>>();
			Set<String> keys = new TreeSet<String>();
			for (Map<String, String> u : rows("unit")) {
				if (u.get("code").startsWith(unit) && u.get("code").length() == next) {
					keys.add(u.get("code"));
				}
			}
			for (Map<String, String> t : ts) {
				String b = t.get("bab002");
				String key = b.length() <= unit.length() ? unit : b.substring(0, Math.min(next, b.length()));
				keys.add(key);
				list(groups, key).add(t);
			}
			for (String key : keys) {
				List<Map<String, String>> g = groups.get(key);
				Map<String, String> row = counts(g == null ? new ArrayList<Map<String, String>>() : g, "bab002", key);
				row.put("bzr068", type);
				row.put("aab301_cn", unitName(key));
				StringBuilder users = new StringBuilder();
				for (Map<String, String> o : rows("operator")) {
					if (key.equals(o.get("bab002"))) {
						users.append(users.length() > 0 ? "," : "").append(o.get("username"));
					}
				}
				row.put("username", users.toString());
				list.add(row);
			}
		}
		return resultset("Zr0m024OutDTO", new HashMap<String, String>(), "Zr0m024OutListDTO", list);
	}

	/** A row with nums_0..nums_4 (tasks per state), counts and bec013 (number of people). */
	private static Map<String, String> counts(List<Map<String, String>> ts, String key, String value) {
		Map<String, String> row = new HashMap<String, String>();
		row.put(key, value);
		Set<String> people = new LinkedHashSet<String>();
		for (int s = 0; s <= 4; s++) {
			row.put("nums_" + s, String.valueOf(count(ts, "bzr069", String.valueOf(s))));
		}
		for (Map<String, String> t : ts) {
			people.add(get(t, "aac002"));
		}
		row.put("counts", String.valueOf(ts.size()));
		row.put("bec013", String.valueOf(people.size()));
		return row;
	}

	private String unitName(String code) {
		Map<String, String> u = find("unit", "code", code);
		return u != null ? u.get("name") : code;
	}

	private static String typeName(String code) {
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i].equals(code)) {
				return TYPE_NAMES[i];
			}
		}
		return code;
	}

	// ---------------------------------------------------------------- insured people

	/** ZR0Q001: by ID or card number within the envelope's region; the reply's BAE140 is the person's class. */
	private String findPerson(Map<String, String> env, Map<String, String> p, Map<String, String> out) {
		String key = get(p, "AAZ500").trim().toUpperCase();
		Map<String, String> person = null;
		for (Map<String, String> x : rows("person")) {
			if (!key.isEmpty() && (key.equals(get(x, "aac002").toUpperCase()) || key.equals(get(x, "aaz500").toUpperCase()))) {
				person = x;
			}
		}
		if (person == null) {
			throw new Fail("2001", "未查询到该人员的参保信息");
		}
		String region = get(env, "AAB301");
		if (!region.isEmpty() && !region.equals(person.get("aab301"))) {
			throw new Fail("2002", "该人员不在所选参保地区");
		}
		for (Map<String, String> r : rows("region")) {
			if (get(r, "aab301").equals(person.get("aab301")) && get(r, "bae140").equals(get(env, "BAE140"))
					&& "1".equals(r.get("bzr031")) && !get(p, "BKC016").equals(get(person, "bkc016"))) {
				throw new Fail("2003", "查询密码错误");
			}
		}
		out.put("AAB301", person.get("aab301"));
		out.put("BAE140", person.get("bae140"));
		out.put("RETURN_MSG", "查询成功");
		return bean("Zr0q001OutDTO", person);
	}

	/** ZR0Q002-012: the records of the person named by PARAM AAC001. */
	private String personRecords(String code, Map<String, String> p) {
		Map<String, String> person = person(p);
		Map<String, String> head = new HashMap<String, String>();
		for (String k : new String[] { "aac001", "aac002", "aac003", "aac999" }) {
			head.put(k, person.get(k));
		}
		String aae140 = get(p, "AAE140");
		if (code.equals("ZR0Q002")) {
			return bean("Zr0q002OutDTO", person);
		} else if (code.equals("ZR0Q003")) {
			return resultset("Zr0q003OutDTO", head, "Zr0q003OutListDTO", recs("insurance", person));
		} else if (code.equals("ZR0Q004") || code.equals("ZR0Q005") || code.equals("ZR0Q006")) {
			return paged("Zr0q456OutDTO", "Zr0q456OutListDTO", head, sorted(recs("payment", person), aae140, "aae003"), p);
		} else if (code.equals("ZR0Q007")) {
			return resultset("Zr0q007OutDTO", head, "Zr0q007OutListDTO", recs("balance", person));
		} else if (code.equals("ZR0Q008")) {
			return paged("Zr0q008OutDTO", "Zr0q008OutListDTO", head, sorted(recs("reimbursement", person), "", "aae209"), p);
		} else if (code.equals("ZR0Q009")) {
			return paged("Zr0q009OutDTO", "Zr0q009OutListDTO", head, sorted(recs("account", person), "", "aae209"), p);
		} else if (code.equals("ZR0Q010")) {
			return resultset("Zr0q010OutDTO", head, "Zr0q010OutListDTO", recs("benefit", person));
		} else if (code.equals("ZR0Q011")) {
			return paged("Zr0q011OutDTO", "Zr0q011OutListDTO", head, sorted(recs("payout", person), "", "aae002"), p);
		} else if (code.equals("ZR0Q012")) {
			return paged("Zr0q012OutDTO", "Zr0q012OutListDTO", head, sorted(recs("ledger", person), aae140, "aae001"), p);
		}
		throw new Fail("9001", "不支持的业务编号：" + code);
	}

	private Map<String, String> person(Map<String, String> p) {
		Map<String, String> person = find("person", "aac001", get(p, "AAC001").trim());
		if (person == null) {
			throw new Fail("2001", "未查询到该人员的参保信息");
		}
		return person;
	}

	/** Records of one insurance (all when aae140 is empty), newest first by the date field. */
	private static List<Map<String, String>> sorted(List<Map<String, String>> recs, String aae140, String dateField) {
		List<Map<String, String>> list = aae140.isEmpty() ? recs : select(recs, "aae140", aae140);
		sort(list, dateField, true);
		return list;
	}

	/**
	 * ZR0B008/ZR0B009, the amount due. Monthly schemes (11001/11002 staff pension at 20%, 31001 staff
	 * medical at 8% of the person's base) count the months not yet paid: 11001/31001 in year AAE001 (or
	 * AAE041..AAE042), 11002 from the insurance's start to last December. Resident pension (1500GT from
	 * the code table, or 150NN of the AAA044 enum) pays grade x 100 a year for: this year (T 0), the
	 * unpaid years since the start (T 1), or both (T 2). Resident medical (39001/39002/39101) pays the
	 * year's premium (350 for 2023, +20 a year); ZR0B009 does so for each household member not yet paid.
	 */
	private String quote(boolean family, Map<String, String> p) {
		Map<String, String> person = person(p);
		String aaa044 = get(p, "AAA044").trim();
		String aae140 = get(p, "AAE140").trim();
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		Map<String, String> ins = null;
		for (Map<String, String> r : recs("insurance", person)) {
			if (r.get("aae140").equals(aae140)) {
				ins = r;
			}
		}
		if (ins == null) {
			throw new Fail("2004", "该人员未参加该险种");
		}
		if ((aae140.equals("110") || aae140.equals("150")) && !recs("benefit", person).isEmpty()) {
			throw new Fail("2006", "该人员已领取养老待遇，无需缴费");
		}
		Set<String> paid = new TreeSet<String>();
		for (Map<String, String> r : select(recs("payment", person), "aae140", aae140)) {
			paid.add(r.get("aae003"));
		}
		int year = parseInt(p.get("AAE001"), aaa044.equals("39002") ? thisYear + 1 : thisYear);
		double base = parseDouble(person.get("aac084"));
		String start = get(ins, "aae030") + "00000000";
		Map<String, String> q = new HashMap<String, String>();
		for (String k : new String[] { "aac001", "aac002", "aac003", "aac999" }) {
			q.put(k, person.get(k));
		}
		q.put("aaa044", aaa044);
		q.put("aae140", aae140);
		q.put("aae001", String.valueOf(year));
		q.put("aaz224", "YW" + format("yyyyMMddHHmmss", System.currentTimeMillis()) + (++serial));
		q.put("bec998", q.get("aaz224") + "01");
		List<Map<String, String>> members = new ArrayList<Map<String, String>>();
		List<String> due = new ArrayList<String>();
		double amount;
		if (aaa044.equals("11001") || aaa044.equals("11002") || aaa044.equals("31001")) {
			double rate = aaa044.equals("31001") ? 0.08 : 0.20;
			String from = aaa044.equals("11002") ? start.substring(0, 6) : digits(p.get("AAE041"), year + "01");
			String to = aaa044.equals("11002") ? (thisYear - 1) + "12" : digits(p.get("AAE042"), year + "12");
			for (String m = from; m.compareTo(to) <= 0; m = nextMonth(m)) {
				if (!paid.contains(m)) {
					due.add(m);
				}
			}
			amount = base * rate * due.size();
			q.put("aac084", String.valueOf(base));
			q.put("aac085", String.valueOf(base));
			q.put("aae002", String.valueOf(due.size()));
			q.put("aae013", "缴费基数" + plain(base) + "元，费率" + plain(rate * 100) + "%，共" + due.size() + "个月");
		} else if (aaa044.matches("1500\\d\\d|150\\d\\d")) {
			int grade, kind;
			if (aaa044.length() == 6) {
				grade = Integer.parseInt(aaa044.substring(3, 5));
				kind = aaa044.charAt(5) - '0';
			} else {
				int n = Integer.parseInt(aaa044.substring(3)) - 1;
				grade = n / 3 + 1;
				kind = n % 3;
			}
			if (kind != 0) {
				for (int y = Integer.parseInt(start.substring(0, 4)); y < thisYear; y++) {
					if (!paid.contains(String.valueOf(y))) {
						due.add(String.valueOf(y));
					}
				}
			}
			if (kind != 1 && !paid.contains(String.valueOf(year))) {
				due.add(String.valueOf(year));
			}
			amount = grade * 100.0 * due.size();
			q.put("aac084", String.valueOf(grade * 100));
			q.put("aac085", "0");
			q.put("aae013", "档次" + grade + "，每年" + grade * 100 + "元，共" + due.size() + "年");
		} else if (aaa044.matches("39001|39002|3910[12]")) {
			double premium = year < 2023 ? 320 : 350 + 20 * (year - 2023);
			List<Map<String, String>> household = new ArrayList<Map<String, String>>();
			if (family) {
				if (!"1".equals(person.get("aac068"))) {
					throw new Fail("2007", "非户主不能办理家庭缴费");
				}
				for (Map<String, String> x : rows("person")) {
					if (x == person || (!empty(person.get("household")) && person.get("household").equals(x.get("household")))) {
						household.add(x);
					}
				}
			} else {
				household.add(person);
			}
			for (Map<String, String> x : household) {
				boolean insured = !select(recs("insurance", x), "aae140", aae140).isEmpty(), done = false;
				for (Map<String, String> r : select(recs("payment", x), "aae140", aae140)) {
					done |= String.valueOf(year).equals(r.get("aae003"));
				}
				if (insured && !done) {
					Map<String, String> m = new HashMap<String, String>();
					m.put("aac001", x.get("aac001"));
					m.put("aac002", x.get("aac002"));
					m.put("aac003", x.get("aac003"));
					m.put("aae019", String.valueOf(premium));
					members.add(m);
					due.add(String.valueOf(year));
				}
			}
			amount = premium * members.size();
			q.put("aac084", "0");
			q.put("aac085", "0");
			q.put("aae013", year + "年度个人缴费标准" + plain(premium) + "元/人，共" + members.size() + "人");
		} else {
			throw new Fail("2008", "不支持的缴费类型：" + aaa044);
		}
		if (due.isEmpty()) {
			throw new Fail("2005", "所选期间已缴费，无需缴费");
		}
		q.put("aae019", String.valueOf(amount));
		q.put("aae041", due.get(0));
		q.put("aae042", due.get(due.size() - 1));
		if (family) {
			return resultset("Zr0b009OutDTO", q, "Zr0b009OutListDTO", members);
		}
		return bean("Zr0b008OutDTO", q);
	}

	// ---------------------------------------------------------------- response XML

	/** The RESULTSET content of a DTO with a LIST of rows; never empty, so the app gets an object. */
	private String resultset(String dto, Map<String, String> head, String rowDto, List<Map<String, String>> rows) {
		StringBuilder sb = new StringBuilder(bean(dto, head));
		if (!rows.isEmpty()) {
			sb.append("<LIST>");
			for (Map<String, String> r : rows) {
				sb.append("<ROW>").append(bean(rowDto, r)).append("</ROW>");
			}
			sb.append("</LIST>");
		}
		if (sb.length() == 0) {
			sb.append("<TOTAL_COUNT>0</TOTAL_COUNT>"); // an empty RESULTSET would reach the app as null
		}
		return sb.toString();
	}

	/** One page (CURRENT_PAGE, PAGE_COUNT) with total_count and total_pages/total_page. */
	private String paged(String dto, String rowDto, Map<String, String> head, List<Map<String, String>> rows,
			Map<String, String> p) {
		int size = Math.max(1, parseInt(p.get("PAGE_COUNT"), 10));
		int page = Math.max(1, parseInt(p.get("CURRENT_PAGE"), 1));
		int total = rows.size();
		int pages = (total + size - 1) / size;
		head.put("total_count", String.valueOf(total));
		head.put("total_pages", String.valueOf(pages));
		head.put("total_page", String.valueOf(pages));
		int from = Math.min((page - 1) * size, total);
		return resultset(dto, head, rowDto, rows.subList(from, Math.min(from + size, total)));
	}

	/**
	 * The fields of the app's DTO class (and its superclass) that the values hold, as upper-case
	 * elements in the form the app's parser reads: digits for Integer/Long, plain decimals for Double,
	 * yyyy-MM-dd for Date. Without the class on the class path every value is written as text.
	 */
	private static String bean(String dto, Map<String, String> values) {
		StringBuilder sb = new StringBuilder();
		Class<?> c;
		try {
			c = Class.forName(DTO + dto);
		} catch (ClassNotFoundException e) {
			for (Map.Entry<String, String> v : values.entrySet()) {
				if (!v.getKey().startsWith("_") && !empty(v.getValue())) {
					element(sb, v.getKey(), clean(v.getValue()));
				}
			}
			return sb.toString();
		}
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				String v = values.get(f.getName().toLowerCase());
				if (Modifier.isStatic(f.getModifiers()) || empty(v)) {
					continue;
				}
				Class<?> t = f.getType();
				String text;
				if (t == String.class) {
					text = clean(v);
				} else if (t == Integer.class || t == int.class || t == Long.class || t == long.class || t == Short.class
						|| t == short.class) {
					text = v.trim().replaceAll("[^0-9]", "");
					text = v.trim().startsWith("-") ? "-" + text : text;
				} else if (t == Double.class || t == double.class || t == Float.class || t == float.class) {
					text = plain(Double.parseDouble(v.trim()));
				} else if (t == Date.class) {
					String d = v.trim().replaceAll("[^0-9]", "");
					text = d.length() >= 8 ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8) : null;
				} else {
					continue;
				}
				if (!empty(text)) {
					element(sb, f.getName(), text);
				}
			}
		}
		return sb.toString();
	}

	private static void element(StringBuilder sb, String name, String text) {
		String tag = name.toUpperCase();
		sb.append('<').append(tag).append('>').append(text).append("</").append(tag).append('>');
	}

	/** RESULTSET text is re-parsed by the app without escaping: keep &, < and > out of it. */
	private static String clean(String v) {
		return v.replace("&", "＆").replace("<", "＜").replace(">", "＞");
	}

	private static String plain(double d) {
		return new BigDecimal(String.valueOf(d)).stripTrailingZeros().toPlainString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String unescape(String s) {
		Matcher m = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|lt|gt|amp|quot|apos);").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String e = m.group(1);
			String r = e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("amp") ? "&" : e.equals("quot") ? "\""
					: e.equals("apos") ? "'" : new String(Character.toChars(e.startsWith("#x")
							? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
			m.appendReplacement(sb, Matcher.quoteReplacement(r));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	// ---------------------------------------------------------------- small helpers

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String get(Map<String, String> m, String k) {
		String v = m.get(k);
		return v == null ? "" : v;
	}

	private static Map<String, String> lower(Map<String, String> m) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> e : m.entrySet()) {
			out.put(e.getKey().toLowerCase(), e.getValue());
		}
		return out;
	}

	private static <T> List<T> list(Map<String, List<T>> m, String k) {
		List<T> l = m.get(k);
		if (l == null) {
			m.put(k, l = new ArrayList<T>());
		}
		return l;
	}

	private static List<Map<String, String>> select(List<Map<String, String>> rows, String field, String value) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rows) {
			if (value.equals(r.get(field))) {
				out.add(r);
			}
		}
		return out;
	}

	private static int count(List<Map<String, String>> rows, String field, String value) {
		return select(rows, field, value).size();
	}

	/** Sorts by a field, numbers by value (dates as digits), newest first when descending. */
	private static void sort(List<Map<String, String>> list, final String field, final boolean descending) {
		Collections.sort(list, new Comparator<Map<String, String>>() {
			public int compare(Map<String, String> a, Map<String, String> b) {
				String x = get(a, field).replaceAll("[^0-9]", ""), y = get(b, field).replaceAll("[^0-9]", "");
				int c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
				return descending ? -c : c;
			}
		});
	}

	private static int parseInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	private static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** yyyyMM from a yyyy-MM / yyyyMM value, or the default. */
	private static String digits(String s, String def) {
		String d = s == null ? "" : s.replaceAll("[^0-9]", "");
		return d.length() >= 6 ? d.substring(0, 6) : def;
	}

	private static String nextMonth(String yyyymm) {
		int y = Integer.parseInt(yyyymm.substring(0, 4)), m = Integer.parseInt(yyyymm.substring(4, 6)) + 1;
		return m > 12 ? (y + 1) + "01" : y + (m < 10 ? "0" : "") + m;
	}

	/** Midnight of a yyyy-MM-dd / yyyyMMdd day, or the default. */
	private static long dayStart(String s, long def) {
		String d = s == null ? "" : s.replaceAll("[^0-9]", "");
		if (d.length() < 8) {
			return def;
		}
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(d.substring(0, 8)).getTime();
		} catch (Exception e) {
			return def;
		}
	}

	private static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}
}

/*
 * Stand-in for the app's backend (which can't be had): the HTTP side. Serves every path the app
 * calls, on every host name (stubs/hosts maps them to this machine), http on 80 and https on 443.
 */
package com.bravario.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTP plumbing and routing of the backend stand-in. Paths are matched without case, GET and POST
 * alike; query and urlencoded form-body parameters are merged (the last value of a name wins).
 * Key store: system property {@code stubserver.keystore}, else stubs/server/server.p12, else the
 * JVM's {@code javax.net.ssl.trustStore}; password "changeit".
 */
public class StubServer {

	private static final State STATE = new State();
	private static final Map<String, Function<Map<String, String>, Map<String, Object>>> ROUTES = new HashMap<>();
	private static final Map<String, String> SCHEMES = new ConcurrentHashMap<>();
	private static boolean started;

	static {
		State s = STATE;
		route("/gameuser/login_do", s::login);
		route("/gameuser/verification", s::verification);
		route("/gameuser/reg_donew", s::register);
		route("/gameuser/upd_do", s::resetPassword);
		route("/gameindex/oenBorrow", s::featured);
		route("/gameindex/image", s::banners);
		route("/gameindex/integral", s::mall);
		route("/gameindex/detailsfigure", s::goodsDetail);
		route("/gameinvest/index", s::projects);
		route("/gameinvest/Project", s::projectText);
		route("/gameinvest/EdenProject", s::projectImages);
		route("/gameinvest/investment_money", s::investors);
		route("/gameinvest/repayment_schedule", s::schedule);
		route("/gameinvest/rongxmx", s::leaseText);
		route("/gameinvest/rongzix", s::leaseFinance);
		route("/gameinvest/ProjectRong", s::leaseImages);
		route("/gameinvest/transfer", s::transfers);
		route("/gameinvest/detail", s::transferDetail);
		route("/gameinvest/buy", s::buy);
		route("/gameinvest/hongsave", s::reservePacket);
		route("/gameinvest/shengyu", s::usablePackets);
		route("/gametou/hongbaozd", s::bestPacket);
		route("/gametou/investlease", s::invest);
		route("/gamemember/memberinvest", s::invest);
		route("/gamemember/passborrow", s::checkBidPassword);
		route("/gamemember/indexnew", s::overview);
		route("/gamemember/shiming", s::realNameStatus);
		route("/gamemember/bank", s::cardStatus);
		route("/gamemember/summary", s::summary);
		route("/gamemember/funds_management", s::funds);
		route("/gamemember/InvestmentDetails", s::running);
		route("/gamemember/huishou", s::recovered);
		route("/gamemember/trading", s::trading);
		route("/gamemember/msg", s::messages);
		route("/gamemember/msg_del", s::deleteMessages);
		route("/gamemember/hongbao", s::packets);
		route("/gamemember/integral", s::exchange);
		route("/gamemember/exchange_list", s::exchanges);
		route("/gamemember/yqcount", s::inviteCounts);
		route("/gamemember/yqjl", s::inviteRewards);
		route("/gamemember/suggest", s::suggest);
		route("/gamemember/certification", s::certify);
		route("/gamesina/binding", s::openAccount);
		route("/gamemember/bank_card", s::banks);
		route("/gamemember/economize", s::provinces);
		route("/gamemember/town", s::cities);
		route("/gamesina/binding_cardnew", s::bindCard);
		route("/gamesina/bing_do_ticketnew", s::confirmCard);
		route("/gamesina/unbundling", s::unbind);
		route("/gamemember/chongxianjin", s::rechargeInfo);
		route("/gamesina/moneymmcharge", s::rechargeOrder);
		route("/gamesina/change_do_ticket", s::rechargeConfirm);
		route("/gamebank/Rechargeing", s::withdrawCard);
		route("/gamebank/txsendphone", s::withdrawCode);
		route("/gamesina/withdraw", s::withdraw);
		route("/gamemember/hkfy", s::calendarMonth);
		route("/gamemember/hkfyd", s::calendarDay);
	}

	private static void route(String path, Function<Map<String, String>, Map<String, Object>> f) {
		ROUTES.put(path.toLowerCase(Locale.ROOT), f);
	}

	/** The server's state, for tests that set up a situation directly. */
	public static State state() {
		return STATE;
	}

	/** The scheme ("http" or "https") the latest request for the path came by, or null: what the app sends unencrypted. */
	public static String scheme(String path) {
		return SCHEMES.get(path.toLowerCase(Locale.ROOT));
	}

	/** Starts http on port 80 and https on 443 on daemon threads; later calls do nothing. */
	public static synchronized void start() {
		if (started) return;
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			for (HttpServer s : new HttpServer[] {http, https}) {
				s.createContext("/", StubServer::handle);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stub-server");
					t.setDaemon(true);
					return t;
				}));
			}
			// the dispatcher threads inherit the daemon flag of the thread that starts them
			Thread starter = new Thread(() -> {
				http.start();
				https.start();
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
			started = true;
		} catch (Exception e) {
			throw new IllegalStateException("backend stand-in could not start on ports 80/443", e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend stand-in: http :80, https :443");
		Thread.currentThread().join();
	}

	private static SSLContext sslContext() throws Exception {
		String path = System.getProperty("stubserver.keystore");
		if (path == null) path = new File("stubs/server/server.p12").exists() ? "stubs/server/server.p12" : System.getProperty("javax.net.ssl.trustStore");
		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(path)) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(kmf.getKeyManagers(), null, null);
		return c;
	}

	// ------------------------------------------------------------------ requests

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath(), lower = URLDecoder.decode(path, "UTF-8").toLowerCase(Locale.ROOT);
			SCHEMES.put(lower, ex instanceof HttpsExchange ? "https" : "http");
			Map<String, String> p = new LinkedHashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			parseBody(ex, p);
			String answer;
			synchronized (STATE) {
				answer = STATE.answers.remove(lower);
			}
			if (answer != null) {
				send(ex, Integer.parseInt(answer.substring(0, 3)), "text/html; charset=utf-8", answer.substring(4).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Function<Map<String, String>, Map<String, Object>> f = ROUTES.get(lower);
			if (f != null) {
				Map<String, Object> reply;
				synchronized (STATE) {
					reply = f.apply(p);
				}
				send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
				return;
			}
			String page;
			synchronized (STATE) {
				page = STATE.html(lower);
			}
			if (page != null) send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
			else if (lower.matches(".*\\.(png|jpe?g|gif)$")) send(ex, 200, "image/png", png(lower));
			else send(ex, 404, "application/json; charset=utf-8",
					json(State.fail("1004", "no such path: " + path)).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8",
					json(State.fail("1004", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parse(String query, Map<String, String> p) throws IOException {
		if (query == null) return;
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
			p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	/** Reads the form body (application/x-www-form-urlencoded, as every client sends it). */
	private static void parseBody(HttpExchange ex, Map<String, String> p) throws IOException {
		parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim(), p);
	}

	// ------------------------------------------------------------------ JSON and images

	/** Writes maps, lists, strings, numbers and booleans as JSON (numbers as plain numerals). */
	static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		write(o, sb);
		return sb.toString();
	}

	private static void write(Object o, StringBuilder sb) {
		if (o == null) sb.append("null");
		else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>)o).entrySet()) {
				if (!first) sb.append(',');
				first = false;
				write(String.valueOf(e.getKey()), sb);
				sb.append(':');
				write(e.getValue(), sb);
			}
			sb.append('}');
		} else if (o instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object x : (List<?>)o) {
				if (!first) sb.append(',');
				first = false;
				write(x, sb);
			}
			sb.append(']');
		} else if (o instanceof java.math.BigDecimal) sb.append(((java.math.BigDecimal)o).toPlainString());
		else if (o instanceof Number || o instanceof Boolean) sb.append(o);
		else {
			sb.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') sb.append('\\').append(c);
				else if (c == '\n') sb.append("\\n");
				else if (c < 0x20) sb.append(String.format("\\u%04x", (int)c));
				else sb.append(c);
			}
			sb.append('"');
		}
	}

	/** A small one-colour PNG (colour from the path), so each image URL shows something. */
	static byte[] png(String path) throws IOException {
		int w = 160, h = 100, rgb = path.hashCode() & 0x7f7f7f | 0x404040;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < h; y++) {
				z.write(0);
				for (int x = 0; x < w; x++) {
					z.write(rgb >> 16);
					z.write(rgb >> 8);
					z.write(rgb);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte)0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, (byte)w, 0, 0, 0, (byte)h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int32(out, data.length);
		out.write(t);
		out.write(data);
		int32(out, crc.getValue());
	}

	private static void int32(ByteArrayOutputStream out, long v) {
		out.write((int)(v >> 24));
		out.write((int)(v >> 16));
		out.write((int)(v >> 8));
		out.write((int)v);
	}
}

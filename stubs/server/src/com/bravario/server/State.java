/*
 * Stand-in for the app's backend (which can't be had): the data and the rules behind every answer.
 * Everything lives in memory, seeded at start; every reply is computed from it.
 */
package com.bravario.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * In-memory state of the backend stand-in: users, projects, investments, transfers, red packets,
 * messages, goods, catalogues. One method a path; each takes the merged request parameters and
 * returns the reply object {code, message, data}. Callers synchronize on the instance.
 */
public class State {

	static final String IMG = "m.service.example/img/";
	static final int PAGE = 10;
	static final BigDecimal ZERO = BigDecimal.ZERO, HUNDRED = new BigDecimal(100);
	static final ZoneId ZONE = ZoneId.systemDefault();
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	/** The red packets every new user gets; their sum (three digits) goes into the welcome text. */
	static final int[][] WELCOME = {{100, 10000}, {50, 5000}, {20, 2000}, {18, 1000}};

	static class User {
		String uid, phone, pass, referrer, from, realName, idcard, pending;
		boolean opened;
		Card card;
		int points;
		long time;
		BigDecimal balance = ZERO, recharged = ZERO, withdrawn = ZERO, rewards = ZERO;
	}

	static class Card {
		String cid, bankName, bankCode, account, phone, province, city;
	}

	static class Project {
		String id, type, name, status, password, repayment, purpose, pledge;
		int months;
		BigDecimal rate, money, has = ZERO;
		long time, openTime, fullTime;
	}

	static class Invest {
		String id, pid, uid, firstUid, mark;
		BigDecimal capital, cash;
		long time;
		boolean bought;
		/** Repayments on days after from (a purchase) and up to until (a sale) belong to this holder. */
		LocalDate from, until;
	}

	static class Transfer {
		String id, investId, seller, buyer;
		BigDecimal price;
		long time;
	}

	static class Packet {
		String id, uid, status = "0"; // 0 unused, 1 reserved, 2 used
		BigDecimal money, small;
		long start, end;
	}

	static class Msg {
		String id, uid, heading, text, status = "0";
		long time;
	}

	static class Goods {
		String id, name, desc;
		int jifen, stock;
	}

	static class Exchange {
		String uid, goodsId, sjr, addr, phone, status = "0";
		int nums, points;
		long time;
	}

	/** A money-log row, an invitation reward, a feedback, or a pending SMS ticket. */
	static class Row {
		String uid, info, code, account, bankCode, phone, province, city, friend;
		BigDecimal money, base;
		long time;
		boolean done;
	}

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Project> projects = new LinkedHashMap<>();
	final Map<String, Invest> invests = new LinkedHashMap<>();
	final Map<String, Transfer> transfers = new LinkedHashMap<>();
	final Map<String, Packet> packets = new LinkedHashMap<>();
	final Map<String, Msg> messages = new LinkedHashMap<>();
	final Map<String, Goods> goods = new LinkedHashMap<>();
	final Map<String, Row> tickets = new LinkedHashMap<>();
	final Map<String, String> smsCodes = new LinkedHashMap<>();
	/** Answers set by tests: path (lower case) to "status body", each taken by the next request to it. */
	final Map<String, String> answers = new LinkedHashMap<>();
	final List<Exchange> exchanges = new ArrayList<>();
	final List<Row> trades = new ArrayList<>(), rewards = new ArrayList<>(), feedback = new ArrayList<>();
	final List<String[]> banners = new ArrayList<>(), banks = new ArrayList<>(), regions = new ArrayList<>();
	final Random random = new Random();
	int seq = 1000, userSeq = 10000;
	String lastCode = "";

	State() {
		seed();
	}

	// ------------------------------------------------------------------ seed

	private void seed() {
		long now = now();
		String[][] b = {{"ICBC", "工商银行"}, {"ABC", "农业银行"}, {"BOC", "中国银行"}, {"CCB", "建设银行"},
				{"CMB", "招商银行"}, {"COMM", "交通银行"}};
		for (String[] x : b) banks.add(x);
		String[][] r = {{"1", "0", "北京"}, {"2", "0", "上海"}, {"3", "0", "广东"}, {"4", "0", "浙江"}, {"5", "0", "江苏"},
				{"101", "1", "北京市"}, {"201", "2", "上海市"}, {"301", "3", "广州"}, {"302", "3", "深圳"}, {"303", "3", "东莞"},
				{"401", "4", "杭州"}, {"402", "4", "宁波"}, {"403", "4", "温州"}, {"501", "5", "南京"}, {"502", "5", "苏州"}};
		for (String[] x : r) regions.add(x);
		banners.add(new String[] {"banner1", "新手专享", "注册即送188元红包，首次投资再享积分奖励。"});
		banners.add(new String[] {"banner2", "邀请有礼", "邀请好友注册投资，按好友投资额的1%获得奖励。"});
		banners.add(new String[] {"banner3", "积分商城", "投资每10元得1积分，积分可兑换商城礼品。"});
		goods("移动电源", "10000毫安移动电源，小巧便携。", 500, 20);
		goods("保温杯", "不锈钢保温杯，容量450毫升。", 300, 10);
		goods("10元话费", "全国通用话费充值卡，面值10元。", 100, 100);
		goods("晴雨伞", "折叠晴雨两用伞。", 200, 0);
		User a = newUser("13900000001", "123456", null), c = newUser("13900000002", "123456", null);
		setRealName(a.uid, "张明", "110101198001011234");
		setRealName(c.uid, "李华", "310101198502022345");
		bindCard(a.uid, "ICBC", "6222020200001234", a.phone);
		bindCard(c.uid, "CCB", "6227000000005678", c.phone);
		setBalance(a.uid, "50000");
		setBalance(c.uid, "20000");
		// id, type, name, months, rate, money, has, status, password, days since full (-1: not full)
		Object[][] p = {
				{"1", "5", "房产抵押贷A001", 6, "12", 500000, 225000, "2", "", -1},
				{"2", "5", "车辆抵押贷A002", 3, "10", 200000, 0, "2", "8888", -1},
				{"3", "5", "房产抵押贷A003", 12, "13", 300000, 300000, "4", "", 2},
				{"4", "5", "房产抵押贷A004", 6, "11", 400000, 400000, "6", "", 62},
				{"5", "5", "房产抵押贷A005", 3, "10.5", 150000, 150000, "7", "", 155},
				{"6", "5", "商铺抵押贷A006", 9, "12.5", 100000, 20000, "2", "", -1},
				{"11", "10", "设备融资租赁B001", 6, "11", 800000, 320000, "2", "", -1},
				{"12", "10", "车辆融资租赁B002", 12, "12", 600000, 0, "2", "6666", -1},
				{"13", "10", "设备融资租赁B003", 6, "11.5", 350000, 350000, "4", "", 1},
				{"14", "10", "医疗设备租赁B004", 12, "12", 500000, 500000, "6", "", 95},
				{"15", "10", "工程机械租赁B005", 6, "10", 200000, 200000, "7", "", 245}};
		String[] purposes = {"企业流动资金周转", "采购原材料", "扩大经营规模"};
		for (Object[] x : p) {
			Project q = new Project();
			q.id = (String)x[0];
			q.type = (String)x[1];
			q.name = (String)x[2];
			q.months = (Integer)x[3];
			q.rate = new BigDecimal((String)x[4]);
			q.money = new BigDecimal((Integer)x[5]);
			q.status = (String)x[7];
			q.password = (String)x[8];
			q.repayment = "按月付息,到期还本";
			q.purpose = purposes[Integer.parseInt(q.id) % 3];
			q.pledge = q.type.equals("5") ? "借款人名下房产一套" : "租赁设备所有权";
			int days = (Integer)x[9];
			q.fullTime = days < 0 ? 0 : now - days * 86400L;
			q.time = (days < 0 ? now : q.fullTime) - 5 * 86400L;
			q.openTime = q.time + 86400;
			projects.put(q.id, q);
			int has = (Integer)x[6];
			if (has > 0) {
				String first = newInvest(q, a, new BigDecimal(10000), q.openTime + 3600).id;
				newInvest(q, c, new BigDecimal(has - 10000), q.openTime + 7200);
				if (q.status.equals("4") || q.status.equals("6")) addTransfer(first, "9900");
			}
		}
	}

	private void goods(String name, String desc, int jifen, int stock) {
		Goods g = new Goods();
		g.id = String.valueOf(goods.size() + 1);
		g.name = name;
		g.desc = desc;
		g.jifen = jifen;
		g.stock = stock;
		goods.put(g.id, g);
	}

	// ------------------------------------------------------------------ set-up methods for tests

	/** Creates a user as registration does (welcome red packets and message); returns the uid. */
	public synchronized String addUser(String phone, String password, String referrerUid) {
		return newUser(phone, password, referrerUid).uid;
	}

	User newUser(String phone, String password, String referrerUid) {
		User u = new User();
		u.uid = String.valueOf(++userSeq);
		u.phone = phone;
		u.pass = password;
		u.referrer = referrerUid;
		u.time = now();
		users.put(u.uid, u);
		for (int[] w : WELCOME) addRedPacket(u.uid, String.valueOf(w[0]), String.valueOf(w[1]));
		addMessage(u.uid, "注册成功", "欢迎注册，" + welcomeTotal() + "元红包已放入您的账户。");
		return u;
	}

	/** The uid of the user with this phone, or null. */
	public synchronized String uidOf(String phone) {
		for (User u : users.values()) if (u.phone.equals(phone)) return u.uid;
		return null;
	}

	/** Gives a user a real name and ID number and opens the payment account. */
	public synchronized void setRealName(String uid, String name, String idcard) {
		User u = users.get(uid);
		u.realName = name;
		u.idcard = idcard;
		u.opened = true;
	}

	/** Binds a bank card (bank code as in the bank list); returns its cid. */
	public synchronized String bindCard(String uid, String bankCode, String account, String phone) {
		Card c = new Card();
		c.cid = next();
		c.bankCode = bankCode;
		c.bankName = bankName(bankCode);
		c.account = account;
		c.phone = phone;
		c.province = "";
		c.city = "";
		users.get(uid).card = c;
		return c.cid;
	}

	/** Sets the available balance. */
	public synchronized void setBalance(String uid, String amount) {
		users.get(uid).balance = money(amount);
	}

	/** The available balance, e.g. "1000.00". */
	public synchronized String balance(String uid) {
		return m(users.get(uid).balance);
	}

	/** Sets the points. */
	public synchronized void setPoints(String uid, int points) {
		users.get(uid).points = points;
	}

	/** Adds a message; returns its id. */
	public synchronized String addMessage(String uid, String heading, String text) {
		Msg x = new Msg();
		x.id = next();
		x.uid = uid;
		x.heading = heading;
		x.text = text;
		x.time = now();
		messages.put(x.id, x);
		return x.id;
	}

	/** Adds an unused red packet worth money, usable from an investment of small; returns its id. */
	public synchronized String addRedPacket(String uid, String money, String small) {
		Packet k = new Packet();
		k.id = next();
		k.uid = uid;
		k.money = money(money);
		k.small = money(small);
		k.start = now();
		k.end = k.start + 30 * 86400L;
		packets.put(k.id, k);
		return k.id;
	}

	/** Puts an investment on the transfer market at this price; returns the transfer id. */
	public synchronized String addTransfer(String investId, String price) {
		Transfer t = new Transfer();
		t.id = next();
		t.investId = investId;
		t.seller = invests.get(investId).uid;
		t.price = money(price);
		t.time = now();
		transfers.put(t.id, t);
		return t.id;
	}

	/**
	 * Gives the user an investment of capital in the project, made when it opened (the project's
	 * figures stay), and puts it on the transfer market at this price; returns the transfer id.
	 */
	public synchronized String addTransfer(String uid, String projectId, String capital, String price) {
		Project q = projects.get(projectId);
		Invest v = new Invest();
		v.id = next();
		v.pid = q.id;
		v.uid = v.firstUid = uid;
		v.capital = v.cash = money(capital);
		v.time = q.openTime + 3600;
		v.mark = "APP";
		invests.put(v.id, v);
		return addTransfer(v.id, price);
	}

	/** The last SMS code issued (registration, reset, card binding, recharge, withdrawal). */
	public synchronized String lastCode() {
		return lastCode;
	}

	/** The next request to the path (lower case) gets this status and body instead of its route's answer. */
	public synchronized void answerNext(String path, int status, String body) {
		answers.put(path, status + " " + body);
	}

	/** Sets when a project opens for investing (its can_auto_time, epoch seconds). */
	public synchronized void setOpenTime(String pid, long seconds) {
		projects.get(pid).openTime = seconds;
	}

	// ------------------------------------------------------------------ helpers

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static LocalDate date(long s) {
		return Instant.ofEpochSecond(s).atZone(ZONE).toLocalDate();
	}

	static long sec(LocalDate d) {
		return d.atStartOfDay(ZONE).toEpochSecond();
	}

	static String day(long s) {
		return DAY.format(date(s));
	}

	static String time(long s) {
		return TIME.format(Instant.ofEpochSecond(s).atZone(ZONE));
	}

	String next() {
		return String.valueOf(++seq);
	}

	String code() {
		lastCode = String.format("%06d", random.nextInt(1000000));
		return lastCode;
	}

	/** A decimal from text, or null. */
	static BigDecimal money(String s) {
		try {
			return s == null ? null : new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Money with two decimals. */
	static String m(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** A plain numeral without trailing zeros ("275000", "12.5"). */
	static String n(BigDecimal v) {
		return v.stripTrailingZeros().toPlainString();
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String mask(String phone) {
		return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> o = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) o.put((String)kv[i], kv[i + 1]);
		return o;
	}

	static Map<String, Object> reply(String code, String message, Object data) {
		return obj("code", code, "message", message, "data", data);
	}

	static Map<String, Object> ok(Object data) {
		return reply("1000", "成功", data);
	}

	static Map<String, Object> fail(String code, String message) {
		return reply(code, message, obj());
	}

	static <T> List<T> page(List<T> all, String page) {
		int p;
		try {
			p = Math.max(1, Integer.parseInt(page.trim()));
		} catch (Exception e) {
			p = 1;
		}
		int from = Math.min(all.size(), (p - 1) * PAGE);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
	}

	String bankName(String code) {
		for (String[] b : banks) if (b[0].equalsIgnoreCase(code)) return b[1];
		return null;
	}

	User user(Map<String, String> p, String key) {
		String id = p.get(key);
		return id == null ? null : users.get(id.trim());
	}

	static Map<String, Object> noUser() {
		return fail("1001", "用户不存在,请重新登录");
	}

	/** A project by id, or by a transfer id (the project of the transferred investment). */
	Project project(String id) {
		if (id == null) return null;
		Project q = projects.get(id.trim());
		Transfer t = q == null ? transfers.get(id.trim()) : null;
		return t == null ? q : projects.get(invests.get(t.investId).pid);
	}

	List<Invest> investsOf(Predicate<Invest> f) {
		List<Invest> l = new ArrayList<>();
		for (Invest v : invests.values()) if (f.test(v)) l.add(v);
		return l;
	}

	static <T> List<T> newestFirst(List<T> l) {
		Collections.reverse(l);
		return l;
	}

	Invest newInvest(Project q, User u, BigDecimal capital, long time) {
		Invest v = new Invest();
		v.id = next();
		v.pid = q.id;
		v.uid = u.uid;
		v.firstUid = u.uid;
		v.capital = capital;
		v.cash = capital;
		v.time = time;
		v.mark = "APP";
		invests.put(v.id, v);
		q.has = q.has.add(capital);
		return v;
	}

	void trade(String uid, BigDecimal money, String info) {
		Row r = new Row();
		r.uid = uid;
		r.money = money;
		r.info = info;
		r.time = now();
		trades.add(r);
	}

	BigDecimal sheng(Project q) {
		return q.money.subtract(q.has);
	}

	int progress(Project q) {
		return q.has.multiply(HUNDRED).divide(q.money, 0, RoundingMode.DOWN).intValue();
	}

	/** Date of repayment k (1..months) of an investment: monthly from the day the project filled. */
	LocalDate payDate(Invest v, int k) {
		Project q = projects.get(v.pid);
		return date(q.fullTime > 0 ? q.fullTime : v.time).plusMonths(k);
	}

	BigDecimal monthly(Invest v) {
		Project q = projects.get(v.pid);
		return v.capital.multiply(q.rate).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
	}

	/** Whether repayment k goes to the investment's holder (not to an earlier or later one). */
	boolean held(Invest v, int k) {
		LocalDate d = payDate(v, k);
		return (v.from == null || d.isAfter(v.from)) && (v.until == null || !d.isAfter(v.until));
	}

	/** Figures of an investment: {received capital, received interest, due capital, due interest, periods left}. */
	BigDecimal[] figures(Invest v) {
		Project q = projects.get(v.pid);
		LocalDate today = LocalDate.now(ZONE);
		BigDecimal[] f = {ZERO, ZERO, ZERO, ZERO, ZERO};
		for (int k = 1; k <= q.months; k++) {
			if (!held(v, k)) continue;
			boolean paid = !payDate(v, k).isAfter(today);
			int i = paid ? 0 : 2;
			if (k == q.months) f[i] = f[i].add(v.capital);
			f[i + 1] = f[i + 1].add(monthly(v));
			if (!paid) f[4] = f[4].add(BigDecimal.ONE);
		}
		return f;
	}

	/** Amount the user receives on the given day. */
	BigDecimal dueOn(User u, LocalDate d) {
		BigDecimal sum = ZERO;
		for (Invest v : investsOf(v -> v.uid.equals(u.uid))) {
			int months = projects.get(v.pid).months;
			for (int k = 1; k <= months; k++)
				if (held(v, k) && payDate(v, k).equals(d)) sum = sum.add(monthly(v)).add(k == months ? v.capital : ZERO);
		}
		return sum;
	}

	/** {frozen cash, pending capital, pending interest, received interest, invested capital}. */
	BigDecimal[] totals(User u) {
		BigDecimal[] t = {ZERO, ZERO, ZERO, ZERO, ZERO};
		for (Invest v : investsOf(v -> v.uid.equals(u.uid))) {
			BigDecimal[] f = figures(v);
			t[3] = t[3].add(f[1]);
			t[4] = t[4].add(v.capital);
			if (projects.get(v.pid).status.equals("2")) t[0] = t[0].add(v.cash);
			else {
				t[1] = t[1].add(f[2]);
				t[2] = t[2].add(f[3]);
			}
		}
		return t;
	}

	String welcomeTotal() {
		int s = 0;
		for (int[] w : WELCOME) s += w[0];
		return String.valueOf(s);
	}

	// ------------------------------------------------------------------ users

	public Map<String, Object> verification(Map<String, String> p) {
		String phone = p.getOrDefault("user_name", "").trim(), verify = p.getOrDefault("verify", "1");
		if (!phone.matches("1[3-8]\\d{9}")) return fail("1001", "手机号码格式不正确");
		boolean known = uidOf(phone) != null;
		if (verify.equals("1") && known) return fail("1002", "该手机号码已注册");
		if (!verify.equals("1") && !known) return fail("1001", "该手机号码未注册");
		String c = code();
		smsCodes.put(verify + ":" + phone, c);
		return reply("1000", "验证码已发送", obj("yzm", c));
	}

	public Map<String, Object> register(Map<String, String> p) {
		String phone = p.getOrDefault("user_name", "").trim(), pass = p.getOrDefault("user_pass", "");
		String tjr = p.getOrDefault("tjr", "").trim(), yzm = p.getOrDefault("yzm", "").trim();
		if (!phone.matches("1[3-8]\\d{9}")) return fail("1001", "手机号码格式不正确");
		if (uidOf(phone) != null) return fail("1002", "该手机号码已注册");
		if (!yzm.equals(smsCodes.get("1:" + phone))) return fail("1001", "验证码错误");
		if (pass.length() < 6) return fail("1003", "密码最少为六位");
		String ref = null;
		if (!tjr.isEmpty()) {
			ref = users.containsKey(tjr) ? tjr : uidOf(tjr);
			if (ref == null) return fail("1004", "推荐人不存在");
		}
		smsCodes.remove("1:" + phone);
		User u = newUser(phone, pass, ref);
		u.from = p.get("regist_from");
		return reply("1000", "注册成功", obj("con", "恭喜注册成功获得" + welcomeTotal() + "元红包"));
	}

	public Map<String, Object> login(Map<String, String> p) {
		String uid = uidOf(p.getOrDefault("user_name", "").trim());
		if (uid == null) return fail("1001", "该用户不存在");
		User u = users.get(uid);
		if (!u.pass.equals(p.get("user_pass"))) return fail("1002", "密码错误");
		Map<String, Object> r = reply("1000", "登录成功", obj("uid", u.uid));
		r.put("integral", String.valueOf(u.points));
		return r;
	}

	public Map<String, Object> resetPassword(Map<String, String> p) {
		String phone = p.getOrDefault("user_name", "").trim(), pass = p.getOrDefault("user_pass", "");
		String verify = p.getOrDefault("verify", "").trim();
		if (phone.isEmpty() || pass.isEmpty() || verify.isEmpty()) return fail("1003", "填写的信息不能为空");
		String uid = uidOf(phone);
		if (uid == null) return fail("1004", "没有此用户");
		if (!verify.equals(smsCodes.get("2:" + phone))) return fail("1002", "验证码错误");
		if (pass.length() < 6) return fail("1001", "密码最少为六位");
		smsCodes.remove("2:" + phone);
		users.get(uid).pass = pass;
		return reply("1000", "密码修改成功", obj());
	}

	public Map<String, Object> certify(Map<String, String> p) {
		User u = user(p, "id");
		if (u == null) return noUser();
		String name = p.getOrDefault("real_name", "").trim(), card = p.getOrDefault("idcard", "").trim().toUpperCase();
		if (name.isEmpty() || card.isEmpty()) return fail("1003", "姓名和身份证号不能为空");
		if (u.realName != null) return fail("1004", "您已通过实名认证");
		if (!card.matches("\\d{17}[\\dX]")) return fail("1002", "身份证号码格式不正确");
		for (User o : users.values()) if (card.equals(o.idcard)) return fail("1001", "该身份证号码已被使用");
		u.realName = name;
		u.idcard = card;
		return reply("1000", "实名认证成功", obj());
	}

	public Map<String, Object> openAccount(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		if (u.realName == null) return fail("1002", "请先完成实名认证");
		u.opened = true;
		return reply("1000", "开户成功", obj());
	}

	public Map<String, Object> realNameStatus(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", new ArrayList<>());
		if (u.realName == null) return reply("1002", "未实名认证", new ArrayList<>());
		return ok(Collections.singletonList(obj("real_name", u.realName, "idcard", u.idcard)));
	}

	public Map<String, Object> cardStatus(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", new ArrayList<>());
		if (u.card == null) return reply("1002", "未绑定银行卡", new ArrayList<>());
		Card c = u.card;
		String num = c.account.substring(0, 4) + "********" + c.account.substring(c.account.length() - 4);
		return ok(Collections.singletonList(obj("name", c.bankName, "num", num, "cid", c.cid)));
	}

	public Map<String, Object> overview(Map<String, String> p) {
		User u = user(p, "id");
		if (u == null) return noUser();
		BigDecimal[] t = totals(u);
		BigDecimal all = u.balance.add(t[0]).add(t[1]).add(t[2]);
		return ok(obj("user_name", u.phone, "real_name", u.realName == null ? "" : u.realName,
				"total_amount", m(u.balance), "altogether", m(all), "zonge", m(t[3].add(u.rewards)),
				"money_freeze", m(t[0]), "shiming", u.realName == null ? "0" : "1", "bank", u.card == null ? "0" : "1"));
	}

	public Map<String, Object> summary(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		BigDecimal[] t = totals(u);
		BigDecimal pending = t[1].add(t[2]);
		return ok(obj("avail", m(u.balance), "total_amount", m(pending), "frost", m(t[0]),
				"total_money", m(u.balance.add(t[0]).add(pending)), "interest_pay", m(t[2]), "interest", m(t[3]),
				"withdraw_fee", m(t[4]), "ireward", m(u.rewards), "accruing_amounts", m(t[2]),
				"payonline", m(u.recharged), "withdraw", m(u.withdrawn)));
	}

	public Map<String, Object> funds(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		BigDecimal[] s = {ZERO, ZERO, ZERO};
		for (Invest v : investsOf(v -> v.uid.equals(u.uid))) {
			if (figures(v)[4].signum() == 0) continue;
			int i = v.bought ? 2 : projects.get(v.pid).type.equals("5") ? 0 : 1;
			s[i] = s[i].add(v.capital);
		}
		return ok(obj("total_amount", m(u.balance), "money_freeze", m(totals(u)[0]), "di", m(s[0]),
				"rong", m(s[1]), "bond", m(s[2])));
	}

	public Map<String, Object> trading(Map<String, String> p) {
		User u = user(p, "id");
		if (u == null) return reply("1001", "用户不存在,请重新登录", new ArrayList<>());
		List<Object> l = new ArrayList<>();
		for (Row r : newestFirst(rowsOf(trades, u.uid)))
			l.add(obj("add_time", time(r.time), "affect_money", m(r.money), "info", r.info));
		return ok(page(l, p.getOrDefault("nowpage", "1")));
	}

	static List<Row> rowsOf(List<Row> rows, String uid) {
		List<Row> l = new ArrayList<>();
		for (Row r : rows) if (r.uid.equals(uid)) l.add(r);
		return l;
	}

	// ------------------------------------------------------------------ home, projects

	Map<String, Object> item(Project q) {
		return obj("id", q.id, "borrow_name", q.name, "borrow_type", q.type, "borrow_duration", String.valueOf(q.months),
				"borrow_money", n(q.money), "borrow_interest_rate", n(q.rate), "borrow_status", q.status,
				"has_borrow", n(q.has), "can_auto_time", String.valueOf(q.openTime), "progress", String.valueOf(progress(q)),
				"sheng", n(sheng(q)), "need", n(sheng(q)), "password", q.password,
				"payment_time", day(q.fullTime > 0 ? q.fullTime : now()) + "起按月付息", "repayment_type", q.repayment);
	}

	public Map<String, Object> featured(Map<String, String> p) {
		Project f = projects.values().iterator().next();
		for (Project q : projects.values())
			if (q.status.equals("2") && q.password.isEmpty()) {
				f = q;
				break;
			}
		return ok(item(f));
	}

	public Map<String, Object> banners(Map<String, String> p) {
		List<Object> l = new ArrayList<>();
		for (String[] b : banners) l.add(obj("img", IMG + b[0] + ".png", "url", "m.service.example/page/" + b[0]));
		return ok(l);
	}

	/** Open projects first, then full, repaying and finished ones; ten a page. */
	public Map<String, Object> projects(Map<String, String> p) {
		String type = p.getOrDefault("borrow_type", "5").trim();
		List<Object> l = new ArrayList<>();
		for (String s : new String[] {"2", "4", "6", "7"})
			for (Project q : projects.values()) if (q.type.equals(type) && q.status.equals(s)) l.add(item(q));
		return ok(page(l, p.getOrDefault("start", "1")));
	}

	public Map<String, Object> projectText(Map<String, String> p) {
		Project q = project(p.get("id"));
		if (q == null) return fail("1001", "项目不存在");
		return ok(obj("jkms", "借款人以" + q.pledge + "作抵押，申请借款" + n(q.money) + "元，期限" + q.months + "个月，年化利率"
						+ n(q.rate) + "%。",
				"fkss", "抵押物经第三方评估机构评估并办理抵押登记，" + q.pledge + "评估价值不低于借款金额的1.5倍。",
				"zjyt", q.purpose, "hkly", "借款人经营收入；到期未还时处置抵押物还款。"));
	}

	public Map<String, Object> leaseText(Map<String, String> p) {
		Project q = project(p.get("id"));
		if (q == null) return fail("1001", "项目不存在");
		return ok(obj("Borrowing_describe", "承租人申请融资" + n(q.money) + "元，期限" + q.months + "个月，年化利率" + n(q.rate) + "%。",
				"Purpose", q.purpose, "repayingsource", "承租人按月支付的租金。", "involved_appeal", "无涉诉记录。",
				"classic_range", "设备租赁、销售及维修。", "due_diligence", "已实地核查承租人经营场所及" + q.pledge + "。"));
	}

	public Map<String, Object> leaseFinance(Map<String, String> p) {
		Project q = project(p.get("id"));
		if (q == null) return fail("1001", "项目不存在");
		return ok(obj("assess", "承租人经营稳定，" + q.pledge + "价值覆盖融资金额。", "fengkong", "出租人回购担保，" + q.pledge + "登记在出租人名下。",
				"information", "融资金额" + n(q.money) + "元，已融" + n(q.has) + "元，剩余" + n(sheng(q)) + "元。",
				"jiekuan_speak", "资金用于" + q.purpose + "，按月付息，到期还本。"));
	}

	List<String> images(Project q, String kind) {
		List<String> l = new ArrayList<>();
		for (int i = 1; i <= 2; i++) l.add("http://" + IMG + "p" + q.id + "_" + kind + i + ".png");
		return l;
	}

	public Map<String, Object> projectImages(Map<String, String> p) {
		Project q = project(p.get("id"));
		if (q == null) return fail("1001", "项目不存在");
		return ok(obj("hetong", images(q, "hetong"), "xmzl", images(q, "xmzl")));
	}

	public Map<String, Object> leaseImages(Map<String, String> p) {
		Project q = project(p.get("id"));
		if (q == null) return fail("1001", "项目不存在");
		List<Object> h = new ArrayList<>(), x = new ArrayList<>();
		for (String s : images(q, "hetong")) h.add(obj("url1", s));
		for (String s : images(q, "xmzl")) x.add(obj("url", s));
		return ok(obj("hetong", h, "xmzl", x));
	}

	/** Investors of a project, oldest first (the app reverses the list). */
	public Map<String, Object> investors(Map<String, String> p) {
		Project q = project(p.get("borrow_id"));
		if (q == null) return reply("1001", "项目不存在", new ArrayList<>());
		List<Object> l = new ArrayList<>();
		for (Invest v : investsOf(v -> v.pid.equals(q.id) && !v.bought))
			l.add(obj("investor_capital", n(v.capital), "user_name", mask(users.get(v.firstUid).phone), "add_time",
					time(v.time), "mark", v.mark));
		return ok(l);
	}

	public Map<String, Object> schedule(Map<String, String> p) {
		Project q = project(p.get("id"));
		if (q == null) return reply("1001", "项目不存在", new ArrayList<>());
		LocalDate start = date(q.fullTime > 0 ? q.fullTime : now());
		BigDecimal interest = q.money.multiply(q.rate).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
		List<Object> l = new ArrayList<>();
		for (int k = 1; k <= q.months; k++) {
			String d = DAY.format(start.plusMonths(k));
			l.add(obj("repayment_time", d, "repayment_type", "利息", "repayment_money", m(interest)));
			if (k == q.months) l.add(obj("repayment_time", d, "repayment_type", "本金", "repayment_money", m(q.money)));
		}
		return ok(l);
	}

	public Map<String, Object> checkBidPassword(Map<String, String> p) {
		Project q = project(p.get("id"));
		if (q == null) return fail("1001", "项目不存在");
		if (!q.password.isEmpty() && !q.password.equals(p.getOrDefault("password", "").trim()))
			return fail("1001", "约标密码错误");
		return reply("1000", "约标密码正确", obj());
	}

	// ------------------------------------------------------------------ red packets, investing

	boolean usable(Packet k, String uid) {
		return k.uid.equals(uid) && k.status.equals("0") && k.end >= now();
	}

	/** The most valuable usable packet whose minimum the typed amount reaches; data [] when none. */
	public Map<String, Object> bestPacket(Map<String, String> p) {
		User u = user(p, "uid");
		BigDecimal amount = money(p.get("money"));
		Packet best = null;
		if (u != null && amount != null)
			for (Packet k : packets.values())
				if (usable(k, u.uid) && k.small.compareTo(amount) <= 0 && (best == null || k.money.compareTo(best.money) > 0))
					best = k;
		if (best == null) return reply("1001", "没有可用的红包", new ArrayList<>());
		return ok(obj("id", best.id, "money", n(best.money), "small", n(best.small)));
	}

	/** Usable packets (at most five, the app re-sends page 1 for "more"). */
	public Map<String, Object> usablePackets(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", obj("hongbaolist", new ArrayList<>()));
		List<Object> l = new ArrayList<>();
		for (Packet k : packets.values())
			if (usable(k, u.uid) && l.size() < 5)
				l.add(obj("id", k.id, "money", m(k.money), "small", n(k.small), "title", "投资满" + n(k.small) + "元可用",
						"type", "1", "start", day(k.start), "end", day(k.end)));
		return ok(obj("hongbaolist", l));
	}

	public Map<String, Object> packets(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", new ArrayList<>());
		List<Object> l = new ArrayList<>();
		for (Packet k : packets.values())
			if (usable(k, u.uid))
				l.add(obj("id", k.id, "money", m(k.money), "small", n(k.small), "condition", "投资满" + n(k.small) + "元可用",
						"start_date", day(k.start), "end_date", day(k.end)));
		return ok(page(l, p.getOrDefault("nowpage", "1")));
	}

	/** Reserves a packet for the user's next investment. */
	public Map<String, Object> reservePacket(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		Packet k = packets.get(p.getOrDefault("id", "").trim());
		if (k == null || !usable(k, u.uid)) return fail("1001", "该红包不可用");
		release(u);
		k.status = "1";
		u.pending = k.id;
		return reply("1000", "红包已锁定", obj());
	}

	void release(User u) {
		Packet k = u.pending == null ? null : packets.get(u.pending);
		if (k != null && k.status.equals("1")) k.status = "0";
		u.pending = null;
	}

	/** Both invest paths: cash part "money" plus the reserved red packet make the principal. */
	public Map<String, Object> invest(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		Map<String, Object> r = investChecked(u, p);
		if (!"1000".equals(r.get("code"))) release(u);
		return r;
	}

	private Map<String, Object> investChecked(User u, Map<String, String> p) {
		Project q = projects.get(p.getOrDefault("borrow_id", "").trim());
		BigDecimal cash = money(p.get("money"));
		if (q == null) return fail("1001", "项目不存在");
		if (u.realName == null) return fail("1002", "请先完成实名认证");
		if (!q.status.equals("2") || sheng(q).signum() <= 0) return fail("1001", "该项目已满标");
		if (q.openTime > now()) return fail("1001", "该项目尚未开始");
		if (cash == null || cash.signum() <= 0) return fail("1001", "投资金额不正确");
		Packet k = u.pending == null ? null : packets.get(u.pending);
		BigDecimal principal = k == null ? cash : cash.add(k.money);
		if (principal.compareTo(new BigDecimal(50)) < 0) return fail("1001", "投资金额至少50元");
		if (principal.remainder(new BigDecimal(50)).signum() != 0) return fail("1001", "投资金额必须为50的整数倍");
		if (principal.compareTo(sheng(q)) > 0) return fail("1001", "投资金额大于剩余可投金额");
		if (k != null && principal.compareTo(k.small) < 0) return fail("1001", "使用该红包至少投资" + n(k.small) + "元");
		if (u.balance.compareTo(cash) < 0) return fail("1001", "您的余额不足，请充值后再投资");
		u.balance = u.balance.subtract(cash);
		Invest v = newInvest(q, u, principal, now());
		v.cash = cash;
		if (k != null) k.status = "2";
		u.pending = null;
		u.points += principal.intValue() / 10;
		trade(u.uid, cash.negate(), "投资" + q.name);
		if (sheng(q).signum() == 0) {
			q.status = "4";
			q.fullTime = now();
		}
		addMessage(u.uid, "投资成功", "您已成功投资" + q.name + " " + m(principal) + "元" + (k == null ? "" : "（含红包" + n(k.money) + "元）") + "。");
		User ref = u.referrer == null ? null : users.get(u.referrer);
		if (ref != null) {
			Row w = new Row();
			w.uid = ref.uid;
			w.friend = u.uid;
			w.base = principal;
			w.money = principal.divide(HUNDRED, 2, RoundingMode.HALF_UP);
			w.time = now();
			rewards.add(w);
			ref.balance = ref.balance.add(w.money);
			ref.rewards = ref.rewards.add(w.money);
			trade(ref.uid, w.money, "邀请奖励");
			addMessage(ref.uid, "邀请奖励", "您邀请的好友" + mask(u.phone) + "投资" + m(principal) + "元，您获得奖励" + m(w.money) + "元。");
		}
		return reply("1000", "投标成功", obj());
	}

	// ------------------------------------------------------------------ my investments, calendar

	public Map<String, Object> running(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", obj("recycle", new ArrayList<>()));
		List<Object> l = new ArrayList<>();
		for (Invest v : newestFirst(investsOf(v -> v.uid.equals(u.uid)))) {
			BigDecimal[] f = figures(v);
			if (f[4].signum() == 0) continue;
			Project q = projects.get(v.pid);
			BigDecimal interest = f[1].add(f[3]);
			l.add(obj("borrow_id", q.name, "user_name", q.name, "investor_interest", m(interest), "times", n(f[4]),
					"invest_time", time(v.time), "investor_capital", m(v.capital), "receive_capital", m(f[0]),
					"receive_interest", m(f[1]), "borrow_interest_rate", n(q.rate), "back", m(f[0].add(f[1])),
					"total", m(v.capital.add(interest))));
		}
		return ok(obj("recycle", page(l, p.getOrDefault("nowpage", "1"))));
	}

	public Map<String, Object> recovered(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", obj("bond", new ArrayList<>()));
		List<Object> l = new ArrayList<>();
		for (Invest v : newestFirst(investsOf(v -> v.uid.equals(u.uid)))) {
			BigDecimal[] f = figures(v);
			Project q = projects.get(v.pid);
			if (f[4].signum() == 0)
				l.add(obj("borrow_id", q.name, "times", String.valueOf(q.months), "receive_capital", m(f[0]),
						"receive_interest", m(f[1]), "borrow_interest_rate", n(q.rate)));
		}
		return ok(obj("bond", page(l, p.getOrDefault("nowpage", "1"))));
	}

	/** sjc: unix seconds or yyyy-MM-dd; null when neither. */
	static LocalDate sjc(String s) {
		try {
			return s.trim().matches("\\d+") ? date(Long.parseLong(s.trim())) : LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
		} catch (Exception e) {
			return null;
		}
	}

	public Map<String, Object> calendarMonth(Map<String, String> p) {
		User u = user(p, "uid");
		LocalDate d = sjc(p.getOrDefault("sjc", ""));
		if (u == null) return noUser();
		if (d == null) return fail("1001", "日期不正确");
		LocalDate today = LocalDate.now(ZONE);
		BigDecimal got = ZERO, due = ZERO;
		List<String> days = new ArrayList<>();
		for (LocalDate x = d.withDayOfMonth(1); x.getMonth() == d.getMonth(); x = x.plusDays(1)) {
			BigDecimal a = dueOn(u, x);
			if (a.signum() == 0) continue;
			days.add(String.valueOf(sec(x)));
			if (x.isAfter(today)) due = due.add(a);
			else got = got.add(a);
		}
		return ok(obj("dayinsert", m(dueOn(u, d)), "monthinsert", m(got), "monthinsertn", m(due), "sjca", days));
	}

	public Map<String, Object> calendarDay(Map<String, String> p) {
		User u = user(p, "uid");
		LocalDate d = sjc(p.getOrDefault("sjc", ""));
		if (u == null) return noUser();
		if (d == null) return fail("1001", "日期不正确");
		return ok(obj("dayinsert", m(dueOn(u, d))));
	}

	// ------------------------------------------------------------------ transfers

	boolean onSale(Transfer t) {
		return t.buyer == null;
	}

	public Map<String, Object> transfers(Map<String, String> p) {
		List<Object> l = new ArrayList<>();
		for (Transfer t : newestFirst(new ArrayList<>(transfers.values()))) {
			if (!onSale(t)) continue;
			Invest v = invests.get(t.investId);
			Project q = projects.get(v.pid);
			BigDecimal[] f = figures(v);
			l.add(obj("id", t.id, "debt_id", q.id, "invest_id", v.id, "investor_uid", t.seller, "transfer_price", m(t.price),
					"money", m(f[2]), "total_period", String.valueOf(q.months), "period", n(f[4]),
					"valid", day(t.time + 30 * 86400L), "status", "1", "deadline", DAY.format(payDate(v, q.months)),
					"borrow_name", q.name, "borrow_interest_rate", n(q.rate), "credits", "A",
					"user_name", mask(users.get(t.seller).phone), "accounts", m(f[2].add(f[3])), "interest", m(f[3])));
		}
		Map<String, Object> r = ok(page(l, p.getOrDefault("nowpagea", "1")));
		r.put("count", String.valueOf((l.size() + PAGE - 1) / PAGE));
		return r;
	}

	public Map<String, Object> transferDetail(Map<String, String> p) {
		Transfer t = transfers.get(p.getOrDefault("id", "").trim());
		if (t == null) return fail("1001", "该债权不存在");
		Invest v = invests.get(t.investId);
		Project q = projects.get(v.pid);
		return ok(obj("info_one", obj("borrow_duration", String.valueOf(q.months), "add_time", day(v.time), "borrow_type", q.type),
				"info_two", Collections.singletonList(obj("repayment_type", q.repayment))));
	}

	public Map<String, Object> buy(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		String inv = p.getOrDefault("invest_id", "").trim();
		Transfer t = null;
		for (Transfer x : transfers.values()) if (x.investId.equals(inv) && onSale(x)) t = x;
		if (t == null) return fail("1001", "该债权已转让或不存在");
		if (t.seller.equals(u.uid)) return fail("1002", "您不能购买自己发布的债权!");
		if (u.realName == null) return fail("1001", "请先完成实名认证");
		if (u.balance.compareTo(t.price) < 0) return fail("1001", "您的余额不足，请充值后再购买");
		Invest v = invests.get(inv), w = new Invest();
		User s = users.get(t.seller);
		String name = projects.get(v.pid).name;
		u.balance = u.balance.subtract(t.price);
		s.balance = s.balance.add(t.price);
		// the buyer holds the repayments after today, the seller keeps those up to today
		w.id = next();
		w.pid = v.pid;
		w.uid = w.firstUid = u.uid;
		w.capital = v.capital;
		w.cash = t.price;
		w.time = now();
		w.mark = "APP";
		w.bought = true;
		w.from = v.until = LocalDate.now(ZONE);
		invests.put(w.id, w);
		t.buyer = u.uid;
		trade(u.uid, t.price.negate(), "购买债权" + name);
		trade(s.uid, t.price, "转让债权" + name);
		addMessage(u.uid, "购买成功", "您已成功购买债权" + name + "，支付" + m(t.price) + "元。");
		addMessage(s.uid, "转让成功", "您转让的债权" + name + "已售出，收到" + m(t.price) + "元。");
		return reply("1000", "购买成功", obj());
	}

	// ------------------------------------------------------------------ bank card, recharge, withdraw

	public Map<String, Object> banks(Map<String, String> p) {
		List<Object> l = new ArrayList<>();
		for (String[] b : banks) l.add(obj("bank_name", b[1], "bank_code", b[0]));
		return ok(l);
	}

	public Map<String, Object> provinces(Map<String, String> p) {
		return regionsOf("0");
	}

	public Map<String, Object> cities(Map<String, String> p) {
		return regionsOf(p.getOrDefault("id", "").trim());
	}

	Map<String, Object> regionsOf(String parent) {
		List<Object> l = new ArrayList<>();
		for (String[] r : regions) if (r[1].equals(parent)) l.add(obj("id", r[0], "parentid", r[1], "cityname", r[2]));
		return ok(l);
	}

	Row ticket(String uid) {
		Row t = new Row();
		t.uid = uid;
		t.code = code();
		t.time = now();
		tickets.put("T" + next(), t);
		return t;
	}

	String ticketId(Row t) {
		for (Map.Entry<String, Row> e : tickets.entrySet()) if (e.getValue() == t) return e.getKey();
		return null;
	}

	/** Step 1 of binding a card: a ticket and an SMS code (also in data.yzm: there is no SMS). */
	public Map<String, Object> bindCard(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		if (u.realName == null) return fail("1003", "请先完成实名认证");
		if (u.card != null) return fail("1003", "您已绑定银行卡，请先解绑");
		String account = p.getOrDefault("account", "").replace(" ", ""), phone = p.getOrDefault("user_phone", "").trim();
		if (!account.matches("\\d{12,19}")) return fail("1001", "银行卡号不正确");
		if (bankName(p.getOrDefault("bankname", "")) == null || !phone.matches("1[3-8]\\d{9}"))
			return fail("1002", "银行或手机号不正确");
		Row t = ticket(u.uid);
		t.account = account;
		t.bankCode = p.get("bankname").trim();
		t.phone = phone;
		t.province = p.getOrDefault("province", "");
		t.city = p.getOrDefault("city", "");
		return reply("1000", "验证码已发送", obj("ticket", ticketId(t), "yzm", t.code));
	}

	/** Step 2: the ticket names the user; the typed code must match. */
	public Map<String, Object> confirmCard(Map<String, String> p) {
		Row t = tickets.get(p.getOrDefault("ticket", "").trim());
		if (t == null || t.account == null || t.done) return fail("1001", "ticket无效,请重新获取验证码");
		if (!t.code.equals(p.getOrDefault("code", "").trim())) return fail("1002", "验证码错误");
		if (!t.account.equals(p.getOrDefault("bank_num", "").replace(" ", ""))) return fail("1003", "银行卡号与获取验证码时不一致");
		User u = users.get(t.uid);
		if (u.card != null) return fail("1003", "您已绑定银行卡");
		t.done = true;
		bindCard(u.uid, t.bankCode, t.account, t.phone);
		u.card.province = t.province;
		u.card.city = t.city;
		addMessage(u.uid, "绑卡成功", "您已成功绑定" + u.card.bankName + "尾号" + t.account.substring(t.account.length() - 4) + "的银行卡。");
		// the prompt points a user with unused red packets to them; none: empty
		BigDecimal unused = ZERO;
		for (Packet k : packets.values()) if (k.uid.equals(u.uid) && k.status.equals("0")) unused = unused.add(k.money);
		return reply("1000", "绑卡成功", obj("prompt", unused.signum() == 0 ? "" : "绑卡成功！您有" + n(unused) + "元红包待使用，快去投资吧"));
	}

	public Map<String, Object> unbind(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		if (u.card == null || !u.card.cid.equals(p.getOrDefault("cid", "").trim())) return fail("1001", "银行卡不存在");
		addMessage(u.uid, "解绑成功", "您已解绑" + u.card.bankName + "的银行卡。");
		u.card = null;
		return reply("1000", "解绑成功", obj());
	}

	public Map<String, Object> rechargeInfo(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		if (u.card == null) return fail("1002", "请先绑定银行卡");
		return ok(obj("cid", u.card.cid, "user_phone", u.card.phone, "avail", m(u.balance)));
	}

	/** Step 1 of a recharge: an order, a ticket and an SMS code (also in data.yzm). */
	public Map<String, Object> rechargeOrder(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		if (u.card == null || !u.card.cid.equals(p.getOrDefault("bank_id", "").trim())) return fail("1002", "请先绑定银行卡");
		BigDecimal money = money(p.get("money"));
		if (money == null || money.compareTo(new BigDecimal(2)) < 0 || money.compareTo(new BigDecimal(50000)) > 0)
			return fail("1003", "充值金额须在2元至50000元之间");
		Row t = ticket(u.uid);
		t.money = money;
		String order = "R" + next();
		t.info = order;
		return reply("1000", "验证码已发送", obj("order_no", order, "ticket", ticketId(t), "yzm", t.code));
	}

	/** Step 2: the order and ticket name the user; credits the balance. */
	public Map<String, Object> rechargeConfirm(Map<String, String> p) {
		Row t = tickets.get(p.getOrDefault("ticket", "").trim());
		if (t == null || t.money == null || !t.info.equals(p.getOrDefault("order_no", "").trim()))
			return fail("1001", "ticket无效");
		if (t.done) return fail("1001", "请求号重复");
		if (!t.code.equals(p.getOrDefault("code", "").trim())) return fail("1001", "验证码错误");
		t.done = true;
		User u = users.get(t.uid);
		u.balance = u.balance.add(t.money);
		u.recharged = u.recharged.add(t.money);
		trade(u.uid, t.money, "充值");
		addMessage(u.uid, "充值成功", "您已成功充值" + m(t.money) + "元。");
		return reply("1000", "充值成功", obj());
	}

	public Map<String, Object> withdrawCard(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		if (u.card == null) return fail("1002", "请先绑定银行卡");
		Card c = u.card;
		return ok(obj("bank_icon", "http://" + IMG + "bank_" + c.bankCode + ".png", "bank_name", c.bankName,
				"bank_num", c.account.substring(c.account.length() - 4), "bank_whole_num", c.account, "cid", c.cid));
	}

	public Map<String, Object> withdrawCode(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		if (u.card == null) return fail("1002", "请先绑定银行卡");
		String c = code();
		smsCodes.put("3:" + u.phone, c);
		return reply("1000", "验证码已发送", obj("yzm", c));
	}

	public Map<String, Object> withdraw(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		BigDecimal a = money(p.get("amount"));
		if (u.card == null) return fail("1003", "请先绑定银行卡");
		if (a == null || a.compareTo(new BigDecimal(50)) < 0 || a.compareTo(new BigDecimal(50000)) > 0)
			return fail("1002", "提现金额须在50元至50000元之间");
		if (u.balance.compareTo(a) < 0) return fail("1001", "余额不足");
		u.balance = u.balance.subtract(a);
		u.withdrawn = u.withdrawn.add(a);
		trade(u.uid, a.negate(), "提现");
		addMessage(u.uid, "提现成功", "您已成功提现" + m(a) + "元至尾号" + u.card.account.substring(u.card.account.length() - 4) + "的银行卡。");
		return reply("1000", "提现成功", obj());
	}

	// ------------------------------------------------------------------ messages, feedback, invitations

	public Map<String, Object> messages(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", new ArrayList<>());
		List<Object> l = new ArrayList<>();
		for (Msg x : newestFirst(new ArrayList<>(messages.values())))
			if (x.uid.equals(u.uid))
				l.add(obj("id", x.id, "send_time", time(x.time), "yue", x.heading, "title", x.text, "status", x.status));
		return ok(page(l, p.getOrDefault("nowpage", "1")));
	}

	/** With id: delete that message; else with uid: delete all of the user's messages. */
	public Map<String, Object> deleteMessages(Map<String, String> p) {
		if (!empty(p.get("id"))) {
			if (messages.remove(p.get("id").trim()) == null) return fail("1001", "删除失败");
			return reply("1000", "删除成功", obj());
		}
		User u = user(p, "uid");
		if (u == null) return fail("1001", "删除失败");
		messages.values().removeIf(x -> x.uid.equals(u.uid));
		return reply("1000", "删除成功", obj());
	}

	public Map<String, Object> suggest(Map<String, String> p) {
		if (empty(p.get("con"))) return fail("1001", "提交失败");
		Row r = new Row();
		r.uid = "";
		r.info = p.get("con").trim();
		r.phone = p.getOrDefault("call_phone", "");
		r.time = now();
		feedback.add(r);
		return reply("1000", "提交成功", obj());
	}

	List<User> friends(User u) {
		List<User> l = new ArrayList<>();
		for (User f : users.values()) if (u.uid.equals(f.referrer)) l.add(f);
		return l;
	}

	/** zhu registered, shi real-named, toucount invested friends; count invited friends, qian rewards. */
	public Map<String, Object> inviteCounts(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		int shi = 0, tou = 0;
		for (User f : friends(u)) {
			if (f.realName != null) shi++;
			if (!investsOf(v -> v.firstUid.equals(f.uid)).isEmpty()) tou++;
		}
		return ok(obj("zhu", String.valueOf(friends(u).size()), "shi", String.valueOf(shi), "toucount", String.valueOf(tou),
				"count", String.valueOf(friends(u).size()), "qian", m(u.rewards)));
	}

	public Map<String, Object> inviteRewards(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", new ArrayList<>());
		List<Object> l = new ArrayList<>();
		for (Row r : newestFirst(rowsOf(rewards, u.uid)))
			l.add(obj("add_time", time(r.time), "user_name", mask(users.get(r.friend).phone),
					"investor_capital", m(r.base), "reward", m(r.money)));
		return ok(page(l, p.getOrDefault("nowpage", "1")));
	}

	// ------------------------------------------------------------------ points mall

	public Map<String, Object> mall(Map<String, String> p) {
		User u = user(p, "uid");
		List<Object> l = new ArrayList<>(), b = new ArrayList<>();
		for (Goods g : goods.values())
			l.add(obj("id", g.id, "imgae", IMG + "goods" + g.id + ".png", "jifen", String.valueOf(g.jifen), "goods_name", g.name));
		for (String[] x : banners) b.add(obj("img", IMG + "mall_" + x[0] + ".png"));
		Map<String, Object> r = ok(l);
		r.put("integral", String.valueOf(u == null ? 0 : u.points));
		r.put("bank", b);
		return r;
	}

	public Map<String, Object> goodsDetail(Map<String, String> p) {
		Goods g = goods.get(p.getOrDefault("id", "").trim());
		if (g == null) return fail("1001", "商品不存在");
		Map<String, Object> r = ok(obj("goods_name", g.name, "desc", g.desc + "（剩余" + g.stock + "件）"));
		List<Object> b = new ArrayList<>();
		for (int i = 1; i <= 3; i++) b.add(obj("img", IMG + "goods" + g.id + "_" + i + ".png"));
		r.put("bank", b);
		return r;
	}

	public Map<String, Object> exchange(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return noUser();
		Goods g = goods.get(p.getOrDefault("goods_id", "").trim());
		if (g == null) return fail("1001", "商品不存在");
		int num;
		try {
			num = Integer.parseInt(p.getOrDefault("num", "").trim());
		} catch (NumberFormatException e) {
			num = 0;
		}
		if (num < 1 || num > 100) return fail("1001", "兑换数量须在1至100之间");
		if (empty(p.get("sjr")) || empty(p.get("xxdz")) || empty(p.get("phone"))) return fail("1001", "收货信息不能为空");
		if (g.stock < num) return fail("1003", "此积分商品已经兑换完毕");
		int cost = g.jifen * num;
		if (u.points < cost) return fail("1002", "您的积分已经不足，不能兑换");
		u.points -= cost;
		g.stock -= num;
		Exchange e = new Exchange();
		e.uid = u.uid;
		e.goodsId = g.id;
		e.nums = num;
		e.points = cost;
		e.time = now();
		e.sjr = p.get("sjr").trim();
		e.addr = p.get("xxdz").trim();
		e.phone = p.get("phone").trim();
		exchanges.add(e);
		addMessage(u.uid, "兑换成功", "您已使用" + cost + "积分兑换" + g.name + "×" + num + "，我们将尽快审核发货。");
		return reply("1000", "兑换成功", String.valueOf(u.points));
	}

	public Map<String, Object> exchanges(Map<String, String> p) {
		User u = user(p, "uid");
		if (u == null) return reply("1001", "用户不存在,请重新登录", new ArrayList<>());
		List<Object> l = new ArrayList<>();
		for (Exchange e : exchanges) {
			if (!e.uid.equals(u.uid)) continue;
			Goods g = goods.get(e.goodsId);
			l.add(0, obj("goods_name", g.name, "pic", IMG + "goods" + g.id + ".png", "nums", String.valueOf(e.nums),
					"balance", String.valueOf(e.points), "time", time(e.time), "status", e.status));
		}
		return ok(l);
	}

	// ------------------------------------------------------------------ pages

	/** Small HTML page for a path (agreements, banner pages), or null. */
	String html(String path) {
		String title = null, body = null;
		if (path.equals("/protocol/indexapp")) {
			title = "网站服务协议";
			body = "用户注册即表示同意本平台的服务条款。平台为借贷双方提供信息撮合服务，用户须提供真实身份信息并妥善保管账户密码。";
		} else if (path.equals("/home/invest/hetong")) {
			title = "借款协议";
			body = "出借人通过平台向借款人出借资金，借款人按约定的期限、利率与还款方式按月付息、到期还本。";
		} else if (path.equals("/invest/he")) {
			title = "投资协议";
			body = "投资人自愿投资平台发布的项目，认可项目信息并自行承担投资风险；收益按项目约定年化利率计算。";
		} else
			for (String[] b : banners)
				if (path.equals("/page/" + b[0])) {
					title = b[1];
					body = b[2];
				}
		return title == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
	}
}

// 服务器替身 (stand-in for the app's news server), plain JDK 17.
// 运行: java stubs/server/NewsServer.java [port] [data.txt]  (port 默认 8080, 0 = 任意空闲端口)
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;

public class NewsServer {
	static Map<String, List<Map<String, String>>> db = new HashMap<String, List<Map<String, String>>>();
	static String host;
	static String[] U = { "userId", "userName", "email", "level", "pushTagName" };

	public static void main(String[] a) throws Exception {
		Map<String, String[]> heads = new HashMap<String, String[]>();
		for (String l : Files.readAllLines(Paths.get(a.length > 1 ? a[1] : "stubs/server/data.txt"))) {
			String[] f = l.split("\t", -1), h = heads.get(f[0]);
			if (h == null) {
				heads.put(f[0], f); // 每类第一行为表头
				continue;
			}
			Map<String, String> m = new LinkedHashMap<String, String>();
			for (int i = 1; i < h.length; i++) m.put(h[i], i < f.length ? f[i] : "");
			t(f[0]).add(m);
		}
		HttpServer s = HttpServer.create(new InetSocketAddress(a.length > 0 ? Integer.parseInt(a[0]) : 8080), 0);
		s.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] b;
				if (ex.getRequestURI().getPath().startsWith("/img/")) {
					BufferedImage i = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
					for (int k = 0; k < 2400; k++) i.setRGB(k % 60, k / 60, 0x4682b4);
					ByteArrayOutputStream o = new ByteArrayOutputStream();
					ImageIO.write(i, "png", o);
					b = o.toByteArray();
					ex.getResponseHeaders().set("Content-Type", "image/png");
				} else {
					host = "http://" + ex.getRequestHeaders().getFirst("Host");
					Map<String, String> p = new HashMap<String, String>();
					for (String kv : new String(ex.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
						String[] x = kv.split("=", 2);
						if (x.length == 2) p.put(URLDecoder.decode(x[0], "UTF-8"), URLDecoder.decode(x[1], "UTF-8"));
					}
					Object[] r = act(p);
					b = ("{\"status\":" + r[0] + ",\"data\":" + j(r[1]) + "}").getBytes("UTF-8");
					ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				}
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			}
		});
		s.start();
		System.out.println("NewsServer listening on " + s.getAddress().getPort());
		System.out.flush();
	}

	static List<Map<String, String>> t(String k) {
		if (!db.containsKey(k)) db.put(k, new ArrayList<Map<String, String>>());
		return db.get(k);
	}

	static String v(Map<String, String> m, String k) {
		return m.getOrDefault(k, "");
	}

	static int n(Map<String, String> p, String k, int d) {
		return v(p, k).isEmpty() ? d : Integer.parseInt(v(p, k));
	}

	static Object[] r(int s, Object d) {
		return new Object[] { s, d };
	}

	static String next(String k, String c) {
		int n = 0;
		for (Map<String, String> x : t(k)) n = Math.max(n, Integer.parseInt(x.get(c)));
		return "" + (n + 1);
	}

	static Map<String, String> mk(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, String> user(String acc, String pw, String name, String email) {
		Map<String, String> m = mk("userId", next("user", "userId"), "account", acc, "password", pw, "userName", name, "email", email, "level", "1", "pushTagName", "");
		t("user").add(m);
		return m;
	}

	static Map<String, String> pick(Map<String, String> m, String... ks) {
		Map<String, String> o = new LinkedHashMap<String, String>();
		for (String k : ks) o.put(k, v(m, k));
		return o;
	}

	static List<Object> page(List<Object> l, int pi, int ps) {
		int f = Math.max(pi - 1, 0) * ps;
		return new ArrayList<Object>(l.subList(Math.min(f, l.size()), Math.min(f + ps, l.size())));
	}

	static Object[] act(Map<String, String> p) throws UnsupportedEncodingException {
		String c = v(p, "action"), acc = v(p, "account"), pw = v(p, "password"), uid = v(p, "userId"), mid = v(p, "mid"), key = v(p, "key");
		int pi = n(p, "pageIndex", 1), ps = n(p, "pageSize", 15);
		if (c.equals("user/ThirdPartyReg")) acc = v(p, "accountType") + ":" + v(p, "accountId");
		Map<String, String> u = null, me = null, m;
		for (Map<String, String> x : t("user")) {
			if (!acc.isEmpty() && (acc.equals(x.get("account")) || acc.equals(x.get("email")))) u = x;
			if (uid.equals(x.get("userId"))) me = x;
		}
		List<Object> o = new ArrayList<Object>();
		switch (c) {
		case "user/login":
			return u != null && pw.equals(u.get("password")) ? r(2002, pick(u, U)) : r(400, "账号或密码错误");
		case "user/register":
			if (u != null) return r(400, "该账号已注册");
			return r(2002, pick(user(acc, pw, acc, acc.contains("@") ? acc : ""), U));
		case "user/resetPwd":
			if (u == null) return r(400, "该账号未注册");
			u.put("password", pw);
			return r(200, "密码修改成功");
		case "user/forgetPwd":
			return u != null ? r(200, "重置密码邮件已发送至" + acc) : r(400, "该邮箱未注册");
		case "user/ThirdPartyReg":
			if (v(p, "accountId").isEmpty() || v(p, "name").isEmpty()) return r(400, "第三方账号信息不完整");
			if (u == null) u = user(acc, "", v(p, "name"), "");
			// data 为 JSON 文本字符串
			return r(2002, j(mk("USER_ID", u.get("userId"), "USER_NAME", u.get("userName"), "USER_EMAIL", u.get("email"), "USER_LEVEL", u.get("level"))));
		case "News/getTopNewslist":
			pi = 1;
		case "News/getNewslist":
		case "News/getMyNewslist":
			for (Map<String, String> x : t("news")) {
				String xu = x.get("userId"), xm = x.get("mid");
				if (c.contains("My") ? !uid.isEmpty() && uid.equals(xu) && (mid.isEmpty() || mid.equals(xm)) : mid.equals(xm) && (c.contains("Top") ? "1".equals(x.get("top")) : xu.isEmpty() || xu.equals("0"))) {
					m = new LinkedHashMap<String, String>(x);
					m.remove("content");
					o.add(m);
				}
			}
			return r(200, page(o, pi, ps));
		case "News/upload":
			if (me == null) return r(400, "请先登录");
			t("news").add(mk("id", next("news", "id"), "mid", mid, "top", "0", "userId", uid, "newsType", "100001", "title", v(p, "title"), "description", "", "imgUrl", "", "videoUrl", "",
					"clickNum", "0", "content", "<p>" + v(p, "content") + "</p>", "publisDate", java.time.LocalDate.now().toString(), "source", me.get("userName")));
			return r(200, "上传成功");
		case "News/getNewsDetail":
			for (Map<String, String> x : t("news")) if (x.get("id").equals(v(p, "newsId"))) {
				x.put("clickNum", "" + (Integer.parseInt(x.get("clickNum")) + 1));
				m = pick(x, "id", "title", "publisDate", "source", "moduleType", "description", "clickNum");
				if (m.get("moduleType").isEmpty()) m.put("moduleType", "0");
				m.put("shortUrl", "{host}/news/" + x.get("id"));
				m.put("content", URLEncoder.encode(x.get("content").replace("{host}", host), "UTF-8"));
				return r(200, m);
			}
			return r(400, "新闻不存在");
		case "opinion/list":
			for (Map<String, String> x : t("opinion")) if (x.get("title").contains(key) || x.get("content").contains(key)) o.add(x);
			return r(200, page(o, pi, ps));
		case "opinion/ask":
			if (v(p, "title").isEmpty()) return r(400, "请输入问题");
			t("opinion").add(mk("id", next("opinion", "id"), "title", v(p, "title"), "content", v(p, "content"), "reply", ""));
			return r(200, "提交成功");
		case "opinion/detail":
			for (Map<String, String> x : t("opinion")) if (x.get("id").equals(v(p, "id"))) return r(200, x);
			return r(400, "问题不存在");
		}
		return r(400, "未知请求");
	}

	// 极简 JSON：Map / List / String
	static String j(Object o) {
		if (o instanceof Map || o instanceof List) {
			boolean m = o instanceof Map;
			StringBuilder b = new StringBuilder(m ? "{" : "[");
			for (Object e : m ? ((Map<?, ?>) o).entrySet() : (List<?>) o) {
				if (b.length() > 1) b.append(',');
				b.append(m ? j(((Map.Entry<?, ?>) e).getKey()) + ":" + j(((Map.Entry<?, ?>) e).getValue()) : j(e));
			}
			return b.append(m ? '}' : ']').toString();
		}
		StringBuilder b = new StringBuilder("\"");
		for (char ch : ((String) o).replace("{host}", host).toCharArray()) b.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 32 ? String.format("\\u%04x", (int) ch) : "" + ch);
		return b.append('"').toString();
	}
}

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
	static Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
	static String host;
	static String[] USER_FIELDS = { "userId", "userName", "email", "level", "pushTagName" };

	public static void main(String[] args) throws Exception {
		Map<String, String[]> heads = new HashMap<String, String[]>();
		for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/server/data.txt"))) {
			String[] fields = line.split("\t", -1), head = heads.get(fields[0]);
			if (head == null) {
				heads.put(fields[0], fields); // 每类第一行为表头
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 1; i < head.length; i++) row.put(head[i], i < fields.length ? fields[i] : "");
			table(fields[0]).add(row);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body;
				if (exchange.getRequestURI().getPath().startsWith("/img/")) {
					BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
					for (int k = 0; k < 2400; k++) image.setRGB(k % 60, k / 60, 0x4682b4);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					ImageIO.write(image, "png", out);
					body = out.toByteArray();
					exchange.getResponseHeaders().set("Content-Type", "image/png");
				} else {
					host = "http://" + exchange.getRequestHeaders().getFirst("Host");
					Map<String, String> params = new HashMap<String, String>();
					for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
						String[] keyValue = pair.split("=", 2);
						if (keyValue.length == 2) params.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
					}
					Object[] reply = act(params);
					body = ("{\"status\":" + reply[0] + ",\"data\":" + toJson(reply[1]) + "}").getBytes("UTF-8");
					exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				}
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		System.out.println("NewsServer listening on " + server.getAddress().getPort());
		System.out.flush();
	}

	static List<Map<String, String>> table(String name) {
		if (!tables.containsKey(name)) tables.put(name, new ArrayList<Map<String, String>>());
		return tables.get(name);
	}

	static String param(Map<String, String> params, String key) {
		return params.getOrDefault(key, "");
	}

	static int intParam(Map<String, String> params, String key, int defaultValue) {
		return param(params, key).isEmpty() ? defaultValue : Integer.parseInt(param(params, key));
	}

	static Object[] reply(int status, Object data) {
		return new Object[] { status, data };
	}

	static String next(String name, String column) {
		int max = 0;
		for (Map<String, String> row : table(name)) max = Math.max(max, Integer.parseInt(row.get(column)));
		return "" + (max + 1);
	}

	static Map<String, String> row(String... keyValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) row.put(keyValues[i], keyValues[i + 1]);
		return row;
	}

	static Map<String, String> user(String account, String password, String name, String email) {
		Map<String, String> user = row("userId", next("user", "userId"), "account", account, "password", password, "userName", name, "email", email, "level", "1", "pushTagName", "");
		table("user").add(user);
		return user;
	}

	static Map<String, String> pick(Map<String, String> row, String... keys) {
		Map<String, String> picked = new LinkedHashMap<String, String>();
		for (String key : keys) picked.put(key, param(row, key));
		return picked;
	}

	static List<Object> page(List<Object> items, int pageIndex, int pageSize) {
		int from = Math.max(pageIndex - 1, 0) * pageSize;
		return new ArrayList<Object>(items.subList(Math.min(from, items.size()), Math.min(from + pageSize, items.size())));
	}

	static Object[] act(Map<String, String> params) throws UnsupportedEncodingException {
		String action = param(params, "action"), account = param(params, "account"), password = param(params, "password"), userId = param(params, "userId"), mid = param(params, "mid"), key = param(params, "key");
		int pageIndex = intParam(params, "pageIndex", 1), pageSize = intParam(params, "pageSize", 15);
		if (action.equals("user/ThirdPartyReg")) account = param(params, "accountType") + ":" + param(params, "accountId");
		Map<String, String> user = null, loginUser = null, item;
		for (Map<String, String> saved : table("user")) {
			if (!account.isEmpty() && (account.equals(saved.get("account")) || account.equals(saved.get("email")))) user = saved;
			if (userId.equals(saved.get("userId"))) loginUser = saved;
		}
		List<Object> items = new ArrayList<Object>();
		switch (action) {
		case "user/login":
			return user != null && password.equals(user.get("password")) ? reply(2002, pick(user, USER_FIELDS)) : reply(400, "账号或密码错误");
		case "user/register":
			if (user != null) return reply(400, "该账号已注册");
			return reply(2002, pick(user(account, password, account, account.contains("@") ? account : ""), USER_FIELDS));
		case "user/resetPwd":
			if (user == null) return reply(400, "该账号未注册");
			user.put("password", password);
			return reply(200, "密码修改成功");
		case "user/forgetPwd":
			return user != null ? reply(200, "重置密码邮件已发送至" + account) : reply(400, "该邮箱未注册");
		case "user/ThirdPartyReg":
			if (param(params, "accountId").isEmpty() || param(params, "name").isEmpty()) return reply(400, "第三方账号信息不完整");
			if (user == null) user = user(account, "", param(params, "name"), "");
			// data 为 JSON 文本字符串
			return reply(2002, toJson(row("USER_ID", user.get("userId"), "USER_NAME", user.get("userName"), "USER_EMAIL", user.get("email"), "USER_LEVEL", user.get("level"))));
		case "News/getTopNewslist":
			pageIndex = 1;
		case "News/getNewslist":
		case "News/getMyNewslist":
			for (Map<String, String> news : table("news")) {
				String newsUserId = news.get("userId"), newsMid = news.get("mid");
				if (action.contains("My") ? !userId.isEmpty() && userId.equals(newsUserId) && (mid.isEmpty() || mid.equals(newsMid)) : mid.equals(newsMid) && (action.contains("Top") ? "1".equals(news.get("top")) : newsUserId.isEmpty() || newsUserId.equals("0"))) {
					item = new LinkedHashMap<String, String>(news);
					item.remove("content");
					items.add(item);
				}
			}
			return reply(200, page(items, pageIndex, pageSize));
		case "News/upload":
			if (loginUser == null) return reply(400, "请先登录");
			table("news").add(row("id", next("news", "id"), "mid", mid, "top", "0", "userId", userId, "newsType", "100001", "title", param(params, "title"), "description", "", "imgUrl", "", "videoUrl", "",
					"clickNum", "0", "content", "<p>" + param(params, "content") + "</p>", "publisDate", java.time.LocalDate.now().toString(), "source", loginUser.get("userName")));
			return reply(200, "上传成功");
		case "News/getNewsDetail":
			for (Map<String, String> news : table("news")) if (news.get("id").equals(param(params, "newsId"))) {
				news.put("clickNum", "" + (Integer.parseInt(news.get("clickNum")) + 1));
				item = pick(news, "id", "title", "publisDate", "source", "moduleType", "description", "clickNum");
				if (item.get("moduleType").isEmpty()) item.put("moduleType", "0");
				item.put("shortUrl", "{host}/news/" + news.get("id"));
				item.put("content", URLEncoder.encode(news.get("content").replace("{host}", host), "UTF-8"));
				return reply(200, item);
			}
			return reply(400, "新闻不存在");
		case "opinion/list":
			for (Map<String, String> opinion : table("opinion")) if (opinion.get("title").contains(key) || opinion.get("content").contains(key)) items.add(opinion);
			return reply(200, page(items, pageIndex, pageSize));
		case "opinion/ask":
			if (param(params, "title").isEmpty()) return reply(400, "请输入问题");
			table("opinion").add(row("id", next("opinion", "id"), "title", param(params, "title"), "content", param(params, "content"), "reply", ""));
			return reply(200, "提交成功");
		case "opinion/detail":
			for (Map<String, String> opinion : table("opinion")) if (opinion.get("id").equals(param(params, "id"))) return reply(200, opinion);
			return reply(400, "问题不存在");
		}
		return reply(400, "未知请求");
	}

	// 极简 JSON：Map / List / String
	static String toJson(Object value) {
		if (value instanceof Map || value instanceof List) {
			boolean isMap = value instanceof Map;
			StringBuilder json = new StringBuilder(isMap ? "{" : "[");
			for (Object element : isMap ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
				if (json.length() > 1) json.append(',');
				json.append(isMap ? toJson(((Map.Entry<?, ?>) element).getKey()) + ":" + toJson(((Map.Entry<?, ?>) element).getValue()) : toJson(element));
			}
			return json.append(isMap ? '}' : ']').toString();
		}
		StringBuilder json = new StringBuilder("\"");
		for (char character : ((String) value).replace("{host}", host).toCharArray()) json.append(character == '"' || character == '\\' ? "\\" + character : character < 32 ? String.format("\\u%04x", (int) character) : "" + character);
		return json.append('"').toString();
	}
}

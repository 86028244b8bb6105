/*
 * Stand-in for the club's news server, which cannot be had here. A small JDK-only HTTP server on
 * 127.0.0.1 (port 80 unless another is given) that answers the app's feeds in the formats that
 * xmlParser, myJsonParser, postCommentDialog, commentsListViewAdapter and applicationController
 * read. Its data are the files in stubs/server/data; comments and votes are kept in memory.
 * Start: java stubs/server/stubserver/NewsServer.java [port] [data folder]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class NewsServer {

	static final String BASE = "http://localhost";
	static final String POST_LINK = BASE + "/comments/post";
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	final Path data;
	final Properties settings = new Properties();
	final List<String[]> news = new ArrayList<>();
	final List<String[]> comments = new ArrayList<>();
	final Set<String> votes = new HashSet<>();
	final List<String[]> writers = new ArrayList<>();
	final Map<String, List<String[]>> writerTexts = new HashMap<>();
	final List<String> teams = new ArrayList<>();
	final Map<String, String[]> results = new HashMap<>();
	final List<String[]> marches = new ArrayList<>();
	final List<String[]> squad = new ArrayList<>();
	final List<String[]> legends = new ArrayList<>();
	final Map<String, String> matchParts = new HashMap<>();
	int nextCommentId = 1;
	HttpServer server;

	public NewsServer(Path p_data) throws IOException {
		data = p_data;
		loadSettings();
		news.addAll(rows("news.txt"));
		for (String[] c : rows("comments.txt")) {
			comments.add(new String[] { c[0], Integer.toString(nextCommentId++), c[1], c[2], c[3], c[4], c[5], c[6] });
		}
		String writer = null;
		for (String[] w : rows("writers.txt")) {
			if (w[0].equals("W")) {
				writers.add(w);
				writer = w[1];
				writerTexts.put(writer, new ArrayList<>());
			} else {
				writerTexts.get(writer).add(w);
			}
		}
		for (String[] t : rows("teams.txt"))
			teams.add(t[0]);
		for (String[] r : rows("results.txt"))
			results.put(r[0] + "|" + r[1], r);
		marches.addAll(rows("marches.txt"));
		squad.addAll(rows("squad.txt"));
		legends.addAll(rows("legends.txt"));
		for (String[] m : rows("match.txt"))
			matchParts.put(m[0] + "|" + m[1], m[2]);
	}

	/** settings.properties, then a run's own settings.run.properties over it when that is there. */
	synchronized void loadSettings() throws IOException {
		for (String name : new String[] { "settings.properties", "settings.run.properties" })
			if (Files.exists(data.resolve(name)))
				try (var r = Files.newBufferedReader(data.resolve(name), StandardCharsets.UTF_8)) {
					settings.load(r);
				}
	}

	List<String[]> rows(String p_file) throws IOException {
		List<String[]> list = new ArrayList<>();
		for (String line : Files.readAllLines(data.resolve(p_file), StandardCharsets.UTF_8))
			if (!line.isBlank() && !line.startsWith("#"))
				list.add(line.split("\\|", -1));
		return list;
	}

	public void start(int p_port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", p_port), 50);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
	}

	public void stop() {
		server.stop(0);
		((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		new NewsServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/data")).start(port);
		System.out.println("news server stand-in on 127.0.0.1:" + port);
	}

	// ---- dispatch

	void handle(HttpExchange ex) throws IOException {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			loadSettings();
			Thread.sleep(Long.parseLong(settings.getProperty("delay", "0")));
			if (host.equals("www.connectivity-check.example")) {
				send(ex, Integer.parseInt(settings.getProperty("connectivity")), "text/plain", "ok");
			} else if (host.equals("nitv.digiturk.com.tr")) {
				send(ex, 200, "application/json", "{\"curr_week\": " + settings.getProperty("curr_week") + "}");
			} else if (host.equals("www.news-portal.example")) {
				send(ex, 200, "text/html", vote(path, ex.getRemoteAddress().getAddress().getHostAddress()));
			} else if (!path.equals("/") && settings.getProperty("down", "").contains(path)) {
				send(ex, 503, "text/plain", "down");
			} else if (path.equals("/comments/post") && ex.getRequestMethod().equals("POST")) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				send(ex, 200, "text/html", postComment(query(body)));
			} else if (path.endsWith(".png") || path.endsWith(".jpg")) {
				sendBytes(ex, "image/png", png(path));
			} else if (path.endsWith(".mp3")) {
				sendBytes(ex, "audio/mpeg", mp3());
			} else {
				String body = answer(path, q);
				if (body == null)
					send(ex, 404, "text/plain", "not found");
				else
					send(ex, 200, path.endsWith(".json") ? "application/json"
							: path.endsWith(".html") ? "text/html" : "text/xml", body);
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", e.toString());
		}
	}

	String answer(String path, Map<String, String> q) {
		switch (path) {
		case "/app/options.xml": return options();
		case "/news/slider.xml": return newsXml(true, null);
		case "/news/list.xml": return newsXml(false, null);
		case "/news/item.xml": return newsXml(null, q.get("link"));
		case "/news/ids.xml": return ids();
		case "/comments.xml": return commentsXml(q.get("link"), q.containsKey("p") ? Integer.parseInt(q.get("p")) : 1);
		case "/writers.xml": return writersXml();
		case "/writer.xml": return writerXml(Integer.parseInt(q.get("no")));
		case "/fixture.json": return fixtureJson(Integer.parseInt(q.get("week")));
		case "/table.xml": return tableXml();
		case "/marches.xml": return marchesXml(null);
		case "/march.xml": return marchesXml(q.get("id"));
		case "/squad.xml": return squadXml(null);
		case "/player.xml": return squadXml(q.get("link"));
		case "/legends.xml": return legendsXml(null);
		case "/legend.xml": return legendsXml(q.get("link"));
		case "/ad.html": return "<html><body><p>" + esc(settings.getProperty("ad_text")) + "</p></body></html>";
		default:
			if (path.startsWith("/match/") && path.endsWith(".json"))
				return matchJson(path.substring(7, path.length() - 5), q.get("id"));
			return null;
		}
	}

	// ---- start-up

	String options() {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Aplications><BesiktasHaber");
		for (String key : new String[] { "status", "dmsg", "version_code", "version", "msg_code", "msg", "updated", "ads" })
			b.append(' ').append(key).append("=\"").append(esc(settings.getProperty(key))).append('"');
		return b.append("/></Aplications>").toString();
	}

	// ---- news and comments

	static final int N_ID = 0, N_LINK = 1, N_SLIDER = 2, N_KAT = 3, N_SCRET = 4, N_DATE = 5, N_TITLE = 6, N_DESC = 7, N_CONTENT = 8;

	String[] newsByLink(String p_link) {
		for (String[] n : news)
			if (n[N_LINK].equals(p_link))
				return n;
		return null;
	}

	long commentCount(String p_link) {
		return comments.stream().filter(c -> c[0].equals(p_link)).count();
	}

	synchronized String newsXml(Boolean p_slider, String p_link) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<haber1903>\n");
		for (String[] n : news) {
			if (p_slider != null && n[N_SLIDER].equals("1") != p_slider)
				continue;
			if (p_link != null && !n[N_LINK].equals(p_link))
				continue;
			b.append("<Haber>");
			el(b, "id", n[N_ID]); el(b, "link", n[N_LINK]); el(b, "title", n[N_TITLE]); el(b, "Desc", n[N_DESC]);
			el(b, "Content", n[N_CONTENT]); el(b, "pubDate", n[N_DATE]);
			el(b, "image", BASE + "/img/news/" + n[N_ID] + ".png"); el(b, "imageThum", BASE + "/img/news/th/" + n[N_ID] + ".png");
			el(b, "commentNumber", Long.toString(commentCount(n[N_LINK]))); el(b, "postLink", POST_LINK);
			el(b, "scret", n[N_SCRET]); el(b, "kat", n[N_KAT]);
			b.append("</Haber>\n");
		}
		return b.append("</haber1903>").toString();
	}

	String ids() {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<main>\n");
		for (String[] n : news)
			b.append("<News id=\"").append(esc(n[N_ID])).append("\"/>\n");
		return b.append("</main>").toString();
	}

	synchronized String commentsXml(String p_link, int p_page) {
		List<String[]> of = new ArrayList<>();
		for (String[] c : comments)
			if (c[0].equals(p_link))
				of.add(0, c);
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<haber1903>\n");
		for (int i = (p_page - 1) * 10; i < Math.min(of.size(), p_page * 10); i++) {
			String[] c = of.get(i);
			b.append("<Yorum>");
			el(b, "id", c[1]); el(b, "ad", c[2]); el(b, "baslik", c[3]); el(b, "tarih", c[4]);
			el(b, "icerik", c[5]); el(b, "like", c[6]); el(b, "unlike", c[7]);
			b.append("</Yorum>\n");
		}
		return b.append("</haber1903>").toString();
	}

	synchronized String postComment(Map<String, String> f) {
		String status;
		String[] item = null;
		for (String[] n : news)
			if (n[N_ID].equals(f.get("ID")))
				item = n;
		if (item == null)
			status = "Yorum yapılmak istenen haber bulunamadı.";
		else if (!item[N_SCRET].equals(f.get("scret")) || !item[N_KAT].equals(f.get("KAT")))
			status = "Geçersiz istek, yorumunuz kaydedilmedi.";
		else if (f.getOrDefault("ad", "").isEmpty() || f.getOrDefault("baslik", "").isEmpty() || f.getOrDefault("yorm", "").isEmpty())
			status = "Lütfen tüm alanları doldurunuz.";
		else {
			comments.add(new String[] { item[N_LINK], Integer.toString(nextCommentId++), f.get("ad"), f.get("baslik"),
					LocalDate.now().format(DAY), f.get("yorm"), "0", "0" });
			status = "Yorumunuz başarıyla kaydedildi.";
		}
		return "<html><body><div class=\"infos\">" + esc(status) + "</div><div class=\"infos\">1903</div></body></html>";
	}

	synchronized String vote(String p_path, String p_client) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/(Like|Unlike)-(\\d+)-.*\\.html$").matcher(p_path);
		if (!m.matches())
			return "UnValid";
		for (String[] c : comments) {
			if (c[1].equals(m.group(2))) {
				if (!votes.add(p_client + "|" + c[1]))
					return "YouOut";
				int i = m.group(1).equals("Like") ? 6 : 7;
				c[i] = Integer.toString(Integer.parseInt(c[i]) + 1);
				return "YouIn";
			}
		}
		return "NoYorum";
	}

	// ---- writers

	String writersXml() {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<writers>\n");
		for (String[] w : writers) {
			List<String[]> texts = writerTexts.get(w[1]);
			b.append("<writer name=\"").append(esc(w[1])).append("\" img=\"").append(BASE).append("/img/writer/")
					.append(writers.indexOf(w)).append(".png\" lastTitle=\"").append(esc(texts.isEmpty() ? "" : texts.get(0)[1]))
					.append("\"/>\n");
		}
		return b.append("</writers>").toString();
	}

	String writerXml(int p_no) {
		if (p_no < 0 || p_no >= writers.size())
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<writers/>";
		String[] w = writers.get(p_no);
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<writers>\n<writer name=\"")
				.append(esc(w[1])).append("\" img=\"").append(BASE).append("/img/writer/").append(p_no).append(".png\">\n");
		for (String[] t : writerTexts.get(w[1])) {
			b.append("<text>");
			el(b, "title", t[1]); el(b, "pubDate", t[2]); el(b, "content", t[3]);
			b.append("</text>\n");
		}
		return b.append("</writer>\n</writers>").toString();
	}

	// ---- fixture, table, match centre

	/** The week's pairings by the circle method over teams.txt; the second half swaps home and away. */
	List<String[]> pairings(int p_week) {
		int n = teams.size();
		int round = (p_week - 1) % (n - 1);
		List<String[]> list = new ArrayList<>();
		for (int i = 0; i < n / 2; i++) {
			int a = i == 0 ? n - 1 : (round + i) % (n - 1);
			int b = (round + n - 1 - i) % (n - 1);
			String home = teams.get(a), away = teams.get(b);
			if ((i == 0 && round % 2 == 1) || (p_week > n - 1)) {
				String t = home; home = away; away = t;
			}
			list.add(new String[] { home, away });
		}
		return list;
	}

	/** Week, home, away, date, time, home score, away score, status, id of one match. */
	List<String[]> matches(int p_week) {
		List<String[]> list = new ArrayList<>();
		if (p_week < 1 || p_week > 2 * (teams.size() - 1))
			return list;
		LocalDate day = LocalDate.parse(settings.getProperty("week1_date"), DAY).plusWeeks(p_week - 1);
		int i = 0;
		for (String[] p : pairings(p_week)) {
			String[] r = results.get(p_week + "|" + p[0]);
			String date = day.plusDays(i < 3 ? 0 : i < 6 ? 1 : 2).format(DAY);
			String time = i % 3 == 0 ? "16:00" : i % 3 == 1 ? "19:00" : "21:45";
			String id = Integer.toString(p_week * 100 + i);
			if (r != null)
				list.add(new String[] { "" + p_week, p[0], p[1], date, time, r[3], r[4], r[5], id });
			else
				list.add(new String[] { "" + p_week, p[0], p[1], date, time, "", "", "1", id });
			i++;
		}
		return list;
	}

	String[] matchById(String p_id) {
		int id = Integer.parseInt(p_id);
		for (String[] m : matches(id / 100))
			if (m[8].equals(p_id))
				return m;
		return null;
	}

	static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");

	/** Kick-off ("starttime") and second-half start ("starttime_sh") of a match as the feeds give them. */
	String[] startTimes(String[] m) {
		java.time.LocalDateTime now = java.time.LocalDateTime.now();
		int minute = Integer.parseInt(settings.getProperty("live_minute"));
		switch (m[7]) {
		case "1": return new String[] { "", "" };
		case "2": case "10": return new String[] { now.minusMinutes(minute).format(CLOCK), "" };
		case "3": return new String[] { now.minusMinutes(minute + 60).format(CLOCK), now.minusMinutes(minute).format(CLOCK) };
		default: return new String[] { m[3] + " " + m[4] + ":00", "" };
		}
	}

	String fixtureJson(int p_week) {
		StringBuilder b = new StringBuilder("{\"fixture\":[");
		for (String[] m : matches(p_week)) {
			if (b.charAt(b.length() - 1) == '}')
				b.append(',');
			String[] start = startTimes(m);
			b.append('{');
			js(b, "id", m[8]); js(b, "date", m[3]); js(b, "time", m[4]); js(b, "status", m[7]);
			js(b, "starttime", start[0]); js(b, "starttime_sh", start[1]);
			js(b, "home_team_name", m[1]); js(b, "home_team_id", "" + teams.indexOf(m[1]));
			js(b, "visitor_team_name", m[2]); js(b, "visitor_team_id", "" + teams.indexOf(m[2]));
			js(b, "home_team_score", m[5]); b.append("\"visitor_team_score\":").append(quote(m[6])).append('}');
		}
		return b.append("]}").toString();
	}

	/** Teams ordered by points, then goal difference, then name, from the finished matches up to p_week. */
	List<int[]> table(int p_week) {
		List<int[]> rows = new ArrayList<>();
		for (int t = 0; t < teams.size(); t++)
			rows.add(new int[] { t, 0, 0, 0 });
		for (int w = 1; w <= p_week; w++) {
			for (String[] m : matches(w)) {
				if (m[5].isEmpty())
					continue;
				int[] h = rows.get(teams.indexOf(m[1])), a = rows.get(teams.indexOf(m[2]));
				int hs = Integer.parseInt(m[5]), as = Integer.parseInt(m[6]);
				h[1]++; a[1]++;
				h[2] += hs > as ? 3 : hs == as ? 1 : 0;
				a[2] += as > hs ? 3 : hs == as ? 1 : 0;
				h[3] += hs - as; a[3] += as - hs;
			}
		}
		rows.sort((x, y) -> x[2] != y[2] ? y[2] - x[2] : x[3] != y[3] ? y[3] - x[3] : teams.get(x[0]).compareTo(teams.get(y[0])));
		return rows;
	}

	String tableXml() {
		int week = Integer.parseInt(settings.getProperty("curr_week"));
		List<int[]> now = table(week), before = table(week - 1);
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<puan>\n");
		for (int i = 0; i < now.size(); i++) {
			int[] r = now.get(i);
			int was = 0;
			while (before.get(was)[0] != r[0])
				was++;
			b.append("<takim statu=\"").append(was > i ? "yukari" : was < i ? "asagi" : "sabit").append("\" ad=\"")
					.append(esc(teams.get(r[0]))).append("\" O=\"").append(r[1]).append("\" P=\"").append(r[2]).append("\"/>\n");
		}
		return b.append("</puan>").toString();
	}

	String matchJson(String p_part, String p_id) {
		String[] m = matchById(p_id);
		if (m == null)
			return null;
		boolean played = !m[7].equals("1");
		String part = matchParts.get(p_id + "|" + p_part);
		switch (p_part) {
		case "info":
			StringBuilder b = new StringBuilder("{");
			js(b, "status", m[7]); js(b, "home_score", m[5]); js(b, "away_score", m[6]);
			js(b, "home_score_ht", played ? matchParts.getOrDefault(p_id + "|ht", "null") : "null");
			js(b, "away_score_ht", played ? matchParts.getOrDefault(p_id + "|at", "null") : "null");
			js(b, "referee", played ? matchParts.getOrDefault(p_id + "|referee", "") : "");
			js(b, "stadium", played ? matchParts.getOrDefault(p_id + "|stadium", "") : "");
			String[] start = startTimes(m);
			js(b, "starttime", start[0]); js(b, "starttime_sh", start[1]);
			js(b, "details", played && matchParts.containsKey(p_id + "|detail") ? "1" : "0");
			for (String flag : new String[] { "commentary", "stats" })
				js(b, flag, played && matchParts.containsKey(p_id + "|" + flag) ? "1" : "0");
			b.append("\"squads\":").append(quote(played && matchParts.containsKey(p_id + "|squad") ? "1" : "0"));
			return b.append('}').toString();
		case "detail": return "{\"events\":" + (played && part != null ? part : "[]") + "}";
		case "commentary": return "{\"commentaries\":" + (played && part != null ? part : "[]") + "}";
		case "squad": return "{\"squad\":" + (played && part != null ? part : "[]") + "}";
		case "stats": return played && matchParts.containsKey(p_id + "|stats") ? matchParts.get(p_id + "|stats") : "{}";
		default: return null;
		}
	}

	// ---- marches, squad, legends

	String marchesXml(String p_id) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<marslar>\n");
		for (String[] s : marches) {
			if (p_id != null && !s[0].equals(p_id))
				continue;
			b.append("<mars id=\"").append(esc(s[0])).append("\" name=\"").append(esc(s[1])).append("\" logoLink=\"")
					.append(BASE).append("/img/march/").append(s[0]).append(".png\"");
			if (p_id == null) {
				b.append(" time=\"").append(esc(s[2])).append("\" desc=\"").append(esc(s[3])).append("\"/>\n");
			} else {
				b.append(" downloadlink=\"").append(BASE).append("/audio/").append(s[0]).append(".mp3\" playlink=\"")
						.append(BASE).append("/audio/").append(s[0]).append(".mp3\">");
				el(b, "text", s[4]);
				b.append("</mars>\n");
			}
		}
		return b.append("</marslar>").toString();
	}

	String squadXml(String p_link) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Futbolcu>\n");
		for (String[] s : squad) {
			if (p_link != null && !s[3].equals(p_link))
				continue;
			String pic = BASE + "/img/player/" + s[3] + ".png";
			b.append("<oyuncu name=\"").append(esc(s[0])).append("\" position=\"").append(esc(s[1])).append("\" number=\"")
					.append(esc(s[2])).append("\" picture=\"").append(pic).append("\" link=\"").append(esc(s[3]))
					.append("\" flag=\"").append(BASE).append("/img/flag/").append(esc(s[4])).append(".png\"");
			if (p_link == null) {
				b.append("/>\n");
				continue;
			}
			b.append(" country=\"").append(esc(s[5])).append("\" p_birth=\"").append(esc(s[6])).append("\" d_birth=\"")
					.append(esc(s[7])).append("\" height=\"").append(esc(s[8])).append("\" weight=\"").append(esc(s[9]))
					.append("\" national_team=\"").append(esc(s[10])).append("\">");
			StringBuilder big = new StringBuilder(), small = new StringBuilder();
			for (int i = 1; i <= 4; i++) {
				big.append(BASE).append("/img/player/").append(s[3]).append('-').append(i).append(".png,");
				small.append(BASE).append("/img/player/th/").append(s[3]).append('-').append(i).append(".png,");
			}
			el(b, "Biyografi", s[11]); el(b, "Resimler", big.toString()); el(b, "KucukResimler", small.toString());
			b.append("</oyuncu>\n");
		}
		return b.append("</Futbolcu>").toString();
	}

	String legendsXml(String p_link) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Futbolcu>\n");
		for (String[] s : legends) {
			if (p_link != null && !s[1].equals(p_link))
				continue;
			b.append("<oyuncu name=\"").append(esc(s[0])).append("\" picture=\"").append(BASE).append("/img/legend/")
					.append(esc(s[1])).append(".png\" link=\"").append(esc(s[1])).append("\">");
			if (p_link != null)
				el(b, "Biyografi", s[2]);
			b.append("</oyuncu>\n");
		}
		return b.append("</Futbolcu>").toString();
	}

	// ---- media: plain placeholders made on request

	/** A 64x48 picture in one colour taken from its address. */
	static byte[] png(String p_path) throws IOException {
		int w = 64, h = 48, c = p_path.hashCode();
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				for (int k = 0; k < 3; k++)
					raw[y * (1 + w * 3) + 1 + x * 3 + k] = (byte) (60 + ((c >> (8 * k)) & 0x7f));
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = Arrays.copyOf(buf, d.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
		out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(body);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/** About two seconds of silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz). */
	static byte[] mp3() {
		byte[] out = new byte[76 * 418];
		for (int f = 0; f < 76; f++) {
			out[f * 418] = (byte) 0xFF; out[f * 418 + 1] = (byte) 0xFB; out[f * 418 + 2] = (byte) 0x92; out[f * 418 + 3] = 0x64;
		}
		return out;
	}

	// ---- helpers

	static Map<String, String> query(String p_raw) {
		Map<String, String> q = new HashMap<>();
		if (p_raw != null)
			for (String kv : p_raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void el(StringBuilder b, String name, String value) {
		b.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void js(StringBuilder b, String key, String value) {
		b.append(quote(key)).append(':').append(quote(value)).append(',');
	}

	static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	static void sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}
}

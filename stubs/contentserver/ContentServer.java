// Stand-in for the app's own backend, which can't be reached from here: serves the paths that the
// app's URLs name, from content.json beside this file, on 127.0.0.1 port 80 (http) and 443 (https).
// The test JVM's hosts file (stubs/hosts) points the app's hosts at it. It records every request
// and every contact message; setDown(true) makes it drop each connection unanswered, and bodies
// and statuses replace a path's usual answer.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentServer
{
	/** "host/path?query" of each request, in arrival order. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** The query fields of each contact message. */
	public static final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Bodies and statuses that replace the usual answer of a path such as "/getQuiz.php". */
	public static final Map<String, String> bodies = new ConcurrentHashMap<String, String>();
	public static final Map<String, Integer> statuses = new ConcurrentHashMap<String, Integer>();
	private static volatile boolean down;
	private static JsonObject data;

	public static synchronized void start() throws Exception
	{
		if (data != null)
			return;
		data = JsonParser.parseReader(new FileReader("stubs/contentserver/content.json")).getAsJsonObject();

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		char[] password = System.getProperty("server.keyStorePassword").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new FileInputStream(System.getProperty("server.keyStore")), password);
		KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		keys.init(keyStore, password);
		SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
		tls.init(keys.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer server : new HttpServer[] { http, https })
		{
			server.createContext("/", ContentServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r);
				t.setDaemon(true);
				return t;
			}));
			server.start();
		}
	}

	/** Down: every connection is closed without an answer, as when the server is unreachable. */
	public static void setDown(boolean isDown)
	{
		down = isDown;
	}

	static void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&"))
		{
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		requests.add(exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI());
		if (down)
		{
			exchange.close();
			return;
		}

		JsonObject result = new JsonObject();
		switch (path)
		{
			case "/getCourses.php":
				result.add("category", data.get("category"));
				result.add("Courses", data.get("Courses"));
				break;
			case "/getLessons.php":
				result.add("Lessons", pick("Lessons", "CourseId", query.get("course_id")));
				break;
			case "/getLessonDetails.php":
				result.add("Lessons_details", pick("Lessons", "LessonId", query.get("lesson_id")));
				break;
			case "/getQuiz.php":
				result.add("quiz", data.get("quiz"));
				break;
			case "/getQuestions.php":
				result.add("question", pick("question", "Quizid", query.get("quiz_id")));
				break;
			case "/getPost.php":
				result.add("post", data.get("post"));
				break;
			case "/getQA.php":
				result.add("Lessons:", pick("qa", "PostID", query.get("PostId")));
				break;
			case "/postContactUs.php":
				messages.add(query);
				break;
			default:
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
		}
		JsonObject reply = new JsonObject();
		reply.add("result:", result);
		byte[] body = bodies.getOrDefault(path, reply.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(statuses.getOrDefault(path, 200), body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	/** The entries of the named list whose field equals the value asked for. */
	static JsonArray pick(String list, String field, String value)
	{
		JsonArray picked = new JsonArray();
		for (JsonElement entry : data.getAsJsonArray(list))
			if (entry.getAsJsonObject().get(field).getAsString().equals(value))
				picked.add(entry);
		return picked;
	}
}

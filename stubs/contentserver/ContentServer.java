package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's content server, which can't be had here. It serves from one JSON data
 * file (see content.json beside it) on the loopback address:
 * GET /apps/{app} gives that app's configuration; GET /categories/{category} its videos, in a new
 * random order for ?sortby=random; POST /items/{video}/{action} counts that action on that video
 * and answers the new count. Anything it doesn't hold is 404.
 * Run on its own: java -cp CLASSPATH contentserver.ContentServer PORT DATA_FILE
 */
public class ContentServer {
  private final HttpServer server;
  private final JsonObject apps;
  private final JsonObject categories;
  private final Map<String, Integer> counts = new ConcurrentHashMap<>();

  public ContentServer(int port, String dataFile) throws IOException {
    try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
      JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
      apps = data.getAsJsonObject("apps");
      categories = data.getAsJsonObject("categories");
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
  }

  public static void main(String[] args) throws IOException {
    new ContentServer(Integer.parseInt(args[0]), args[1]).start();
  }

  public ContentServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  /** How many times the action was posted for the video. */
  public int getCount(String video, String action) {
    return counts.getOrDefault(video + "/" + action, 0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String[] path = exchange.getRequestURI().getPath().split("/");
    String method = exchange.getRequestMethod();
    JsonElement body = null;
    if (method.equals("GET") && path.length == 3 && path[1].equals("apps")) {
      body = apps.get(path[2]);
    } else if (method.equals("GET") && path.length == 3 && path[1].equals("categories")
        && categories.has(path[2])) {
      List<JsonElement> videos = new ArrayList<>();
      categories.getAsJsonArray(path[2]).forEach(videos::add);
      if ("sortby=random".equals(exchange.getRequestURI().getQuery())) {
        Collections.shuffle(videos);
      }
      JsonArray array = new JsonArray();
      videos.forEach(array::add);
      body = array;
    } else if (method.equals("POST") && path.length == 4 && path[1].equals("items")
        && holds(path[2])) {
      body = new JsonPrimitive(counts.merge(path[2] + "/" + path[3], 1, Integer::sum));
    }
    byte[] bytes = (body == null ? "\"not found\"" : body.toString()).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }

  private boolean holds(String video) {
    for (String category : categories.keySet()) {
      for (JsonElement item : categories.getAsJsonArray(category)) {
        if (item.getAsJsonObject().get("id").getAsString().equals(video)) {
          return true;
        }
      }
    }
    return false;
  }
}

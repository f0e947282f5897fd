/*
 * Stand-in for the app's feed server (Const.SERVER) and for the news sites, neither of which can be
 * had here. It listens on the loopback address; run it as
 *   java stubs/feedserver/FeedServer.java PORT FOLDER
 * channels.php answers the channels of FOLDER/channels.tsv (Id, Name and path, tab-separated, one a
 * line) as a JSON array of Id, Name and Url, each Url being that path on this server;
 * count-clicks.php counts a click for the posted Link; get-hits.php answers the clicks counted for
 * the posted Link; reply.php keeps the posted Message; any other path answers that file of FOLDER,
 * or for a folder its index.xml.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedServer {
    public static final Map<String, Integer> HITS = new ConcurrentHashMap<>();
    public static final List<String> REPLIES = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Feed server at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange.getRequestBody());
        String text = "ok";
        byte[] body = null;
        int status = 200;
        switch (path) {
            case "/channels.php":
                text = channels(folder, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                break;
            case "/count-clicks.php":
                HITS.merge(form.get("Link"), 1, Integer::sum);
                break;
            case "/get-hits.php":
                text = String.valueOf(HITS.getOrDefault(form.get("Link"), 0));
                break;
            case "/reply.php":
                REPLIES.add(form.get("Message"));
                System.out.println("Message: " + form.get("Message"));
                break;
            default:
                File file = new File(folder, path);
                if (file.isDirectory())
                    file = new File(file, "index.xml");
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    text = "not found";
                }
        }
        if (body == null)
            body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String channels(File folder, String base) throws IOException {
        StringBuilder json = new StringBuilder();
        for (String line : Files.readAllLines(new File(folder, "channels.tsv").toPath())) {
            String[] c = line.split("\t");
            if (c.length == 3)
                json.append(json.length() == 0 ? "[" : ",").append("{\"Id\":").append(quote(c[0]))
                        .append(",\"Name\":").append(quote(c[1])).append(",\"Url\":").append(quote(base + c[2])).append('}');
        }
        return json.length() == 0 ? "[]" : json.append(']').toString();
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }
}

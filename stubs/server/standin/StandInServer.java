// Stand-in for the app's two servers, api.example and papers-host.example, which cannot be had here:
// one small working replacement on this machine. The app keeps its URLs; the JVM's proxy setting
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) sends its HTTP here, and requests are routed by path.
// Every answer comes from the request and the data folder:
//   GET  /<path>                             the file <data>/<path>: a book's chapter list (JSON), a test page, a paper's image
//   POST /part2/pastpapers/pastpapers.php    the form's book_name, year, boardname, type and group_type name the paper
//                                            <data>/part2/pastpapers/<book_name>/<year>/<boardname>/<type>/<group_type>.png;
//                                            the answer is that image's URL on papers-host.example
//   anything the data does not hold          404
// Run alone: java stubs/server/standin/StandInServer.java <port> [data folder, stubs/data when left out]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data"));
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } catch (URISyntaxException e) {
                send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File data) throws IOException, URISyntaxException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST") && path.equals("/part2/pastpapers/pastpapers.php")) {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                        field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
            }
            String paper = "/part2/pastpapers/" + form.get("book_name") + "/" + form.get("year") + "/"
                    + form.get("boardname") + "/" + form.get("type") + "/" + form.get("group_type") + ".png";
            if (new File(data, paper).isFile()) {
                String url = new URI("http", "papers-host.example", paper, null).toASCIIString();
                send(exchange, 200, "text/plain", url.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (exchange.getRequestMethod().equals("GET") && new File(data, path).isFile()) {
            String type = path.endsWith(".html") ? "text/html" : path.endsWith(".png") ? "image/png" : "application/json";
            send(exchange, 200, type + (type.startsWith("image") ? "" : "; charset=utf-8"), Files.readAllBytes(new File(data, path).toPath()));
            return;
        }
        send(exchange, 404, "text/plain", ("Not held: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

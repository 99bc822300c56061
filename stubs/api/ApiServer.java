// Stand-in for the app's API server: serves the widget info and its image, prints each report.
// Run from the project folder: java stubs/api/ApiServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApiServer {
    static final Path DIR = Path.of("stubs", "api");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 38080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("API stand-in on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        switch (uri.getPath()) {
            case "/outer/uncheck/widget/info" ->
                    send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(DIR.resolve("widget.json")));
            case "/widget.png" -> send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("widget.png")));
            default -> {
                System.out.println(uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery()));
                send(exchange, 200, "application/json; charset=utf-8", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

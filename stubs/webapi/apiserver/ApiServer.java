// Stand-in for the app's web API server, which can't be had here. JDK only. It serves
// GET /kurti_list?table_id=NAME from DATA/tables/NAME.json (404 for an unknown table) and
// GET /images/FILE from DATA/images. Start it from the project's root:
//     java stubs/webapi/apiserver/ApiServer.java [port, 8089] [DATA, stubs/webapi/data]
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Pattern TABLE_ID = Pattern.compile("(?:^|&)table_id=([^&]*)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/webapi/data");
        start(port, data);
        System.out.println("Web API stand-in on http://localhost:" + port + "/, data from " + data);
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/kurti_list", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            Matcher table = TABLE_ID.matcher(query == null ? "" : query);
            send(exchange, data.resolve("tables"), (table.find() ? table.group(1) : "") + ".json", "application/json");
        });
        server.createContext("/images/", exchange -> send(exchange, data.resolve("images"),
                exchange.getRequestURI().getPath().substring("/images/".length()), "image/png"));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, Path folder, String name, String type) throws IOException {
        Path file = folder.resolve(name).normalize();
        // Only files inside the folder are served.
        if (!file.startsWith(folder.normalize()) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the Versiona version server: answers POST /api/rs/getversion/<id> with the version it holds for that id.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class VersionServer {
    private static final String PATH = "/api/rs/getversion/";

    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, exchange -> {
            String id = exchange.getRequestURI().getPath().substring(PATH.length());
            String version = versions.get(id);
            boolean found = version != null && exchange.getRequestMethod().equals("POST");
            byte[] body = new Gson().toJson(found ? version : Map.of("error", "Unknown resource " + id)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    // java -cp <stand-in jar> standin.VersionServer <port> <id>=<version>...
    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) versions.put(args[i].split("=", 2)[0], args[i].split("=", 2)[1]);
        start(Integer.parseInt(args[0]), versions);
        System.out.println("Version server on 127.0.0.1:" + args[0] + " holds " + versions);
    }
}

/*
 * Replacement for the app's two servers, which can't be reached from here: the ad-data server
 * (https://appdata.example/apps/api_get_appData.php?appid=ID) and the app-store server
 * (https://appstore.example/apps/...). It answers over TLS on 127.0.0.1:443 from the data files
 * beside it; the JVM that runs the app reaches it through the hosts file and trust store that
 * run.sh sets up.
 *   POST /apps/api_get_appData.php?appid=ID  {"message": rows of appdata/ID.json, or []}
 *   GET  /apps/api_get_apps.php              {"message": the list in apps.json}
 *   GET  /apps/NAME.png                      the icon icons/NAME.png
 * Run: java stubs/server/AppServer.java <PKCS12 key store> <password>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {

    static final Path DATA = Path.of("stubs/server");

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/apps/", AppServer::handle);
        server.start();
        System.out.println("AppServer: listening on https://127.0.0.1:443");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/apps/api_get_appData.php") && query != null && query.startsWith("appid=")) {
            Path rows = DATA.resolve("appdata").resolve(query.substring(6) + ".json");
            boolean known = isName(query.substring(6)) && Files.isRegularFile(rows);
            sendJson(exchange, known ? Files.readString(rows) : "[]");
        } else if (path.equals("/apps/api_get_apps.php")) {
            sendJson(exchange, Files.readString(DATA.resolve("apps.json")));
        } else if (path.endsWith(".png") && isName(path.substring(6))
                && Files.isRegularFile(DATA.resolve("icons").resolve(path.substring(6)))) {
            send(exchange, 200, "image/png", Files.readAllBytes(DATA.resolve("icons").resolve(path.substring(6))));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain file name: no folder and no leading dot. */
    static boolean isName(String name) {
        return name.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*");
    }

    static void sendJson(HttpExchange exchange, String message) throws IOException {
        send(exchange, 200, "application/json", ("{\"message\":" + message.trim() + "}").getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

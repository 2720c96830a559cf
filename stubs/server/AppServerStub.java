/*
 * Stand-in for the app server, which can't be had here. Surefire starts it as a test listener on
 * 127.0.0.1, ports 80 and 443, where the hosts file sends the app's host, so requests reach it as
 * written; it routes them by path. Logins take https alone.
 */
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class AppServerStub extends RunListener {
    private final Map<String, String> devices = new HashMap<>();

    @Override
    public void testRunStarted(Description description) throws Exception {
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), secure}) {
            server.createContext("/", this::handle);
            server.start();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        int code = 200;
        String answer = null;
        if (path.endsWith("/reg.php") && params.containsKey("UUID")) {
            // One account a device, made on first sight, expiring that day.
            answer = devices.computeIfAbsent(params.get("UUID"), uuid -> user("u" + uuid, LocalDate.now().toString()));
        } else if (path.endsWith("/login.php") && exchange instanceof HttpsExchange) {
            for (String line : Files.readAllLines(Paths.get("stubs/server/accounts.txt"))) {
                String[] account = line.split(" ");
                if (account[0].equals(params.get("username")) && account[1].equals(params.get("password"))) {
                    answer = user(account[0], account[2]);
                }
            }
        } else if (path.endsWith("/server.json")) {
            answer = Files.readString(Paths.get("stubs/server/server.json"));
        } else if (path.endsWith("/pay.asp")) {
            answer = "<h3>" + params.get("username") + "</h3><p>未付款 (unpaid): no payment can be made here.</p>";
        } else if (path.matches(".*/help-[1-4]\\.html")) {
            answer = "<h3>" + path + "</h3>";
        }
        if (answer == null) {
            code = path.endsWith("/login.php") ? 403 : 404;
            answer = "refused";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer.startsWith("{") ? "application/json" : "text/html") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String user(String username, String expiretime) {
        return new Gson().toJson(Map.of("username", username, "expiretime", expiretime));
    }
}

/*
 * Stand-in for the app server, which can't be had here. Surefire starts it as a test listener on
 * 127.0.0.1 at the app's http.proxyPort, so requests reach it as written; it routes them by path.
 */
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class AppServerStub extends RunListener {
    private final Map<String, String> devices = new HashMap<>();

    @Override
    public void testRunStarted(Description description) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", this::handle);
        server.start();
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
            // One account a device, made on first sight; it expires that day until time is bought.
            answer = devices.computeIfAbsent(params.get("UUID"), uuid -> user("u" + uuid, LocalDate.now().toString()));
        } else if (path.endsWith("/login.php")) {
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

// Stand-in for the metadata server (com.ai.bmg, "BMG") that 004_bp's RestTemplateClient calls: a small HTTP
// server on 127.0.0.1 that keeps the entities its clients save (in memory and in a JSON data file, so that they
// last between runs) and answers the endpoints of the client's controllers by the client's reply rules.
package standin.bmg;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Requests are {@code <verb> /<controller>/<method>[/<arg>...][?<params>]} (see Controller for what each
 * answers). Repeated and trailing slashes don't count; query values arrive encoded twice and are decoded twice
 * (path values too when there is a query); a POST body is JSON whatever its content type. Answers are 200:
 * plain text (ids, "ok"), JSON, or an empty body for "not found"; a failure is a 500 with its message.
 * Arguments: port (default 18081; 0 = any free port), data file (default .run/bmg-data.json).
 */
public class BmgServer {

    private final Store store;
    private final Map<String, Controller> controllers = new HashMap<>();

    private BmgServer(Store store) {
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:{@code port} with the entities of {@code data} (created when absent). */
    public static HttpServer start(int port, File data) throws IOException {
        // without it each answer waits for the client's delayed ACK (about 40 ms a call)
        System.setProperty("sun.net.httpserver.nodelay", "true");
        BmgServer bmg = new BmgServer(new Store(data));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", bmg::handle);
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        HttpServer http = start(args.length > 0 ? Integer.parseInt(args[0]) : 18081,
                new File(args.length > 1 ? args[1] : ".run/bmg-data.json"));
        System.out.println("metadata server stand-in on http://127.0.0.1:" + http.getAddress().getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "text/plain;charset=UTF-8";
        byte[] out;
        try {
            String query = ex.getRequestURI().getRawQuery();
            List<String> path = new ArrayList<>();
            for (String seg : ex.getRequestURI().getRawPath().split("/")) {
                if (!seg.isEmpty()) {
                    path.add(query == null ? decode(seg) : decode(decode(seg)));
                }
            }
            Map<String, String> params = new LinkedHashMap<>();
            if (query != null) {
                for (String kv : query.split("&")) {
                    int eq = kv.indexOf('=');
                    params.put(decode(decode(eq < 0 ? kv : kv.substring(0, eq))), eq < 0 ? null : decode(decode(kv.substring(eq + 1))));
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonNode body = text.isBlank() ? NullNode.instance : Store.JSON.readTree(text);
            if (path.size() < 2) {
                throw new IllegalArgumentException("no endpoint " + ex.getRequestURI());
            }
            Object result;
            synchronized (store) {
                Controller ctl = controllers.computeIfAbsent(path.get(0), BmgServer::controller);
                Call c = new Call(store, ctl, path.get(1), path.subList(2, path.size()), params, body);
                result = answer(c, ctl, ex.getRequestMethod());
                if (result instanceof List<?> list && ctl.isSingle(c)) {
                    result = list.isEmpty() ? null : list.get(0);
                }
            }
            if (result == null) {
                out = new byte[0];
            } else if (result instanceof String s) {
                out = s.getBytes(StandardCharsets.UTF_8);
            } else {
                type = "application/json;charset=UTF-8";
                out = Store.JSON.writeValueAsBytes(result);
            }
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            System.err.println("metadata server stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + t);
            status = 500;
            out = String.valueOf(t).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object answer(Call c, Controller ctl, String verb) throws Exception {
        for (Method m : ctl.getClass().getMethods()) {
            if (m.getName().equals(c.method) && m.getDeclaringClass() != Controller.class
                    && m.getParameterCount() == 1 && m.getParameterTypes()[0] == Call.class) {
                return m.invoke(ctl, c);
            }
        }
        return ctl.generic(c, verb);
    }

    private static Controller controller(String name) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            return (Controller) Class.forName(BmgServer.class.getPackageName() + "." + cap + "Controller")
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return new Controller(cap);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Percent-decoding only ("+" stays "+"). */
    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}

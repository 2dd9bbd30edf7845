// Stand-in for the object store that share videos are uploaded to, part of the local stub server (see StubServer).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the object store the app uploads share videos to: PUT or POST {prefix}{key}
 * stores the body and answers {"key", "url"} with the public URL; GET {prefix}{key} serves it
 * back (404 when absent). Objects live in memory for the server's lifetime.
 */
public final class ObjectStoreStub {
    /** Stored objects by key, for tests to inspect. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final String prefix;
    private final String publicBase;

    public ObjectStoreStub(HttpServer http, String prefix, String publicBase) {
        this.prefix = prefix;
        this.publicBase = publicBase;
        http.createContext(prefix, this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestURI().getPath().substring(prefix.length());
            String method = exchange.getRequestMethod();
            if (key.isEmpty()) {
                send(exchange, 400, "text/plain", "no key".getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method) || "POST".equals(method)) {
                objects.put(key, readAll(exchange.getRequestBody()));
                JsonObject answer = new JsonObject();
                answer.addProperty("key", key);
                answer.addProperty("url", publicBase + key);
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method)) {
                byte[] body = objects.get(key);
                if (body == null) {
                    send(exchange, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, key.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", body);
                }
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}

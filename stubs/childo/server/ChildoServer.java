// Stand-in for the app's backend: a small HTTP server that answers every ApiService call from in-memory state.
package childo.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds to the host and port of the system property childo.api_url (default http://127.0.0.1:8089/) and reads its
 * seed data from the file named by childo.seed (default stubs/childo/server/seed.json, relative to the working
 * directory). POST /apis/... answers the app's calls, GET /uploads/name serves uploaded pictures and
 * GET /book/mobile/magazineNo a magazine article.
 */
public final class ChildoServer {

    private static ChildoServer running;

    /** The address the server hands out, ending with "/". */
    public final String base;
    private final Api api;

    public static void main(String[] args) throws InterruptedException {
        if (start() != null) Thread.currentThread().join();
    }

    /** Starts the server once per class loader; null when the port is already taken (by another instance). */
    public static synchronized ChildoServer start() {
        if (running == null) {
            try {
                running = new ChildoServer();
            } catch (BindException e) {
                System.out.println("childo server: " + e.getMessage() + ", the port is left to whoever holds it");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    private ChildoServer() throws IOException {
        String url = System.getProperty("childo.api_url", "http://127.0.0.1:8089/");
        base = url.endsWith("/") ? url : url + "/";
        api = new Api(base, Paths.get(System.getProperty("childo.seed", "stubs/childo/server/seed.json")));
        URI uri = URI.create(base);
        HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "childo-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.out.println("childo server: " + base);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (ex.getRequestMethod().equals("GET")) {
            byte[] file = null;
            String page = null;
            synchronized (api) {
                if (path.startsWith("/uploads/")) file = api.files.get(path.substring(9));
                if (path.startsWith("/book/mobile/")) page = api.page(path.substring(13));
            }
            if (file != null) send(ex, 200, Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path), "application/octet-stream"), file);
            else if (page != null) send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // A test's own settings name one API path whose calls fail: childo.drop ends them with no reply, as when the
        // network fails, and childo.error answers them with a server error.
        if (path.equals("/apis/" + System.getProperty("childo.drop"))) return;
        Api.Req r = new Api.Req();
        int status = 200;
        JsonObject reply;
        try {
            read(ex, r);
            if (path.equals("/apis/" + System.getProperty("childo.error"))) throw new Api.Fail(500, "서버 오류");
            synchronized (api) {
                reply = api.call(path.startsWith("/apis/") ? path.substring(6) : path, r);
            }
            if (!reply.has("success")) {
                reply.addProperty("success", true);
                reply.addProperty("message", "ok");
                reply.addProperty("title", "");
            }
        } catch (Api.Fail e) {
            status = e.status;
            reply = Api.o("error", Api.o("message", e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Api.o("error", Api.o("message", String.valueOf(e)));
        }
        if (r.newSession != null) ex.getResponseHeaders().add("Set-Cookie", "CHILDO_SESSION=" + r.newSession + "; Path=/");
        send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Form fields, an uploaded file and the session cookie (the app sends back the saved Set-Cookie text). */
    private static void read(HttpExchange ex, Api.Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1), r);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.f.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("CHILDO_SESSION=")) r.session = part.trim().substring(15);
            }
        }
    }

    private static void multipart(byte[] body, byte[] delimiter, Api.Req r) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = find(body, delimiter, 0); at >= 0; ) {
            int head = at + delimiter.length + 2, data = find(body, blank, head);
            int next = data < 0 ? -1 : find(body, delimiter, data + 4);
            if (next < 0) break;
            String headers = new String(body, head, data - head, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, data + 4, next - 2);
            if (headers.contains("filename=")) {
                r.fileName = param(headers, "filename");
                r.file = value;
            } else {
                r.f.put(param(headers, "name"), new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : "";
    }

    private static int find(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stub replacement of the app's backend (com.wt.jwproject), used for tests and trials.
 * StubServer is the HTTP side: one handler on 127.0.0.1:80 for img.example and m.portal.example, and over
 * TLS on 127.0.0.1:443 for api.app.example and api.app-server.example (see stubs/hosts), whose calls it
 * answers there only; the certificate is in stubs/server/stub.p12, which the test JVM trusts. It parses form / query / multipart fields,
 * checks the sign, hands api/... calls to Backend, and serves images, uploads and the agreement pages.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Each request passes through handle, which collapses repeated slashes, matches the lowercased
 * path against image files, stored uploads and the two fixed pages, and hands anything else to api
 * only over TLS. Any RuntimeException becomes a JSON 500 reply, and the exchange is closed in
 * every case. api merges the query and body fields, with multipart bodies also giving files, and
 * answers 404 for paths that have no Backend route. A sign field, when present, must equal the md5
 * of the other fields sorted by key. Route calls and the upload map share the class lock, so
 * Backend state changes one request at a time.
 */
public final class StubServer {
    private static final File IMG_DIR = new File("stubs/server/img");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, byte[]> UPLOADS = new HashMap<>();
    private static final Map<String, String> PAGES = new HashMap<>();
    private static final String SMS_KEY = "stubserver.smsCodes";
    private static HttpServer server;
    private static Backend backend;
    private static int uploadCount;

    static {
        PAGES.put("/yhxy.html", page("用户协议", "欢迎使用本应用。注册即表示您同意遵守平台的信息发布规则，"
                + "不发布虚假招商或代理信息，并对所提交资料的真实性负责。"));
        PAGES.put("/yssm.html", page("隐私声明", "我们仅为提供服务收集您的手机号、企业资料和设备标识，"
                + "不会向第三方出售您的个人信息。"));
    }

    private StubServer() {
    }

    /** Starts the servers on 127.0.0.1:80 and :443 with the seed from -Dstub.seed (default stubs/server/seed.json); once per JVM. */
    public static synchronized void start() {
        if (server != null) return;
        // Each Robolectric sandbox loads this class anew; a server started by another sandbox of
        // this JVM is the one to use, and its SMS codes are shared through the system properties.
        if (System.getProperties().containsKey(SMS_KEY)) return;
        try {
            backend = new Backend(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
            HttpServer s = listen(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50));
            HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            tls.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File("stubs/server/stub.p12"))));
            listen(tls);
            server = s;
            System.getProperties().put(SMS_KEY, backend.smsCodes);
            System.out.println("[stub-server] listening on http://127.0.0.1:80 and https://127.0.0.1:443");
        } catch (IOException | InterruptedException | GeneralSecurityException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static HttpServer listen(HttpServer s) throws InterruptedException {
        s.createContext("/", StubServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits daemon status from its creator, so a test JVM can exit.
        Thread starter = new Thread(s::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return s;
    }

    /** The key of api.app.example and api.app-server.example (store password "stubpass"). */
    private static SSLContext sslContext(File keyStore) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            store.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "stubpass".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The SMS code last "sent" to this phone by api/Reg/MsgCode, or null. */
    public static synchronized String lastSmsCode(String phone) {
        Map<?, ?> codes = (Map<?, ?>) System.getProperties().get(SMS_KEY);
        return codes == null ? null : (String) codes.get(phone);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            // Not URI.getPath(): a request target such as //FileUpload/UploadImg would parse as an authority.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            String key = path.toLowerCase(Locale.ROOT);
            if (key.startsWith("/img/")) {
                String name = path.substring(5);
                File f = new File(IMG_DIR, name);
                if (name.matches("[\\w.-]+") && f.isFile()) send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
                else notFound(ex);
            } else if (key.startsWith("/upload/")) {
                byte[] data;
                synchronized (StubServer.class) {
                    data = UPLOADS.get(path.substring(8));
                }
                if (data != null) send(ex, 200, contentType(path), data);
                else notFound(ex);
            } else if (PAGES.containsKey(key)) {
                send(ex, 200, "text/html; charset=utf-8", PAGES.get(key).getBytes(StandardCharsets.UTF_8));
            } else if (!(ex instanceof HttpsExchange)) {
                notFound(ex); // the API and upload hosts answer over TLS only
            } else {
                api(ex, key, q < 0 ? null : target.substring(q + 1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, Backend.obj("Code", -1, "Msg", "服务器内部错误", "Result", null));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String key, String query) throws IOException {
        Map<String, String> params = new TreeMap<>();
        Map<String, Upload> files = new HashMap<>();
        parseForm(query, params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) parseMultipart(body, type, params, files);
        else parseForm(new String(body, StandardCharsets.UTF_8), params);

        boolean upload = key.equals("/fileupload/uploadimg");
        Function<Map<String, String>, Map<String, Object>> handler = backend.routes.get(key);
        if (handler == null && !upload) {
            json(ex, 404, Backend.obj("Code", -1, "Msg", "接口不存在", "Result", null));
            return;
        }
        Map<String, Object> reply;
        if (params.containsKey("sign") && !params.get("sign").equals(sign(params))) {
            reply = Backend.obj("Code", -1, "Msg", "签名错误", "Result", null);
        } else if (upload) {
            reply = store(files.get("file"));
        } else {
            synchronized (StubServer.class) {
                reply = handler.apply(params);
            }
        }
        json(ex, 200, reply);
    }

    /** md5 of every field except sign, sorted by key, joined as k1=v1&k2=v2. */
    static String sign(Map<String, String> params) {
        return Backend.md5(new TreeMap<>(params).entrySet().stream().filter(e -> !e.getKey().equals("sign"))
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")));
    }

    private static Map<String, Object> store(Upload file) {
        if (file == null) return Backend.fail("未收到文件");
        String ext = file.filename.matches(".*\\.\\w+$") ? file.filename.substring(file.filename.lastIndexOf('.')) : ".png";
        String name;
        synchronized (StubServer.class) {
            name = "u" + System.currentTimeMillis() + "_" + (++uploadCount) + ext.toLowerCase(Locale.ROOT);
            UPLOADS.put(name, file.data);
        }
        return Backend.ok("上传成功", "/upload/" + name);
    }

    // ---- request parsing ----

    private static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!name.isEmpty()) params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body; bytes are kept 1:1 by reading it as ISO-8859-1. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, Upload> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) return;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = utf8(part.substring(0, split)), data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (name == null || name.isEmpty()) continue;
            if (filename != null) files.put(name, new Upload(filename, data.getBytes(StandardCharsets.ISO_8859_1)));
            else params.put(name, utf8(data));
        }
    }

    private static String attribute(String head, String attr) {
        Matcher m = Pattern.compile("[;\\s]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- responses ----

    private static void json(HttpExchange ex, int status, Map<String, Object> reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        json(ex, 404, Backend.obj("Code", -1, "Msg", "文件不存在", "Result", null));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : p.endsWith(".gif") ? "image/gif"
                : p.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
    }
}

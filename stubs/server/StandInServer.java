// Stand-in for the app's servers (SDK API v2/*, licence, URL/file reputation, Threat Emulation, connectivity probe): JDK HttpServer on 127.0.0.1, answers computed from stubs/server/data.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start with {@link #start()} (tests, AppLauncher) or {@code main} (by hand). Port: system property
 * {@value #PORT_PROPERTY} (default 0 = a free port); data folder: {@value #DATA_PROPERTY} (default
 * stubs/server/data). Starting sets {@value #URL_PROPERTY}, the setting app.DefaultsConfig reads the
 * app's server addresses from.
 */
public final class StandInServer {
    public static final String URL_PROPERTY = app.DefaultsConfig.SERVER_URL_PROPERTY;
    public static final String PORT_PROPERTY = "standin.port";
    public static final String DATA_PROPERTY = "standin.data";

    private static HttpServer server;
    private static String baseUrl;
    /** Paths asked for since the start, for tests to see which calls arrived. */
    public static final Set<String> RECEIVED = ConcurrentHashMap.newKeySet();
    /** A captive portal holds this network until it is set back: the connectivity probe gets its sign-in page. */
    public static volatile boolean captivePortal;

    private final File data;
    private final Gson gson = new Gson();
    /** sha256 -> verdict of the files uploaded to Threat Emulation since the start. */
    private final Map<String, String> uploaded = new ConcurrentHashMap<>();

    private StandInServer(File data) {
        this.data = data;
    }

    /** Starts the server once per JVM and returns its base URL, "http://127.0.0.1:port/". */
    public static synchronized String start() {
        if (server == null) {
            try {
                int port = Integer.getInteger(PORT_PROPERTY, 0);
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                StandInServer handler = new StandInServer(dataDir());
                s.createContext("/", handler::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
                baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
        }
        System.setProperty(URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("stand-in server: " + start());
        Thread.currentThread().join();
    }

    private static File dataDir() {
        String named = System.getProperty(DATA_PROPERTY);
        if (named != null) {
            return new File(named);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -D" + DATA_PROPERTY);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            RECEIVED.add(path);
            if (path.startsWith("license/")) {
                refuseLicence(ex, path);
            } else if (path.startsWith("v2/")) {
                sdk(ex, path, body);
            } else if (path.equals("urlf/reputation")) {
                urlReputation(ex, new String(body, StandardCharsets.UTF_8).trim());
            } else if (path.equals("urlf/file-reputation")) {
                fileReputation(ex, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (path.startsWith("tecloud/api/v1/file/")) {
                threatEmulation(ex, path.substring("tecloud/api/v1/file/".length()), body);
            } else if (path.equals("redirect")) {
                String to = query(ex.getRequestURI(), "to");
                ex.getResponseHeaders().set("Location", to == null ? "/" : to);
                send(ex, 302, "text/plain", new byte[0]);
            } else if (path.equals("generate_204")) {
                // the connectivity probe: an open network answers 204 with no body
                byte[] signIn = "<html><body><form method=\"post\">Sign in to this network</form></body></html>".getBytes(StandardCharsets.UTF_8);
                send(ex, captivePortal ? 200 : 204, "text/html; charset=utf-8", captivePortal ? signIn : new byte[0]);
            } else if (path.equals("redirect/route")) {
                String page = "<html><body><h1>Stand-in page</h1><p>" + ex.getRequestURI().getRawQuery() + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no stand-in for " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // --- licence and registration: every call refuses --------------------------------------

    private void refuseLicence(HttpExchange ex, String path) throws IOException {
        JsonObject conf = read("license.json");
        JsonObject refusal = conf.getAsJsonObject("refusals").getAsJsonObject(path);
        if (refusal == null) {
            refusal = conf.getAsJsonObject("default");
        }
        JsonObject error = new JsonObject();
        error.add("key", refusal.get("key"));
        error.add("message", refusal.get("message"));
        sendJson(ex, refusal.get("status").getAsInt(), error);
    }

    // --- threat-detection SDK ----------------------------------------------------------------

    private void sdk(HttpExchange ex, String path, byte[] body) throws Exception {
        switch (path) {
            case "v2/policy":
                send(ex, 200, "application/octet-stream", encryptPolicy(Files.readAllBytes(file("policy.json").toPath())));
                break;
            case "v2/threat-factor": {
                JsonArray answer = new JsonArray();
                JsonObject known = read("apps.json").getAsJsonObject("apps");
                for (JsonElement hash : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                    if (known.has(hash.getAsString())) {
                        answer.add(verdict(hash.getAsString()));
                    }
                }
                sendJson(ex, 200, answer);
                break;
            }
            case "v2/fast-analyze":
                sendJson(ex, 200, verdict(query(ex.getRequestURI(), "hash")));
                break;
            case "v2/keep-alive":
            case "v2/upload-detected-threats":
                sendJson(ex, 200, new JsonObject());
                break;
            case "v2/list-odd":
                listOdd(ex);
                break;
            case "v2/get-odd": {
                String name = ex.getRequestHeaders().getFirst("file");
                File rules = new File(file("odd"), name == null ? "" : name);
                if (bucket(ex) == null || name == null || name.contains("/") || !rules.isFile()) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/octet-stream", encryptRules(Files.readAllBytes(rules.toPath())));
                }
                break;
            }
            default:
                send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private JsonObject verdict(String hash) throws IOException {
        JsonObject apps = read("apps.json");
        JsonElement known = hash == null ? null : apps.getAsJsonObject("apps").get(hash);
        JsonObject answer = (known != null ? known : apps.get("unknown")).getAsJsonObject().deepCopy();
        answer.addProperty("hash", hash);
        return answer;
    }

    /** bucket-env names the bucket (dev, qa, prod); list and get answer only for those. */
    private String bucket(HttpExchange ex) {
        String env = ex.getRequestHeaders().getFirst("bucket-env");
        return env != null && env.matches("dev|qa|prod") ? env : null;
    }

    private void listOdd(HttpExchange ex) throws IOException {
        String env = bucket(ex);
        if (env == null) {
            send(ex, 400, "text/plain", new byte[0]);
            return;
        }
        String prefix = "odd-" + env + "/";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Prefix>")
                .append(prefix).append("</Prefix>");
        for (Map.Entry<String, JsonElement> e : read("odd.json").getAsJsonObject("files").entrySet()) {
            xml.append("<Contents><Key>").append(prefix).append(e.getKey()).append("</Key><LastModified>")
                    .append(e.getValue().getAsString()).append("</LastModified></Contents>");
        }
        send(ex, 200, "application/xml", xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The policy as the SDK's ResponseDecryptor expects it: DES/CBC/PKCS5 with the key and IV of policy-key.json. */
    private byte[] encryptPolicy(byte[] plain) throws Exception {
        JsonObject key = read("policy-key.json");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex(key.get("key").getAsString()), "DES"),
                new IvParameterSpec(hex(key.get("iv").getAsString())));
        return cipher.doFinal(plain);
    }

    /** A rule file as the jdetect stand-in reads it: a random IV, then AES/CBC/PKCS5 under the policy's yara_rules_encryption_key. */
    private byte[] encryptRules(byte[] plain) throws Exception {
        String key = read("policy.json").getAsJsonObject("configuration").get("yara_rules_encryption_key").getAsString();
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex(key), "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plain);
        byte[] out = Arrays.copyOf(iv, 16 + encrypted.length);
        System.arraycopy(encrypted, 0, out, 16, encrypted.length);
        return out;
    }

    // --- URL and file reputation -------------------------------------------------------------

    private void urlReputation(HttpExchange ex, String url) throws IOException {
        JsonObject conf = read("url-reputation.json");
        String host = URI.create(url.contains("://") ? url : "http://" + url).getHost();
        JsonObject hosts = conf.getAsJsonObject("hosts");
        JsonElement known = null;
        // a.b.phishing.test is rated as phishing.test
        for (String h = host == null ? "" : host.toLowerCase(); known == null && !h.isEmpty(); h = h.contains(".") ? h.substring(h.indexOf('.') + 1) : "") {
            known = hosts.get(h);
        }
        JsonObject answer = (known != null ? known : conf.get("unknown")).getAsJsonObject().deepCopy();
        answer.addProperty("resource", url);
        sendJson(ex, 200, answer);
    }

    private JsonObject fileVerdict(String sha256) throws IOException {
        JsonObject conf = read("file-reputation.json");
        JsonElement known = sha256 == null ? null : conf.getAsJsonObject("files").get(sha256.toLowerCase());
        return (known != null ? known : conf.get("unknown")).getAsJsonObject().deepCopy();
    }

    private void fileReputation(HttpExchange ex, JsonObject request) throws IOException {
        String sha256 = request.has("sha256") ? request.get("sha256").getAsString() : null;
        JsonObject answer = fileVerdict(sha256);
        answer.remove("te_verdict");
        answer.add("resource", request.get("resource"));
        answer.addProperty("sha256", sha256);
        sendJson(ex, 200, answer);
    }

    /** query: 1001 with the verdict when the hash is known or was uploaded, else 1004; upload: 1001. */
    private void threatEmulation(HttpExchange ex, String op, byte[] body) throws Exception {
        JsonObject request;
        String verdict;
        if (op.equals("upload")) {
            String boundary = ex.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            request = JsonParser.parseString(part(text, boundary, "request")).getAsJsonObject().getAsJsonObject("request");
            String file = part(text, boundary, "file");
            byte[] content = file.getBytes(StandardCharsets.ISO_8859_1);
            verdict = "benign";
            for (JsonElement marker : read("file-reputation.json").getAsJsonArray("te_markers")) {
                if (file.contains(marker.getAsString())) {
                    verdict = "malicious";
                }
            }
            String sha256 = request.has("sha256") ? request.get("sha256").getAsString() : sha256(content);
            uploaded.put(sha256.toLowerCase(), verdict);
        } else if (op.equals("query")) {
            request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("request");
            String sha256 = request.has("sha256") ? request.get("sha256").getAsString().toLowerCase() : "";
            JsonElement known = fileVerdict(sha256).get("te_verdict");
            verdict = uploaded.containsKey(sha256) ? uploaded.get(sha256) : known != null ? known.getAsString() : null;
        } else {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        int code = verdict == null ? 1004 : 1001;
        JsonObject response = new JsonObject();
        response.add("status", status(code));
        response.add("sha256", request.get("sha256"));
        response.add("file_name", request.get("file_name"));
        JsonObject te = new JsonObject();
        te.add("status", status(code));
        if (verdict != null) {
            te.addProperty("combined_verdict", verdict);
            te.addProperty("summary_report", "stand-in-" + request.get("sha256").getAsString());
        }
        response.add("te", te);
        JsonObject av = new JsonObject();
        av.add("status", status(code));
        response.add("av", av);
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        sendJson(ex, 200, answer);
    }

    private static JsonObject status(int code) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        return status;
    }

    /** The body of the multipart part named name (ISO-8859-1 text, so bytes keep their values). */
    private static String part(String body, String boundary, String name) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).matches("(?s).*name=\"" + name + "\".*")) {
                String content = part.substring(headerEnd + 4);
                return content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            }
        }
        return "";
    }

    // --- helpers -----------------------------------------------------------------------------

    private File file(String name) {
        return new File(data, name);
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String query(URI uri, String name) {
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static byte[] hex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String sha256(byte[] content) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(content)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean noBody = body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}

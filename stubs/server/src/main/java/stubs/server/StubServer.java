/*
 * Stands in for the app's conversion and recognition server (api/ApiServiceSI.kt, host https://api.scanapp.example/),
 * which can't be had: a small HTTP server on 127.0.0.1 serving the same paths at the URL root, with the envelope
 * {code, message, data} (success only at code 200). Uploaded files and images arrive Base64-encoded twice, files in
 * answers go out Base64-encoded once. The work is done by served packages (PDFBox, POI, ZXing, Debian's tesseract,
 * see Docs); what none can do (classification, cut-out, beautify, handwriting removal, arithmetic checking,
 * crop-enhance) gets a plain answer computed from the uploaded image (classification: each line of text read in it
 * is a candidate). The update check answers from update.json and
 * the agreement config from the pages under agreement/, both in the folder stub.dir (default stubs/server).
 * Start: java -cp <test class path> stubs.server.StubServer  (port from -Dstub.port or STUB_PORT, default 8089).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

    interface Handler { Object handle(JsonObject body) throws Exception; }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String CAMERA_WEB = "camera-customer-web/";
    /** Feedback received, one JSON text per submission. */
    public static final List<String> FEEDBACK = Collections.synchronizedList(new ArrayList<>());
    /** Files handed out by id (file/get-by-id). */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        routes();
    }

    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer s = new StubServer(http);
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.start();
        return s;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        String env = System.getenv("STUB_PORT");
        int port = Integer.getInteger("stub.port", env != null ? Integer.parseInt(env) : 8089);
        System.out.println("stub server on http://127.0.0.1:" + start(port).getPort() + "/");
    }

    static Path dir() {
        String env = System.getenv("STUB_DIR");
        return Paths.get(System.getProperty("stub.dir", env != null ? env : "stubs/server"));
    }

    // ---- envelope, Base64, ids

    /** An uploaded file: Base64 twice (a once-encoded one is taken as it is). */
    static byte[] in(String s) {
        byte[] b = Base64.getMimeDecoder().decode(s);
        for (byte c : b) if (!(Character.isLetterOrDigit(c) || c == '+' || c == '/' || c == '=' || c == '\r' || c == '\n')) return b;
        return b.length == 0 ? b : Base64.getMimeDecoder().decode(b);
    }

    static byte[] in(JsonObject b, String key) { return in(b.get(key).getAsString()); }

    static List<byte[]> ins(JsonObject b, String key) {
        List<byte[]> l = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray(key)) l.add(in(e.getAsString()));
        return l;
    }

    static String out(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    static List<String> outs(List<byte[]> l) {
        List<String> r = new ArrayList<>();
        for (byte[] b : l) r.add(out(b));
        return r;
    }

    static String keep(byte[] file) {
        String id = UUID.randomUUID().toString().replace("-", "");
        FILES.put(id, file);
        return id;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int num(JsonObject b, String key, int def) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    // ---- routes

    private void routes() {
        String t = CAMERA_WEB + "document-transform/", p = CAMERA_WEB + "pdf-process/", o = CAMERA_WEB + "image-ocr/", k = CAMERA_WEB + "image-classify/";
        // PDF work
        routes.put(CAMERA_WEB + "file-preview-img/pdf-preview", b -> {
            List<Object> l = new ArrayList<>();
            List<byte[]> pdfs = ins(b, "pdfsBase64");
            for (int f = 0; f < pdfs.size(); f++) {
                List<byte[]> pages = Docs.render(pdfs.get(f));
                for (int i = 0; i < pages.size(); i++) l.add(map("fileIdx", f, "filePage", i, "imgBase64", out(pages.get(i))));
            }
            return l;
        });
        routes.put(p + "custom-merge-pdf", b -> {
            List<int[]> order = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("customMergeSort")) {
                JsonObject s = e.getAsJsonObject();
                if (s.has("choose") && !s.get("choose").getAsBoolean()) continue;
                order.add(new int[]{num(s, "fileIdx", 0), num(s, "filePage", 0)});
            }
            if (order.isEmpty()) throw new IllegalArgumentException("no page chosen");
            return map("pdf", out(Docs.pick(ins(b, "pdfsBase64"), order)));
        });
        routes.put(p + "merge-pdf", b -> map("pdf", out(Docs.merge(ins(b, "pdfsBase64")))));
        routes.put(p + "split-pdf", b -> {
            List<int[]> order = new ArrayList<>();
            for (int i = num(b, "startPage", 1); i <= num(b, "endPage", 1); i++) order.add(new int[]{0, i - 1});
            return map("pdf", out(Docs.pick(List.of(in(b, "pdfBase64")), order)));
        });
        routes.put(p + "encrypt-pdf", b -> map("pdf", out(Docs.encrypt(in(b, "pdfBase64"), b.get("password").getAsString()))));
        routes.put(p + "decrypt-pdf", b -> map("pdf", out(Docs.decrypt(in(b, "pdfBase64"), b.get("password").getAsString()))));
        routes.put(p + "add-watermark", b -> map("pdf", out(Docs.watermark(in(b, "pdfBase64")))));
        routes.put(t + "pdf-to-img", b -> map("imgBase64List", outs(Docs.render(in(b, "pdfBase64")))));
        routes.put(t + "pdf-to-long-img", b -> map("longImgBase64", out(Docs.longImage(in(b, "pdfBase64")))));
        routes.put(t + "pdf-to-txt", b -> map("txt", out(String.join("\n", Docs.text(in(b, "pdfBase64"))).getBytes(StandardCharsets.UTF_8))));
        routes.put(t + "pdf-to-word", b -> map("word", out(Docs.docx(Docs.pageLines(in(b, "pdfBase64")), false))));
        routes.put(t + "pdf-to-excel", b -> map("excel", out(Docs.xlsx(Docs.pageLines(in(b, "pdfBase64"))))));
        routes.put(t + "pdf-to-ppt", b -> map("pptBase64", out(Docs.ppt(in(b, "pdfBase64")))));
        routes.put(t + "img-to-pdf", b -> map("pdfBase64", out(Docs.imagesPdf(List.of(in(b, "imgBase64"))))));
        routes.put(t + "multi-img-to-pdf", b -> map("pdf", out(Docs.imagesPdf(ins(b, "imgBase64List")))));
        routes.put(t + "multi-img-to-pdf-img", b -> {
            byte[] pdf = Docs.imagesPdf(ins(b, "imgBase64List"));
            return map("images", outs(Docs.render(pdf)), "fileId", keep(pdf), "watermarkFileId", keep(Docs.watermark(pdf)));
        });
        // Word / Excel / PPT: to PDF, to page images, Excel preview by sheet
        for (String kind : new String[]{"word", "excel", "ppt"}) {
            routes.put(t + kind + "-to-pdf", b -> map("pdfBase64", out(Docs.select(Docs.office(kind, in(b, kind + "Base64")), b))));
            routes.put(t + kind + "-to-img", b -> map("imgBase64List", outs(Docs.render(Docs.select(Docs.office(kind, in(b, kind + "Base64")), b)))));
        }
        routes.put(CAMERA_WEB + "file-preview-img/excel-preview", b -> {
            byte[] x = in(b, "excelBase64");
            List<String> names = Docs.sheetNames(x);
            List<byte[]> pages = Docs.render(Docs.office("excel", x));
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < pages.size(); i++) l.add(map("fileIdx", 0, "filePage", i, "sheetName", names.get(i), "imgBase64", out(pages.get(i))));
            return l;
        });
        routes.put(CAMERA_WEB + "pdf-document/add-watermark", b -> map("word", out(Docs.docxWatermark(in(b, "wordBase64")))));
        // text recognition, QR codes, recognised documents
        routes.put(o + "text-recognition", b -> {
            List<String> lines = new ArrayList<>(), paragraphs = new ArrayList<>();
            for (String para : String.join("\n", Docs.ocr(in(b, "imageBase64"))).split("\n\\s*\n")) {
                List<String> pl = new ArrayList<>();
                for (String l : para.split("\n")) if (!l.isBlank()) pl.add(l.trim());
                if (!pl.isEmpty()) { lines.addAll(pl); paragraphs.add(String.join("\n", pl)); }
            }
            return map("hasText", !lines.isEmpty(), "text", String.join("\n", lines), "lines", lines, "paragraphs", paragraphs);
        });
        routes.put(o + "qrcode", b -> {
            byte[] img = in(b, "imageBase64");
            List<Map<String, Object>> codes = Docs.codes(img);
            return map("codes_result", codes, "codes_result_num", codes.size(), "log_id", logId(img));
        });
        routes.put(o + "image-to-document", b -> documents(List.of(in(b, "imageBase64"))));
        routes.put(CAMERA_WEB + "paddle-ocr/multi-img-to-word", b -> documents(ins(b, "imgBase64List")));
        routes.put(CAMERA_WEB + "paddle-ocr/multi-img-to-excel", b -> documents(ins(b, "imgBase64List")));
        routes.put(CAMERA_WEB + "paddle-ocr/multi-img-to-word-img", b -> {
            List<List<String>> pages = new ArrayList<>();
            for (byte[] img : ins(b, "imgBase64List")) pages.add(Docs.ocr(img));
            byte[] word = Docs.docx(pages, false);
            return map("images", outs(Docs.render(Docs.textPdf(pages))), "fileId", keep(word), "watermarkFileId", keep(Docs.docx(pages, true)));
        });
        // plain stand-ins computed from the uploaded image
        routes.put(o + "arithmetic-correct", b -> map("image", out(Docs.png(in(b, "imageBase64"))), "points", List.of()));
        // No handwriting is removed here, unlike the service it imitates: the image only goes
        // through Docs.png, and the points list is always empty.
        routes.put(o + "image-remove-handwriting", b -> map("image", out(Docs.png(in(b, "imageBase64"))), "points", List.of()));
        routes.put(o + "image-crop-enhance", b -> {
            byte[] img = in(b, "imageBase64");
            int[] s = Docs.size(img);
            // No document edge is detected: the four points are always the corners of the whole
            // image, clockwise from the top left. A 800x600 image gives (0,0), (800,0), (800,600),
            // (0,600).
            return map("image", out(Docs.png(img)), "points", List.of(map("x", 0, "y", 0), map("x", s[0], "y", 0), map("x", s[0], "y", s[1]), map("x", 0, "y", s[1])));
        });
        for (String kind : new String[]{"car", "ingredient", "logo", "plant"}) routes.put(k + kind, b -> {
            byte[] img = in(b, "imageBase64");
            int[] s = Docs.size(img);
            // each line of text read in the photo is one candidate, scored by its share of the text
            List<String> lines = new ArrayList<>();
            for (String l : Docs.ocr(img)) if (!l.isEmpty()) lines.add(l);
            int chars = String.join("", lines).length();
            List<Object> result = new ArrayList<>();
            // The year and baike fields are always empty strings. Each score is the line's share
            // of all characters read, so lines "AB" and "CDEF" score 2/6 and 4/6. When nothing is
            // read the list stays empty, so chars being zero never divides.
            for (String l : lines) result.add(map("name", l, "score", (double) l.length() / chars, "year", "", "baike_info", map("baike_url", "", "description", "")));
            // The location always covers the whole image from (0,0), and color_result is always
            // empty, whatever the photo shows.
            return map("color_result", "", "location_result", map("height", s[1], "left", 0, "top", 0, "width", s[0]), "log_id", logId(img), "result", result);
        });
        // No beautifying is done, unlike the service it imitates: the answer is only the upload
        // passed through Docs.png, with errorMessage and video null.
        routes.put(CAMERA_WEB + "image-process/intelligent-become-beautiful-json", b -> map("errorMessage", null, "image", out(Docs.png(in(b, "imageBase64"))), "video", null));
        routes.put(CAMERA_WEB + "image-process/portrait-cutout-json", b -> {
            byte[] img = in(b, "imageBase64");
            // No person is cut out: the foreground is the whole upload passed through Docs.png,
            // with a mask from Docs.mask.
            return map("errorMessage", null, "foreground_image", out(Docs.png(img)), "mask", out(Docs.mask(img)));
        });
        // app services
        routes.put("app-customer-web/feedback/submit", b -> {
            FEEDBACK.add(b.toString());
            System.err.println("stub server: feedback " + b);
            return String.valueOf(FEEDBACK.size());
        });
        routes.put("gj_app/v1/configInfo/list.json", b -> {
            JsonObject u = JsonParser.parseString(Files.readString(dir().resolve("update.json"))).getAsJsonObject();
            for (String key : new String[]{"configKey", "channelName", "appSource"})
                if (!u.has(key) && b.has(key)) u.add(key, b.get(key));
            return u;
        });
        routes.put("gj_app/v1/protocol/config/getConfig.json", b -> {
            // The agreement links point at this stub's own address and port, so the pages are
            // served from the agreement folder under stub.dir rather than from the real host.
            String base = "http://127.0.0.1:" + getPort() + "/agreement/";
            return List.of(map("appSource", null, "channel", null, "protocolType", 1, "protocolUrl", base + "privacy.html"),
                    map("appSource", null, "channel", null, "protocolType", 2, "protocolUrl", base + "user.html"));
        });
    }

    static double logId(byte[] img) {
        java.util.zip.CRC32 c = new java.util.zip.CRC32();
        c.update(img);
        return c.getValue();
    }

    /** image-to-document and paddle-ocr multi-img-to-word / -excel: the recognised text as a .docx and an .xlsx. */
    static Object documents(List<byte[]> images) throws Exception {
        List<List<String>> pages = new ArrayList<>();
        for (byte[] img : images) pages.add(Docs.ocr(img));
        byte[] word = Docs.docx(pages, false), excel = Docs.xlsx(pages);
        // The URL fields are always empty strings, so callers get the documents only inline as
        // Base64.
        return map("word", out(word), "excel", out(excel), "wordUrl", "", "excelUrl", "");
    }

    // ---- HTTP

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().toString().replaceFirst("[?#].*", "").replaceFirst("^/+", "");
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        Object reply;
        try {
            if (path.startsWith("agreement/") && !path.contains("..")) {
                Path f = dir().resolve(path);
                if (Files.isRegularFile(f)) {
                    reply = null;
                    body = Files.readAllBytes(f);
                    type = "text/html; charset=utf-8";
                } else {
                    status = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                }
            } else {
                if (path.equals(CAMERA_WEB + "file/get-by-id")) {
                    String id = query(x.getRequestURI().getRawQuery()).get("fileId");
                    byte[] f = id == null ? null : FILES.get(id);
                    reply = f == null ? envelope(404, "no file " + id, null) : envelope(200, "success", map("fileBase64", out(f)));
                } else {
                    Handler h = routes.get(path);
                    if (h == null) reply = envelope(404, "no such path: " + path, null);
                    else {
                        String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                        JsonObject req = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                        reply = envelope(200, "success", h.handle(req));
                    }
                }
                body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            System.err.println("stub server: " + path + ": " + e);
            body = GSON.toJson(envelope(500, e.getMessage() == null ? e.toString() : e.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream os = x.getResponseBody()) { os.write(body); }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}

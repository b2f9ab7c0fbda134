/*
 * A stand-in for the WideKhaliji app's backend, which can't be had here. It was written from the
 * app's callers (business/network/RestAPI.kt, business/models, the screens reading the answers),
 * not from the real server. Run alone: java -cp <classes>:gson-2.8.5.jar backend.BackendServer
 * [port] [data.json], or in-process with start/stop. Binds to 127.0.0.1; state is in memory,
 * loaded fresh from data.json on start. Endpoint logic is in Store.java.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import javax.imageio.ImageIO;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService pool;
    private static volatile Store store;
    /** Billing stand-in: orders/google_play is refused unless a test turned this on. */
    static volatile boolean acceptOrders;
    /** Accounts blocked by support: their calls answer 412 {"code":170,"metadata":{}}. */
    static final Set<Integer> blockedUsers = ConcurrentHashMap.newKeySet();
    /** This client's version is no longer supported: every API call answers 412 {"code":120}. */
    static volatile boolean requireUpdate;
    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();

    private BackendServer() {}

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8071;
        String dataFile = args.length > 1 ? args[1] : "stubs/backend/data.json";
        start(port, dataFile);
        System.out.println("[backend] listening on http://localhost:" + port + "/");
    }

    /** Starts the stand-in on 127.0.0.1:port with fresh state from dataFile; does nothing if it is already running. */
    public static synchronized void start(int port, String dataFile) {
        if (server != null) return;
        try {
            String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
            Store s = new Store(text, port);
            HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService ex = Executors.newFixedThreadPool(8);
            hs.createContext("/", BackendServer::handle);
            hs.setExecutor(ex);
            hs.start();
            store = s;
            server = hs;
            pool = ex;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the stand-in and drops its state; the next start() reloads data.json. Orders are refused again. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
        store = null;
        acceptOrders = false;
        blockedUsers.clear();
        requireUpdate = false;
    }

    /** The last PIN "sent" to this mobile number (leading 0 optional), or null. */
    public static String lastPin(String mobileNumber) {
        Store s = store;
        return s == null ? null : s.lastPin(mobileNumber);
    }

    /** Billing stand-in: with true, orders/google_play accepts receipts and records the purchase. */
    public static void acceptOrders(boolean accept) {
        acceptOrders = accept;
    }

    /** Test hook: blocks (or unblocks) the user with this id. */
    public static void blockUser(int userId, boolean blocked) {
        if (blocked) blockedUsers.add(userId);
        else blockedUsers.remove(userId);
    }

    /** Test hook: with true, the stand-in asks this client to update (412, code 120) on every call. */
    public static void requireUpdate(boolean require) {
        requireUpdate = require;
    }

    static final class Req {
        String method, path, token, lang, deviceName, deviceUid, body;
        boolean html;
        final Map<String, String> query = new HashMap<>();
    }

    record Res(int code, String type, byte[] body) {
        static Res json(int code, JsonElement e) {
            return new Res(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Res text(int code, String type, String s) {
            return new Res(code, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange ex) {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    // '+' decodes to a space and %2B to '+', which Store's search also reads as a space.
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                    r.query.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            Function<String, String> h = n -> Objects.toString(ex.getRequestHeaders().getFirst(n), "").trim();
            r.token = h.apply("X-Spree-Token");
            r.lang = h.apply("Accept-Language").toLowerCase().startsWith("ar") ? "ar" : "en";
            r.deviceName = h.apply("Device-Name");
            r.deviceUid = h.apply("Device-Uid");
            r.html = h.apply("Accept").contains("text/html");
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

            Res res;
            if (r.path.startsWith("/images/") && r.method.equals("GET")) {
                res = new Res(200, "image/png", png(r.path.substring(8)));
            } else if (r.path.startsWith("/media/") && r.method.equals("GET")) {
                res = Res.text(200, "application/x-mpegurl",
                        "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-ENDLIST\n");
            } else {
                Store s = store;
                res = s == null ? Res.text(503, "text/plain", "stopped") : s.handle(r);
            }
            ex.getResponseHeaders().set("Content-Type", res.type());
            ex.sendResponseHeaders(res.code(), res.body().length == 0 ? -1 : res.body().length);
            ex.getResponseBody().write(res.body());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** A solid-colour placeholder PNG; colour from the name, shape from a _landscape/_portrait suffix. */
    static byte[] png(String name) {
        return PNGS.computeIfAbsent(name, n -> {
            int w = 240, h = 240;
            if (n.contains("_landscape")) h = 135;
            else if (n.contains("_portrait")) w = 160;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xffff) / 65535f, 0.45f, 0.75f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /**
     * The WebView player: an HTML5 video and theoWrapper (play(), pause(), setCurrentTime(s)) calling
     * TheoPlayerEventListener's methods on window.Android, numbers as strings (whole seconds). There is
     * no real media, so the clock is simulated. The page text starts with the title, never "{", so
     * TheoPlayerView's JSON error check passes it by.
     */
    static String playerPage(String title, String src, String poster, int seconds) {
        String esc = title.replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><title>WideKhaliji player - " + esc + "</title>"
                + "<style>html,body{margin:0;height:100%;background:#000}video{width:100%;height:100%;object-fit:contain}</style>"
                + "</head><body><video id=\"v\" playsinline preload=\"none\" poster=\"" + poster + "\" src=\"" + src + "\"></video>\n<script>\n"
                + "(function(){var D=" + seconds + ",v=document.getElementById('v'),t=0,on=false,tm=null;\n"
                + "function A(n,a){try{var b=window.Android;if(b&&typeof b[n]==='function'){if(a===undefined)b[n]();else b[n](String(a));}}catch(e){}}\n"
                + "function tick(){if(!on)return;t++;A('timeupdate');A('timechanged',t);if(t>=D){w.pause();A('ended');}}\n"
                + "var w={play:function(){if(on)return;if(t>=D)t=0;on=true;try{var p=v.play();if(p&&p.catch)p.catch(function(){});}catch(e){}"
                + "A('play');A('playing');clearInterval(tm);tm=setInterval(tick,1000);},\n"
                + "pause:function(){if(!on)return;on=false;clearInterval(tm);try{v.pause();}catch(e){}A('pause');},\n"
                + "setCurrentTime:function(s){s=Math.max(0,Math.min(D,Math.floor(Number(s)||0)));A('seeking');t=s;try{v.currentTime=s;}catch(e){}"
                + "A('timechanged',t);A('seeked');}};\n"
                + "window.theoWrapper=w;\n"
                + "['volumechange','waiting','stalled'].forEach(function(n){v.addEventListener(n,function(){A(n);});});\n"
                + "['fullscreenchange','webkitfullscreenchange'].forEach(function(n){document.addEventListener(n,function(){A('fullscreenchange');});});\n"
                + "if(!v.canPlayType){A('unsupportedplatform');}\n"
                + "A('loadstart');A('durationchange',D);A('loadedmetadata');A('loadeddata');"
                + "A('renditionspushed',JSON.stringify([{height:720,bandwidth:2500000},{height:360,bandwidth:800000}]));"
                + "A('bufferupdate',D);A('canplay');A('canplaythrough');A('initialized');\n"
                + "})();\n</script></body></html>\n";
    }
}

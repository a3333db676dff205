/*
 * Stands in for the shop server the app talks to: a loopback HTTP server that speaks the app's wire
 * protocol (76-byte header, GZip or AES/Base64 body, check code, sessions) and answers
 * {code, msg, data} JSON from the in-memory shop (Shop, seeded from shop.json). It also serves the
 * placeholder images (/img/<w>x<h>/<rrggbb>.png) and the update package (/download/...).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class ShopServer {

    private static final int HEADER = 76;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    /** session id → {AES key, IV}. */
    private final Map<String, byte[][]> sessions = new HashMap<>();
    private final HttpServer http;
    private final Shop shop;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        InputStream in = ShopServer.class.getResourceAsStream("shop.json");
        try (Reader r = new InputStreamReader(in != null ? in : Files.newInputStream(new File("stubs/server/shop.json").toPath()),
                StandardCharsets.UTF_8)) {
            shop = new Shop(gson.fromJson(r, Shop.Seed.class), base);
        }
        http.createContext("/", this::serve);
        http.start();
        System.out.println("[shop] listening on " + base);
    }

    /** Starts the stand-in on 127.0.0.1:port with a fresh store. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone (null when none is pending). */
    public String lastSmsCode(String phone) {
        synchronized (shop) {
            String[] sent = shop.sms.get(phone);
            return sent == null ? null : sent[0];
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", updatePackage());
            } else if (ex.getRequestMethod().equals("POST")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(call(readAll(ex.getRequestBody()))).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    /** Decodes one request (header, body, check code, session) and answers {code, msg, data}. */
    private Map<String, Object> call(byte[] in) {
        int action = in.length >= HEADER ? ByteBuffer.wrap(in).getShort(32) : 0;
        int code = 0;
        String msg;
        Object data;
        try {
            JsonObject q = decode(in);
            if (action == 1000) {
                data = newSession();
                msg = "成功";
            } else {
                Shop.Reply reply = shop.handle(action, q);
                msg = reply.msg;
                data = reply.data;
            }
        } catch (Shop.Fail f) {
            code = f.code;
            msg = f.getMessage();
            data = Shop.map();
        }
        System.out.println("[shop] " + action + " -> " + code + " " + msg);
        return Shop.map("code", code, "msg", msg, "data", data);
    }

    private JsonObject decode(byte[] in) {
        if (in.length < HEADER) {
            throw new Shop.Fail(12, "请求数据为空");
        }
        ByteBuffer b = ByteBuffer.wrap(in);
        String session = new String(in, 0, 32, StandardCharsets.ISO_8859_1);
        int action = b.getShort(32);
        String randomCode = new String(in, 34, 12, StandardCharsets.ISO_8859_1);
        int length = b.getInt(46);
        int timestamp = b.getInt(50);
        int start = in[54];
        String checkCode = new String(in, 55, 4, StandardCharsets.ISO_8859_1);
        int mode = in[60];
        byte[] body = Arrays.copyOfRange(in, HEADER, in.length);
        if (length != body.length) {
            throw new Shop.Fail(4, "数据包体长度与包头不符");
        }
        if (start < 0 || start > 28) {
            throw new Shop.Fail(6, "无效的校验码位置");
        }
        String sum = md5(randomCode + "<" + timestamp + "=" + new String(body, StandardCharsets.UTF_8) + ">" + randomCode);
        if (!sum.substring(start, start + 4).equals(checkCode)) {
            throw new Shop.Fail(7, "校验码错误");
        }
        byte[][] keys;
        synchronized (sessions) {
            keys = sessions.get(session);
        }
        if (action != 1000 && keys == null) {
            throw new Shop.Fail(104, "无效的session");
        }
        String json;
        try {
            if (mode == 0) {
                json = new String(readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body))), StandardCharsets.UTF_8);
            } else if (mode == 1 && keys != null) {
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keys[0], "AES"), new IvParameterSpec(keys[1]));
                json = new String(aes.doFinal(Base64.getMimeDecoder().decode(body)), StandardCharsets.UTF_8);
            } else {
                throw new Shop.Fail(3, "无效的加密模式");
            }
        } catch (IOException | java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new Shop.Fail(8, "数据解密失败");
        }
        try {
            JsonElement e = new JsonParser().parse(json.trim().isEmpty() ? "{}" : json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Shop.Fail(1, "无效的数据格式");
        }
    }

    private Map<String, Object> newSession() {
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(key);
        random.nextBytes(iv);
        StringBuilder id = new StringBuilder();
        while (id.length() < 32) {
            id.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
        }
        synchronized (sessions) {
            sessions.put(id.toString(), new byte[][]{key, iv});
        }
        Base64.Encoder b64 = Base64.getEncoder();
        return Shop.map("session", id.toString(), "key", b64.encodeToString(key), "iv", b64.encodeToString(iv));
    }

    /** A plain one-colour PNG for /img/<w>x<h>/<rrggbb>.png. */
    private static byte[] image(String path) throws IOException {
        String[] parts = path.split("/");
        String[] size = parts[2].split("x");
        int w = Integer.parseInt(size[0]);
        int h = Integer.parseInt(size[1]);
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Integer.parseInt(parts[3].substring(0, 6), 16));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The "newer version" offered by action 1003: a small archive standing in for the package. */
    private static byte[] updatePackage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Update package of the shop server stand-in.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the feedback client's help desk server (helpdesk.example, not reachable): a small HTTP
// server on this machine that takes the feedback messages, gives the replies an operator added, and
// serves the FAQ pages. It speaks the client's message encryption (see app.util6.AppUtils).
package helpdesk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class HelpDeskServer {
    private final ServerSocket socket;
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<JSONObject> replies = new ArrayList<>();

    public HelpDeskServer() throws IOException {
        // Listens only on the loopback address, at a port the system picks, so unlike a help desk
        // out on the network it can be reached only from this machine, through the address url()
        // gives.
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "help-desk");
        thread.setDaemon(true);
        thread.start();
    }

    /** The address to set as the feedback.server setting. */
    public String url() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + "/";
    }

    public synchronized List<JSONObject> messages() {
        return new ArrayList<>(messages);
    }

    /** An operator's answer to user uid, given to that user's next reply request. */
    public synchronized void reply(String uid, String text) throws JSONException {
        replies.add(new JSONObject().put("uid", uid).put("content", text).put("source", "1")
                .put("time", String.valueOf(System.currentTimeMillis())));
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            // Connections are served one at a time on this single thread, and each is closed after
            // one answer, so a slow client holds up every other one.
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handle(Socket client) throws Exception {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        int length = 0;
        // Only Content-Length sets the body size; a chunked request body, which HTTP/1.1 servers
        // must accept, is taken as empty here.
        for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String path = requestLine.split(" ")[1];
        int status = 200;
        String answer = "";
        String type = "text/plain";
        // The method is not checked and only the end of the path is matched, so a GET or POST to
        // any path ending in these names is handled the same way.
        if (path.endsWith("/feedback.php")) {
            JSONObject message = new JSONObject(decrypt(new String(body, StandardCharsets.UTF_8)));
            synchronized (this) {
                messages.add(message);
            }
        } else if (path.endsWith("/feedback_reply.php")) {
            JSONObject request = new JSONObject(decrypt(new String(body, StandardCharsets.UTF_8)));
            answer = encrypt(repliesFor(request.optString("uid"), request.optLong("time", 0)).toString());
        } else if (path.endsWith("/faqen.html") || path.endsWith("/faqcn.html")) {
            type = "text/html";
            answer = "<html><body><h1>FAQ</h1><p>" + (path.endsWith("cn.html") ? "常见问题" : "Frequently asked questions")
                    + "</p></body></html>";
        } else {
            status = 404;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "; charset=utf-8\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private synchronized JSONArray repliesFor(String uid, long after) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject reply : replies) {
            if (reply.getString("uid").equals(uid) && Long.parseLong(reply.getString("time")) > after) {
                list.put(new JSONObject().put("content", reply.getString("content"))
                        .put("source", reply.getString("source")).put("time", reply.getString("time")));
            }
        }
        return list;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("US-ASCII");
    }

    /** The client's format: inverted reversed Base64 key seed (24 bytes), then inverted Base64 AES text. */
    static String decrypt(String base64) throws Exception {
        byte[] all = Base64.getMimeDecoder().decode(base64.trim());
        byte[] seed = new byte[24];
        byte[] text = new byte[all.length - 24];
        for (int i = 0; i < all.length; i++) {
            if (i < 24) {
                seed[i] = (byte) ~all[i];
            } else {
                text[i - 24] = (byte) ~all[i];
            }
        }
        byte[] seedBytes = Base64.getMimeDecoder().decode(new StringBuilder(new String(seed, StandardCharsets.US_ASCII)).reverse().toString());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(seedBytes), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    static String encrypt(String plain) throws Exception {
        byte[] seedBytes = new byte[18];
        new SecureRandom().nextBytes(seedBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(seedBytes), new IvParameterSpec(new byte[16]));
        byte[] text = Base64.getEncoder().encode(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        byte[] seed = new StringBuilder(Base64.getEncoder().encodeToString(seedBytes)).reverse().toString()
                .getBytes(StandardCharsets.US_ASCII);
        byte[] all = new byte[seed.length + text.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) ~(i < seed.length ? seed[i] : text[i - seed.length]);
        }
        return Base64.getEncoder().encodeToString(all);
    }

    private static SecretKeySpec key(byte[] seed) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(seed), "AES");
    }
}

// Stand-in for the search screen's hot-words server (hotwords.example, a placeholder that cannot be
// reached): a small HTTP server on this machine that lists the hot words and hot sites an operator
// added, in the JSON the search screen parses (WallpaperEffects.parseHotWords / parseSiteIcons).
package hotwords;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class HotWordsServer {
    private final ServerSocket socket;
    private final JSONArray words = new JSONArray();
    private final JSONObject sites = new JSONObject();

    public HotWordsServer() throws IOException {
        // Listens only on the loopback address, at a port the system picks, so it can be reached
        // only from this machine, through the address url() gives.
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "hot-words");
        thread.setDaemon(true);
        thread.start();
    }

    /** The address to set as the hotwords.server setting. */
    public String url() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + "/";
    }

    public synchronized void addWord(String title, String link, String newsDate) throws JSONException {
        words.put(new JSONObject().put("title", title).put("title_link", link).put("news_date", newsDate));
    }

    /** A hot site under one of the names the search screen knows (google, youtube, ...). */
    public synchronized void addSite(String name, String icon, String url) throws JSONException {
        sites.put(name, new JSONObject().put("icon", icon).put("url", url));
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                InputStream in = s.getInputStream();
                StringBuilder head = new StringBuilder();
                int c;
                // Reading stops at the blank line after the headers, so any request body is never
                // read, and the method is not checked.
                while ((c = in.read()) != -1) {
                    head.append((char) c);
                    if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                        break;
                    }
                }
                String[] requestLine = head.toString().split(" ");
                String path = requestLine.length > 1 ? requestLine[1].split("\\?")[0] : "";
                String body;
                int status = 200;
                synchronized (this) {
                    if (path.endsWith("/hot/gethotword.php")) {
                        body = new JSONObject().put("hotword", words).toString();
                    } else if (path.endsWith("/hot/gethotsite.php")) {
                        body = sites.toString();
                    } else {
                        status = 404;
                        body = "";
                    }
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found")
                        + "\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(bytes);
                out.flush();
            } catch (IOException | JSONException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }
}

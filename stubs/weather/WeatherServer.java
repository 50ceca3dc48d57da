// Stand-in for the weather widgets' server (api.example/weather/OpenWeatherApi.php, a placeholder that
// cannot be reached): a small HTTP server on this machine that answers for the places an operator added,
// found by the name and country asked or else by the nearest coordinates, in the JSON the widgets parse
// (current condition, daily and hourly forecast, temperatures in Fahrenheit).
package weatherserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public final class WeatherServer {
    private static final class Place {
        String name, country, condition, description;
        double lat, lon;
        int conditionId;
        double temp;
        double[] highs, lows, hourly;
    }

    private final ServerSocket socket;
    private final Thread thread;
    private final ArrayList<Place> places = new ArrayList<>();
    private final ArrayList<String> requests = new ArrayList<>();

    public WeatherServer() throws IOException {
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "weather-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The address to save as the weather_server_url setting. */
    public String url() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort()
                + "/weather/OpenWeatherApi.php";
    }

    /**
     * A place and its weather: the current temperature and condition (an OpenWeather id such as 800
     * clear or 500 rain), the highs and lows of the coming days and the temperatures of the coming hours.
     */
    public synchronized void addPlace(String name, String country, double lat, double lon, double temp,
                                      int conditionId, String condition, double[] highs, double[] lows,
                                      double[] hourly) {
        Place p = new Place();
        p.name = name;
        p.country = country;
        p.lat = lat;
        p.lon = lon;
        p.temp = temp;
        p.conditionId = conditionId;
        p.condition = condition;
        p.description = condition.toLowerCase();
        p.highs = highs;
        p.lows = lows;
        p.hourly = hourly;
        places.add(p);
    }

    /** The query strings asked so far, oldest first. */
    public synchronized ArrayList<String> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * Closes the port and waits for the serving thread to leave it: until that thread, blocked in accept, runs again,
     * the port still takes connections and it answers them (on a busy machine, a request made after the close).
     */
    public void stop() throws IOException, InterruptedException {
        socket.close();
        thread.join();
    }

    private Place find(HashMap<String, String> q) {
        for (Place p : places) {
            if (p.name.equalsIgnoreCase(q.getOrDefault("name", ""))
                    && (q.getOrDefault("country", "").isEmpty() || p.country.equalsIgnoreCase(q.get("country")))) {
                return p;
            }
        }
        try {
            double lat = Double.parseDouble(q.get("lat"));
            double lon = Double.parseDouble(q.get("lon"));
            Place best = null;
            double bestDistance = 1.0;
            for (Place p : places) {
                double d = Math.hypot(p.lat - lat, p.lon - lon);
                if (d < bestDistance) {
                    best = p;
                    bestDistance = d;
                }
            }
            return best;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONArray weather(int id, String main, String description) throws JSONException {
        return new JSONArray().put(new JSONObject().put("id", id).put("main", main)
                .put("description", description).put("icon", "01d"));
    }

    private static String reply(Place p) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        JSONObject current = new JSONObject().put("dt", now).put("sunrise", now - 6 * 3600)
                .put("sunset", now + 6 * 3600).put("temp", p.temp).put("humidity", 50).put("pressure", 1013)
                .put("visibility", 10000).put("wind_deg", 180).put("wind_speed", 5)
                .put("weather", weather(p.conditionId, p.condition, p.description));
        JSONArray daily = new JSONArray();
        for (int i = 0; i < p.highs.length; i++) {
            daily.put(new JSONObject().put("dt", now + i * 86400L)
                    .put("temp", new JSONObject().put("min", p.lows[i]).put("max", p.highs[i]))
                    .put("weather", weather(p.conditionId, p.condition, p.description)));
        }
        JSONArray hourly = new JSONArray();
        long hour = now - now % 3600;
        for (int i = 0; i < p.hourly.length; i++) {
            hourly.put(new JSONObject().put("dt", hour + (i + 1) * 3600L).put("temp", p.hourly[i])
                    .put("weather", weather(p.conditionId, p.condition, p.description)));
        }
        return new JSONObject().put("lat", p.lat).put("lon", p.lon).put("current", current)
                .put("daily", daily).put("hourly", hourly).toString();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                InputStream in = s.getInputStream();
                StringBuilder head = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    head.append((char) c);
                    if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                        break;
                    }
                }
                String[] requestLine = head.toString().split(" ");
                String[] target = (requestLine.length > 1 ? requestLine[1] : "").split("\\?", 2);
                HashMap<String, String> query = new HashMap<>();
                if (target.length > 1) {
                    for (String pair : target[1].split("&")) {
                        String[] kv = pair.split("=", 2);
                        query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                    }
                }
                String body = "";
                int status = 404;
                synchronized (this) {
                    requests.add(target.length > 1 ? target[1] : "");
                    Place place = target[0].endsWith("/OpenWeatherApi.php") ? find(query) : null;
                    if (place != null) {
                        body = reply(place);
                        status = 200;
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
                // a broken connection ends that request only
            }
        }
    }
}

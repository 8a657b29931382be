// Stand-in for the app's own server (CallUrls at FilesVariableData.BASE_URL), which cannot be had
// here: a small HTTP server on a free loopback port. For the package asked, it serves the ad
// settings (/ads) and the promo list (/apps) from that package's entry in its data file, where
// "{server}/" stands for its own address; it serves the files beside the data file, and counts
// first installs (/install) per package.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer {
    private final HttpServer server;
    private final File dataFile;
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();

    public AppServer(File dataFile) throws IOException {
        this.dataFile = dataFile.getAbsoluteFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int installs(String packageName) {
        return installs.getOrDefault(packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String form = path.equals("/install") ? new String(exchange.getRequestBody().readAllBytes(), UTF_8)
                : exchange.getRequestURI().getRawQuery();
        String packageName = null;
        for (String pair : String.valueOf(form).split("&")) {
            if (pair.startsWith("package=")) {
                packageName = URLDecoder.decode(pair.substring(8), UTF_8);
            }
        }
        byte[] body = null;
        File file = new File(dataFile.getParentFile(), path);
        if (path.equals("/install") && packageName != null) {
            body = String.valueOf(installs.merge(packageName, 1, Integer::sum)).getBytes(UTF_8);
        } else if (path.equals("/ads") || path.equals("/apps")) {
            try {
                String data = new String(Files.readAllBytes(dataFile.toPath()), UTF_8).replace("{server}/", url());
                JSONObject entry = new JSONObject(data).optJSONObject(String.valueOf(packageName));
                body = entry == null ? null : entry.get(path.substring(1)).toString().getBytes(UTF_8);
            } catch (JSONException e) {
                body = null;
            }
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}

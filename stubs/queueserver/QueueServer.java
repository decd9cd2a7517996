/*
 * Stand-in for the clinic's queue server, which can't be had here. It answers the app's POSTs on
 * 127.0.0.1: a path ending in "banner" with DATA/banner.json, one ending in "videos" with a list
 * of the files in DATA/videos, and any other path with DATA/tokens.json. Each file is read anew on
 * every request, so editing tokens.json calls a token. GET /files/NAME serves DATA/videos/NAME.
 *
 * Run: java stubs/queueserver/QueueServer.java PORT DATA_FOLDER   (PORT 0 takes a free one)
 */
package queueserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class QueueServer {

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path videos = data.resolve("videos");
            try {
                if (path.startsWith("/files/")) {
                    Path file = videos.resolve(Path.of(path.substring(7)).getFileName());
                    send(exchange, 200, "video/mp4", Files.readAllBytes(file));
                } else if (path.endsWith("banner")) {
                    send(exchange, 200, "application/json",
                            Files.readAllBytes(data.resolve("banner.json")));
                } else if (path.endsWith("videos")) {
                    send(exchange, 200, "application/json", videoList(videos));
                } else {
                    send(exchange, 200, "application/json",
                            Files.readAllBytes(data.resolve("tokens.json")));
                }
            } catch (NoSuchFileException e) {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes());
            }
        });
        server.start();
        return server;
    }

    /**
     * One entry a file, in name order: its number in the list is its id.
     */
    private static byte[] videoList(Path videos) throws IOException {
        List<String> names;
        try (Stream<Path> files = Files.list(videos)) {
            names = files.map(file -> file.getFileName().toString()).sorted()
                    .collect(Collectors.toList());
        }
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.size(); i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1)
                    .append("\",\"name\":\"").append(names.get(i))
                    .append("\",\"url\":\"/files/").append(names.get(i)).append("\"}");
        }
        return json.append("]").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Queue server stand-in on http://127.0.0.1:"
                + server.getAddress().getPort() + "/");
    }
}

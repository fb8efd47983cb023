// Stand-in for the app gallery's web server, which this build cannot reach. It serves the images
// in its own folder images/ (one sub-folder per category) and a catalogue of them, built from that
// folder on each request, at /catalogue:
//   {"categories":[{"name":"Nature","images":[{"name":"nature_1","thumbnailUrl":"images/Nature/nature_1.png","url":"images/Nature/nature_1.png"}]}]}
// The addresses are relative to the server. Run: java stubs/gallery-server/GalleryServer.java [port]
// (default port 8089, bound to 127.0.0.1).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GalleryServer {

    private static Path imagesDir;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        // The images sit beside this source file, wherever it is started from.
        Path source = Paths.get(GalleryServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        imagesDir = source.getParent().resolve("images").toAbsolutePath().normalize();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/catalogue", GalleryServer::catalogue);
        server.createContext("/images/", GalleryServer::image);
        server.start();
        System.out.println("Gallery server on http://127.0.0.1:" + port + "/ serving " + imagesDir);
    }

    private static void catalogue(HttpExchange exchange) throws IOException {
        StringBuilder json = new StringBuilder("{\"categories\":[");
        try (Stream<Path> categories = Files.list(imagesDir)) {
            String list = categories.filter(Files::isDirectory).sorted()
                    .map(GalleryServer::categoryJson).collect(Collectors.joining(","));
            json.append(list);
        }
        json.append("]}");
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String categoryJson(Path category) {
        String name = category.getFileName().toString();
        try (Stream<Path> files = Files.list(category)) {
            String images = files.filter(Files::isRegularFile).sorted().map(file -> {
                String fileName = file.getFileName().toString();
                String imageName = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
                String url = "images/" + name + "/" + fileName;
                return "{\"name\":" + quote(imageName) + ",\"thumbnailUrl\":" + quote(url) + ",\"url\":" + quote(url) + "}";
            }).collect(Collectors.joining(","));
            return "{\"name\":" + quote(name) + ",\"images\":[" + images + "]}";
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void image(HttpExchange exchange) throws IOException {
        String relative = exchange.getRequestURI().getPath().substring("/images/".length());
        Path file = imagesDir.resolve(relative);
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}

/*
 * Stand-in for the app's server (photoframes.example in Configure), which cannot be had here. On 127.0.0.1 it
 * serves the files of a data folder under /api/ (the other-apps list and the unlock metadata) and, for each image
 * URL that the app builds, a plain placeholder: one solid shape, in a colour for each kind of image.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Configure;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class ServerStandIn {
    private static final Pattern IMAGE = Pattern.compile(
            "/api/(frames|outerframes|layers)/\\d+/(thumb|frame)/\\d+\\.(webp|png)|/api/OOCollection/(logo|screen)/\\d+\\.png");
    private static final Map<String, Color> COLOURS = Map.of(
            "frames", new Color(0xD32F2F), "outerframes", new Color(0x1976D2), "layers", new Color(0x388E3C),
            "logo", new Color(0xF57C00), "screen", new Color(0x7B1FA2));
    private final HttpServer server;

    /**
     * Serves the folder on the port (0: any free one) until stop().
     */
    public ServerStandIn(Path data, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Matcher image = IMAGE.matcher(path);
            Path file = data.resolve(path.substring("/api/".length())).normalize();
            if (image.matches()) {
                send(exchange, 200, "image/png", placeholder(image));
            } else if (file.startsWith(data) && Files.isRegularFile(file)) {
                send(exchange, 200, "application/json", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes());
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /**
     * Points the app's Configure at this server.
     */
    public void pointConfigure() {
        Configure.SERVER_URL_ADDRESS = url();
        Configure.SERVER_IMAGE_FRAMES = url() + "frames/";
        Configure.SERVER_IMAGE_LAYERS = url() + "layers/";
        Configure.SERVER_IMAGE_OOCLOGO = url() + "OOCollection/logo/";
        Configure.SERVER_IMAGE_OOCSCREEN = url() + "OOCollection/screen/";
        Configure.SERVER_IMAGE_OUTERFRAMES = url() + "outerframes/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * A full frame or layer is a ring, so that the photo shows through it; a thumbnail or a screen is a square, a
     * logo a disc.
     */
    private static byte[] placeholder(Matcher image) throws IOException {
        BufferedImage picture = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = picture.createGraphics();
        String kind = image.group(1) != null ? image.group(1) : image.group(4);
        graphics.setColor(COLOURS.get(kind));
        if ("frame".equals(image.group(2))) {
            graphics.fillRect(0, 0, 120, 120);
            graphics.setComposite(AlphaComposite.Clear);
            graphics.fillRect(15, 15, 90, 90);
        } else if ("logo".equals(kind)) {
            graphics.fillOval(10, 10, 100, 100);
        } else {
            graphics.fillRect(10, 10, 100, 100);
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

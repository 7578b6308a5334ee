/*
 * Stand-in for the template shop server, on 127.0.0.1. GET /v1/goods/lists answers with the
 * goods of a data file (stubs/shop.json) whose categoryItemId matches, paged by page and num, as
 * {"code": 0, "data": [{"title", "cover", "fileUrl"}]}; /covers/ID.png is the template's cover, a
 * square of its colour, and /files/ID.xls its file, a sheet headed by its columns, made with jxl.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ShopServer {
    private final JsonArray goods;
    private final HttpServer server;

    public ShopServer(File data) throws IOException {
        try (Reader reader = new FileReader(data)) {
            goods = new Gson().fromJson(reader, JsonArray.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/v1/goods/lists")) {
            send(exchange, "application/json", list(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = path.replaceAll("^/(covers|files)/(\\d+)\\.(png|xls)$", "$2");
        for (JsonElement element : goods) {
            JsonObject item = element.getAsJsonObject();
            if (!id.equals(path) && item.get("id").getAsString().equals(id)) {
                if (path.startsWith("/covers/")) {
                    send(exchange, "image/png", cover(item));
                } else {
                    send(exchange, "application/vnd.ms-excel", file(item));
                }
                return;
            }
        }
        exchange.sendResponseHeaders(404, -1);
    }

    private String list(Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int num = Integer.parseInt(query.getOrDefault("num", "20"));
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonElement element : goods) {
            JsonObject item = element.getAsJsonObject();
            if (!item.get("categoryItemId").getAsString().equals(query.get("categoryItemId"))) {
                continue;
            }
            if (index >= (page - 1) * num && index < page * num) {
                String id = item.get("id").getAsString();
                JsonObject entry = new JsonObject();
                entry.add("title", item.get("title"));
                entry.addProperty("cover", getUrl() + "/covers/" + id + ".png");
                entry.addProperty("fileUrl", getUrl() + "/files/" + id + ".xls");
                data.add(entry);
            }
            index++;
        }
        JsonObject response = new JsonObject();
        response.addProperty("code", 0);
        response.add("data", data);
        return response.toString();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return query;
    }

    private static byte[] cover(JsonObject item) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(item.get("color").getAsString()).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] file(JsonObject item) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook workbook = Workbook.createWorkbook(out);
        WritableSheet sheet = workbook.createSheet(item.get("title").getAsString(), 0);
        JsonArray columns = item.getAsJsonArray("columns");
        for (int c = 0; c < columns.size(); c++) {
            sheet.addCell(new Label(c, 0, columns.get(c).getAsString()));
        }
        workbook.write();
        workbook.close();
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

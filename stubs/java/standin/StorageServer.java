/*
 * Stand-in for the cloud storage (OSS) server, on 127.0.0.1: it answers ListObjects, for any
 * bucket (the SDK puts it in the path for an IP address), with the files under a local folder as objects (their paths as keys) and each
 * sub-folder as a folder marker (its path and "/"), in key order, filtered by the prefix.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class StorageServer {
    private final HttpServer server;

    public StorageServer(File root) throws IOException {
        Path base = root.toPath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String prefix = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("prefix=")) {
                    prefix = URLDecoder.decode(pair.substring("prefix=".length()), "UTF-8");
                }
            }
            // MaxKeys is always 1000 and IsTruncated always false, and delimiter, marker and
            // max-keys are ignored. Nothing is paged or grouped into CommonPrefixes, as OSS would
            // do.
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Prefix>")
                    .append(escape(prefix)).append("</Prefix><MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
            List<String> keys;
            try (Stream<Path> paths = Files.walk(base)) {
                keys = paths.skip(1).map(path -> key(base, path)).sorted().collect(Collectors.toList());
            }
            for (String key : keys) {
                if (key.startsWith(prefix)) {
                    xml.append("<Contents><Key>").append(escape(key)).append("</Key><Size>")
                            .append(base.resolve(key).toFile().length()).append("</Size></Contents>");
                }
            }
            ShopServer.send(exchange, "application/xml", xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static String key(Path base, Path path) {
        return base.relativize(path).toString().replace(File.separatorChar, '/') + (Files.isDirectory(path) ? "/" : "");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

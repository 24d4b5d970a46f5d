// Stand-in for the image store agent that runs on the host of an image store backup storage (an
// outside server). It keeps each store (by the hostname a request is sent to) as files under its own
// directory <root>/<hostname> of this machine (root: system property imagestore.agent.root, default
// a temporary directory): an image with install path imagestore://<name>/<id> is the file
// <store>/<name>/<id>; a deleted image waits in <store>/.trash until the store's garbage collector frees it. It answers the agent's JSON calls over HTTP on 127.0.0.1,
// port from the setting the management server reads (ImageStoreBackupStorage.agentPort, default
// 8000); each store (by the hostname a request names) has as capacity the quota set on it, else the
// setting imagestore.agent.capacity (bytes, default 1 TiB). A resource is found by its install path,
// else as the file <store>/<name>/<id> whose name or id is its uuid. An unknown path is answered with an error.
package org.fenlario.imagestore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.fenlario.header.Component;

public class ImageStoreAgent implements Component {
    private static final String SCHEME = "imagestore://";

    private HttpServer server;
    private volatile String uuid;
    private volatile boolean initializedFile;
    /** store hostname -> quota set on it */
    private final Map<String, Long> quotas = new ConcurrentHashMap<>();
    /** sync task id -> status */
    private final Map<String, String> tasks = new ConcurrentHashMap<>();
    /** storage path -> image uuid -> metadata line; absent when the storage has no metadata file */
    private final Map<String, Map<String, String>> metadata = new ConcurrentHashMap<>();
    /** image uuid -> export url path */
    private final Map<String, String> exports = new ConcurrentHashMap<>();

    public Path root() {
        String dir = System.getProperty("imagestore.agent.root");
        return dir != null ? Paths.get(dir) : Paths.get(System.getProperty("java.io.tmpdir"), "fenlario-imagestore");
    }

    public static int port() {
        return Integer.getInteger("ImageStoreBackupStorage.agentPort", 8000);
    }

    /** The directory of the store at a hostname. */
    private Path dir(String store) {
        return root().resolve(store);
    }

    /** The file of an install path in a store, or null when the path is not one of the store. */
    public Path fileOf(String store, String installPath) {
        if (installPath == null || !installPath.startsWith(SCHEME)) {
            return null;
        }
        Path f = dir(store).resolve(installPath.substring(SCHEME.length())).normalize();
        return f.startsWith(dir(store).normalize()) ? f : null;
    }

    private long used(String store) throws IOException {
        if (!Files.isDirectory(dir(store))) {
            return 0;
        }
        try (Stream<Path> s = Files.walk(dir(store))) {
            return s.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        }
    }

    private long total(String store) {
        return getQuota(store) > 0 ? getQuota(store) : Long.getLong("imagestore.agent.capacity", 1L << 40);
    }

    private void capacity(JsonObject rsp, String store) throws IOException {
        rsp.addProperty("totalSize", total(store));
        rsp.addProperty("freeSize", Math.max(0, total(store) - used(store)));
    }

    private static String str(JsonObject cmd, String f) {
        return cmd.has(f) && !cmd.get(f).isJsonNull() ? cmd.get(f).getAsString() : null;
    }

    private static String md5(Path f) throws IOException {
        try {
            MessageDigest d = MessageDigest.getInstance("MD5");
            try (InputStream in = Files.newInputStream(f)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    d.update(buf, 0, n);
                }
            }
            return HexFormat.of().formatHex(d.digest());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image file of a command: by install path, else the one stored under the image uuid. */
    private Path imageOf(String store, JsonObject cmd) throws IOException {
        Path f = fileOf(store, str(cmd, "installPath"));
        if (f != null) {
            return f;
        }
        String imageUuid = str(cmd, "imageUuid");
        if (imageUuid == null || !Files.isDirectory(dir(store))) {
            return null;
        }
        // the file <store>/<name>/<id> whose name or id is the uuid
        try (Stream<Path> s = Files.find(dir(store), 2, (p, attrs) -> attrs.isRegularFile() && !dir(store).relativize(p).startsWith(".trash")
                && (p.getFileName().toString().equals(imageUuid) || p.getParent().getFileName().toString().equals(imageUuid)))) {
            return s.findFirst().orElse(null);
        }
    }

    private static void fail(JsonObject rsp, String fmt, Object... args) {
        rsp.addProperty("success", false);
        rsp.addProperty("error", String.format(fmt, args));
    }

    public String call(String store, String path, JsonObject cmd) throws IOException {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("success", true);
        switch (path) {
            case "/imagestore/connect/": {
                uuid = str(cmd, "uuid");
                if (cmd.has("createInitializedFile") && cmd.get("createInitializedFile").getAsBoolean()) {
                    initializedFile = true;
                    Files.createDirectories(dir(store));
                }
                rsp.addProperty("initializedFileExists", initializedFile);
                rsp.add("ipAddresses", new JsonArray());
                rsp.addProperty("supportFuse", false);
                capacity(rsp, store);
                break;
            }
            case "/imagestore/ping/": {
                rsp.addProperty("uuid", uuid);
                rsp.addProperty("initializedFileExists", initializedFile);
                capacity(rsp, store);
                break;
            }
            case "/imagestore/download/": {
                String url = str(cmd, "url");
                String imageUuid = str(cmd, "imageUuid");
                Path dst = dir(store).resolve(imageUuid).resolve(imageUuid);
                Files.createDirectories(dst.getParent());
                if (url != null && url.startsWith("file://")) {
                    Path src = Paths.get(URI.create(url));
                    if (!Files.isRegularFile(src)) {
                        fail(rsp, "no file at %s", url);
                        break;
                    }
                    Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
                } else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    try {
                        HttpResponse<Path> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                                HttpResponse.BodyHandlers.ofFile(dst));
                        if (r.statusCode() != 200) {
                            Files.deleteIfExists(dst);
                            fail(rsp, "unable to download %s, status %s", url, r.statusCode());
                            break;
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        fail(rsp, "download of %s interrupted", url);
                        break;
                    }
                } else {
                    fail(rsp, "unsupported url[%s]", url);
                    break;
                }
                rsp.addProperty("name", imageUuid);
                rsp.addProperty("id", imageUuid);
                rsp.addProperty("md5sum", md5(dst));
                rsp.addProperty("size", Files.size(dst));
                rsp.addProperty("actualSize", Files.size(dst));
                rsp.addProperty("format", str(cmd, "format"));
                capacity(rsp, store);
                break;
            }
            case "/imagestore/imginfo/":
            case "/imagestore/imginfo-sync/": {
                Path f = imageOf(store, cmd);
                if (f == null || !Files.isRegularFile(f)) {
                    fail(rsp, "no image[%s] in the store", str(cmd, "imageUuid"));
                    break;
                }
                rsp.addProperty("size", Files.size(f));
                rsp.addProperty("virtualsize", Files.size(f));
                rsp.addProperty("blobsum", md5(f));
                break;
            }
            case "/imagestore/imghash/": {
                Path f = imageOf(store, cmd);
                if (f == null || !Files.isRegularFile(f)) {
                    fail(rsp, "no image[%s] in the store", str(cmd, "imageUuid"));
                    break;
                }
                rsp.addProperty("hash", md5(f));
                break;
            }
            case "/imagestore/delete/":
            case "/imagestore/delete-sync/": {
                Path f = fileOf(store, str(cmd, "installPath"));
                if (f != null && Files.isRegularFile(f)) {
                    Path trash = dir(store).resolve(".trash").resolve(UUID.randomUUID().toString());
                    Files.createDirectories(trash.getParent());
                    Files.move(f, trash);
                }
                capacity(rsp, store);
                break;
            }
            case "/imagestore/gc/":
            case "/imagestore/gc-sync/": {
                long freed = 0;
                Path trash = dir(store).resolve(".trash");
                if (Files.isDirectory(trash)) {
                    try (Stream<Path> s = Files.list(trash)) {
                        for (Path p : (Iterable<Path>) s::iterator) {
                            freed += Files.size(p);
                            Files.delete(p);
                        }
                    }
                }
                rsp.addProperty("freed", freed);
                break;
            }
            case "/imagestore/quota/": {
                quotas.put(store, cmd.get("quota").getAsLong());
                break;
            }
            case "/imagestore/export/":
            case "/imagestore/export-sync/": {
                Path f = imageOf(store, cmd);
                if (f == null || !Files.isRegularFile(f)) {
                    fail(rsp, "no image[%s] in the store", str(cmd, "imageUuid"));
                    break;
                }
                String url = "/imagestore/download/" + dir(store).relativize(f).toString().replace('\\', '/');
                exports.put(str(cmd, "imageUuid"), url);
                rsp.addProperty("imgUrl", url);
                rsp.addProperty("md5Sum", md5(f));
                break;
            }
            case "/imagestore/export/delete/": {
                exports.remove(str(cmd, "imageUuid"));
                break;
            }
            case "/imagestore/list/": {
                JsonArray images = new JsonArray();
                if (Files.isDirectory(dir(store))) {
                    try (Stream<Path> s = Files.walk(dir(store))) {
                        s.filter(Files::isRegularFile)
                                .filter(p -> !dir(store).relativize(p).startsWith(".trash"))
                                .forEach(p -> images.add(SCHEME + dir(store).relativize(p).toString().replace('\\', '/')));
                    }
                }
                rsp.add("images", images);
                break;
            }
            case "/imagestore/generateimagemetadatafile/":
            case "/imagestore/generateimagemetadatafile-sync/": {
                metadata.putIfAbsent(str(cmd, "backupStoragePath"), new LinkedHashMap<>());
                rsp.addProperty("backupStorageMetaFileName", str(cmd, "backupStoragePath") + "/bs_image_info.json");
                break;
            }
            case "/imagestore/checkimagemetadatafileexist/":
            case "/imagestore/checkimagemetadatafileexist-sync/": {
                rsp.addProperty("exist", metadata.containsKey(str(cmd, "backupStoragePath")));
                rsp.addProperty("backupStorageMetaFileName", str(cmd, "backupStoragePath") + "/bs_image_info.json");
                break;
            }
            case "/imagestore/dumpimagemetadatatofile/":
            case "/imagestore/dumpimagemetadatatofile-sync/": {
                String line = str(cmd, "imageMetaData");
                Map<String, String> file = metadata.computeIfAbsent(str(cmd, "backupStoragePath"), k -> new LinkedHashMap<>());
                if (line != null) {
                    JsonObject meta = JsonParser.parseString(line).getAsJsonObject();
                    synchronized (file) {
                        file.put(meta.getAsJsonObject("image").get("uuid").getAsString(), line);
                    }
                }
                break;
            }
            case "/imagestore/deleteimagesmetadata/": {
                Map<String, String> file = metadata.get(str(cmd, "backupStoragePath"));
                if (file != null) {
                    synchronized (file) {
                        file.remove(str(cmd, "imageUuid"));
                    }
                }
                rsp.addProperty("backupStorageMetaFileName", str(cmd, "backupStoragePath") + "/bs_image_info.json");
                break;
            }
            case "/imagestore/getimagesmetadata/": {
                Map<String, String> file = metadata.get(str(cmd, "backupStoragePath"));
                if (file == null) {
                    fail(rsp, "no metadata file under %s", str(cmd, "backupStoragePath"));
                    break;
                }
                synchronized (file) {
                    rsp.addProperty("imagesMetaData", String.join("\n", new ArrayList<>(file.values())));
                }
                break;
            }
            case "/imagestore/push/":
            case "/imagestore/pull/": {
                // a push is sent to the source store, a pull to the destination store
                boolean push = path.equals("/imagestore/push/");
                Path src = imageOf(push ? store : str(cmd, "srcHostname"), withImage(str(cmd, "resourceUuid")));
                Path dst = fileOf(push ? str(cmd, "dstHostname") : store, str(cmd, "installPath"));
                if (src == null || dst == null) {
                    fail(rsp, "no resource[%s] to copy to %s", str(cmd, "resourceUuid"), str(cmd, "installPath"));
                    break;
                }
                Files.createDirectories(dst.getParent());
                Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
                String taskId = UUID.randomUUID().toString().replace("-", "");
                tasks.put(taskId, "TsSuccess");
                rsp.addProperty("taskId", taskId);
                break;
            }
            case "/imagestore/synctask/status/": {
                String status = tasks.get(str(cmd, "taskId"));
                if (status == null) {
                    fail(rsp, "no sync task[%s]", str(cmd, "taskId"));
                    break;
                }
                rsp.addProperty("status", status);
                break;
            }
            default:
                fail(rsp, "unknown path[%s] on the image store agent", path);
        }
        return rsp.toString();
    }

    private static JsonObject withImage(String imageUuid) {
        JsonObject o = new JsonObject();
        o.addProperty("imageUuid", imageUuid);
        return o;
    }

    public String getExportUrl(String imageUuid) {
        return exports.get(imageUuid);
    }

    public String getMetadata(String backupStoragePath) {
        Map<String, String> file = metadata.get(backupStoragePath);
        return file == null ? null : String.join("\n", file.values());
    }

    public long getQuota(String store) {
        return quotas.getOrDefault(store, 0L);
    }

    /** The port the agent listens on, or -1 when it could not listen. */
    public int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    @Override
    public boolean start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        } catch (IOException e) {
            // the port is taken (another server of this machine): the agent stays down and the
            // image stores answer as unreachable, the management server itself still starts
            System.err.println(String.format("the image store agent stand-in cannot listen on port %s: %s", port(), e));
            server = null;
            return true;
        }
        server.createContext("/", this::serve);
        server.start();
        return true;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject cmd = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String out;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            out = call(host.substring(0, host.lastIndexOf(':') > host.lastIndexOf(']') ? host.lastIndexOf(':') : host.length()),
                    ex.getRequestURI().getPath(), cmd);
        } catch (IOException | RuntimeException e) {
            JsonObject rsp = new JsonObject();
            fail(rsp, "the image store agent failed: %s", e.getMessage());
            out = rsp.toString();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    @Override
    public boolean stop() {
        if (server != null) {
            server.stop(0);
        }
        return true;
    }
}

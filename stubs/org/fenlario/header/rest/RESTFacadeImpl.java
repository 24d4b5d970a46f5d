// Stand-in for the host's RESTFacade implementation: real HTTP (java.net.http) with Gson bodies; an
// error status or a failed connection is an operation error (a failure for the async callback, an
// OperationFailureException for the sync calls). Commands posted by agents to the management node
// (the boot's HTTP server) go to the handler registered for their path.
package org.fenlario.header.rest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusGlobalProperty;
import org.fenlario.core.cloudbus.CloudBusImpl;
import org.fenlario.header.errorcode.OperationFailureException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

public class RESTFacadeImpl implements RESTFacade {
    private static final Gson gson = new Gson();
    private static final long DEFAULT_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private static class Handler<T> {
        final Class<T> type;
        final SyncHttpCallHandler<T> handler;

        Handler(Class<T> type, SyncHttpCallHandler<T> handler) {
            this.type = type;
            this.handler = handler;
        }

        String handle(String body) {
            return handler.handleSyncHttpCall(gson.fromJson(body, type));
        }
    }

    private final Map<String, Handler<?>> handlers = new ConcurrentHashMap<>();

    private static String toBody(Object body) {
        if (body == null) {
            return "";
        }
        return body instanceof String ? (String) body : gson.toJson(body);
    }

    private HttpResponse<String> http(String method, String url, Object body, Map<String, String> headers, long timeoutMs) {
        try {
            HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofMillis(timeoutMs))
                    .header("Content-Type", "application/json");
            if (headers != null) {
                headers.forEach(b::header);
            }
            String s = toBody(body);
            b.method(method, s.isEmpty() ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(s));
            HttpResponse<String> rsp = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
            if (rsp.statusCode() < 200 || rsp.statusCode() >= 300) {
                throw new OperationFailureException(Platform.operr("failed to %s %s, status code: %s, body: %s",
                        method, url, rsp.statusCode(), rsp.body()));
            }
            return rsp;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OperationFailureException(Platform.operr("interrupted while calling %s", url));
        } catch (java.io.IOException | IllegalArgumentException e) {
            throw new OperationFailureException(Platform.operr("failed to %s %s: %s", method, url, e.toString()));
        }
    }

    private <T> T sync(String method, String url, Object body, Map<String, String> headers, Class<T> returnClass, long timeoutMs) {
        String rsp = http(method, url, body, headers, timeoutMs).body();
        if (returnClass == Void.class || rsp == null || rsp.isEmpty()) {
            return null;
        }
        return returnClass == String.class ? returnClass.cast(rsp) : gson.fromJson(rsp, returnClass);
    }

    @Override
    public void asyncJsonPost(String url, Object body, AsyncRESTCallback callback) {
        asyncJsonPost(url, body, null, callback, TimeUnit.MILLISECONDS, DEFAULT_TIMEOUT_MS);
    }

    @Override
    public void asyncJsonPost(String url, Object body, AsyncRESTCallback callback, TimeUnit unit, long timeout) {
        asyncJsonPost(url, body, null, callback, unit, timeout);
    }

    @Override
    public void asyncJsonPost(String url, Object body, Map<String, String> headers, AsyncRESTCallback callback, TimeUnit unit, long timeout) {
        CloudBusImpl.execute(() -> {
            HttpResponse<String> rsp;
            try {
                rsp = http("POST", url, body, headers, unit.toMillis(timeout));
            } catch (OperationFailureException e) {
                callback.fail(e.getErrorCode());
                return;
            }
            HttpHeaders h = new HttpHeaders();
            rsp.headers().map().forEach(h::addAll);
            callback.success(new HttpEntity<>(rsp.body(), h));
        });
    }

    @Override
    public <T> T syncJsonPost(String url, Object body, Class<T> returnClass) {
        return sync("POST", url, body, null, returnClass, DEFAULT_TIMEOUT_MS);
    }

    @Override
    public <T> T syncJsonPost(String url, Object body, Class<T> returnClass, TimeUnit unit, long timeout) {
        return sync("POST", url, body, null, returnClass, unit.toMillis(timeout));
    }

    @Override
    public <T> T syncJsonPost(String url, Object body, Map<String, String> headers, Class<T> returnClass, TimeUnit unit, long timeout) {
        return sync("POST", url, body, headers, returnClass, unit.toMillis(timeout));
    }

    @Override
    public <T> T syncJsonGet(String url, Object body, Map<String, String> headers, Class<T> returnClass, TimeUnit unit, long timeout) {
        return sync("GET", url, body, headers, returnClass, unit.toMillis(timeout));
    }

    @Override
    public <T> T syncJsonPut(String url, Object body, Map<String, String> headers, Class<T> returnClass, TimeUnit unit, long timeout) {
        return sync("PUT", url, body, headers, returnClass, unit.toMillis(timeout));
    }

    @Override
    public String getBaseUrl() {
        return String.format("http://%s:%s", Platform.getManagementServerIp(), CloudBusGlobalProperty.HTTP_PORT);
    }

    @Override
    public <T> void registerSyncHttpCallHandler(String path, Class<T> objectType, SyncHttpCallHandler<T> handler) {
        handlers.put(normalize(path), new Handler<>(objectType, handler));
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    public boolean hasSyncHttpCallHandler(String path) {
        return handlers.containsKey(normalize(path));
    }

    /** Runs the handler of the path on the posted body; its answer (null: an empty body). */
    public String handleSyncHttpCall(String path, String body) {
        return handlers.get(normalize(path)).handle(body);
    }

}

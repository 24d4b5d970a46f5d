// Stand-in for the host's RestHttp: a small HTTP client builder for the REST API of another
// management server (URL, headers, JSON body, timeout); the answer is read as JSON into the return
// class, a failed request is an ErrorableValue error.
package org.fenlario.header.rest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorableValue;

public class RestHttp<T> {
    private static final Gson gson = new Gson();
    private static final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private final Class<T> returnClass;
    private String path;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;
    private long timeoutInMillis = 30000;

    public RestHttp(Class<T> returnClass) {
        this.returnClass = returnClass;
    }

    public RestHttp<T> withPath(String path) {
        this.path = path;
        return this;
    }

    public String getPath() {
        return path;
    }

    public RestHttp<T> withHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RestHttp<T> withBodyJson(Object body) {
        this.body = body instanceof String ? (String) body : gson.toJson(body);
        return this;
    }

    public RestHttp<T> withTimeoutInMillis(long timeoutInMillis) {
        this.timeoutInMillis = timeoutInMillis;
        return this;
    }

    /** The request is sent once (this stand-in never retries). */
    public RestHttp<T> withoutRetry() {
        return this;
    }

    private ErrorableValue<T> call(String method) {
        try {
            HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(path)).timeout(Duration.ofMillis(timeoutInMillis));
            headers.forEach(b::header);
            b.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
            HttpResponse<String> rsp = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
            if (rsp.statusCode() < 200 || rsp.statusCode() >= 300) {
                return ErrorableValue.ofErrorCode(Platform.operr("%s %s failed, status code: %s, body: %s", method, path, rsp.statusCode(), rsp.body()));
            }
            return ErrorableValue.of(rsp.body() == null || rsp.body().isEmpty() ? null : gson.fromJson(rsp.body(), returnClass));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ErrorableValue.ofErrorCode(Platform.operr("interrupted while calling %s", path));
        } catch (Exception e) {
            return ErrorableValue.ofErrorCode(Platform.operr("%s %s failed: %s", method, path, e.toString()));
        }
    }

    public ErrorableValue<T> getWithErrorCode() {
        return call("GET");
    }

    public ErrorableValue<T> postWithErrorCode() {
        return call("POST");
    }

    public ErrorableValue<T> putWithErrorCode() {
        return call("PUT");
    }

    public ErrorableValue<T> deleteWithErrorCode() {
        return call("DELETE");
    }
}

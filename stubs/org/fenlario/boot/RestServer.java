// Stand-in for the host's REST API server: the JDK's HTTP server serving, under /v1, every API message
// class of the serviceConfig files by its @RestRequest(path, method): it fills the message from the
// JSON body (under its parameterName, or its action name) and the path variables (GET/DELETE: also the
// query string; queries: q=conditions, limit, start, count, replyWithCount, sort), sends it over the
// bus as the admin, waits for its event or reply and answers it as JSON (per @RestResponse), an error
// as {"error": ErrorCode} with status 503. Other paths go to the handlers registered with RESTFacade.
package org.fenlario.boot;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.ApiMessageProcessor;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.notification.ApiNotification;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.header.query.QueryOp;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RESTFacadeImpl;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.context.ApplicationContext;

public class RestServer {
    private static final CLogger logger = Utils.getLogger(RestServer.class);

    /** The uuid of the initial admin account, as whom REST calls are made. */
    public static final String ADMIN_ACCOUNT_UUID = "36c27e8ff05c4780bf6d2fa65700f22e";

    /** Fields of the base message classes that a request never sets and an answer never shows. */
    private static final List<Class<?>> BASE_CLASSES = List.of(Message.class, NeedReplyMessage.class, APIMessage.class,
            MessageReply.class, APIEvent.class);

    private static final Gson gson = new GsonBuilder().create();

    private static class Route {
        final String[] segments;
        final Class<? extends APIMessage> msgClass;
        final RestRequest at;

        Route(String path, Class<? extends APIMessage> msgClass, RestRequest at) {
            this.segments = split(path);
            this.msgClass = msgClass;
            this.at = at;
        }

        Map<String, String> match(String[] parts) {
            if (parts.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (!s.equals(parts[i])) {
                    return null;
                }
            }
            return vars;
        }

        /** The key of an action API's parameters in the body: APIChangeVmImageMsg -> changeVmImage. */
        String actionName() {
            String n = msgClass.getSimpleName();
            n = n.startsWith("API") ? n.substring(3) : n;
            n = n.endsWith("Msg") ? n.substring(0, n.length() - 3) : n;
            return Character.toLowerCase(n.charAt(0)) + n.substring(1);
        }

        String paramName() {
            if (!at.parameterName().isEmpty()) {
                return at.parameterName();
            }
            return at.isAction() ? actionName() : null;
        }
    }

    private static class BadRequest extends RuntimeException {
        final int status;

        BadRequest(int status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }
    }

    private final ApplicationContext ctx;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public RestServer(ApplicationContext ctx) {
        this.ctx = ctx;
        for (Class<?> c : ctx.getBean(ApiMessageProcessor.class).getApiMessageClasses()) {
            RestRequest at = c.getAnnotation(RestRequest.class);
            if (at == null || !APIMessage.class.isAssignableFrom(c)) {
                continue;
            }
            routes.add(new Route(at.path(), c.asSubclass(APIMessage.class), at));
            for (String p : at.optionalPaths()) {
                routes.add(new Route(p, c.asSubclass(APIMessage.class), at));
            }
        }
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    public void start(String host, int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(String.format("cannot listen on %s:%s", host, port), e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rest");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        logger.info(String.format("the REST API listens on http://%s:%s/v1", host, server.getAddress().getPort()));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String body = readBody(ex.getRequestBody());
            if (path.equals("/v1") || path.startsWith("/v1/")) {
                handleApi(ex, path.substring(3), body);
            } else {
                RESTFacadeImpl restf = ctx.getBean(RESTFacadeImpl.class);
                if (!restf.hasSyncHttpCallHandler(path)) {
                    throw new BadRequest(404, "no handler for the path " + path);
                }
                String rsp = restf.handleSyncHttpCall(path, body);
                send(ex, 200, rsp == null ? "" : rsp);
            }
        } catch (BadRequest e) {
            send(ex, e.status, errorJson(Platform.argerr("%s", e.getMessage())));
        } catch (Throwable t) {
            logger.warn("failed to serve " + ex.getRequestURI(), t);
            send(ex, 500, errorJson(Platform.inerr("%s: %s", t.getClass().getName(), t.getMessage())));
        } finally {
            ex.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String errorJson(ErrorCode err) {
        JsonObject o = new JsonObject();
        o.add("error", gson.toJsonTree(err));
        return gson.toJson(o);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private void handleApi(HttpExchange ex, String path, String body) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String[] parts = split(path);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
        }
        JsonObject json = body.isBlank() ? new JsonObject() : parseObject(body);

        Route route = null;
        Map<String, String> vars = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> m = r.match(parts);
            if (m == null) {
                continue;
            }
            pathKnown = true;
            if (!r.at.method().name().equals(method)) {
                continue;
            }
            if (r.at.isAction() && !json.has(r.actionName()) && !json.has(r.paramName())) {
                continue;
            }
            // a route with fewer path variables (a literal segment matched) wins
            if (route == null || m.size() < vars.size()) {
                route = r;
                vars = m;
            }
        }
        if (route == null) {
            throw new BadRequest(pathKnown ? 405 : 404, String.format("no API for %s /v1%s", method, path));
        }

        APIMessage msg = makeMessage(route, vars, json, parseQuery(ex.getRequestURI().getRawQuery()), method);
        Message answer = call(ctx, msg);
        notifyAfter(msg, answer);
        if (answer instanceof APIEvent && !((APIEvent) answer).isSuccess()) {
            send(ex, 503, errorJson(((APIEvent) answer).getError()));
        } else if (answer instanceof MessageReply && !((MessageReply) answer).isSuccess()) {
            send(ex, 503, errorJson(((MessageReply) answer).getError()));
        } else {
            send(ex, 200, gson.toJson(toRestBody(answer)));
        }
    }

    /** An API message's __notification__(), if it has one, reports its event. */
    private static void notifyAfter(APIMessage msg, Message answer) {
        if (!(answer instanceof APIEvent)) {
            return;
        }
        try {
            java.lang.reflect.Method m = msg.getClass().getMethod("__notification__");
            Object n = m.invoke(msg);
            if (n instanceof ApiNotification) {
                ((ApiNotification) n).after((APIEvent) answer);
            }
        } catch (NoSuchMethodException e) {
            // no notification for this API
        } catch (Exception e) {
            logger.warn("the notification of " + msg.getClass().getSimpleName() + " failed", e);
        }
    }

    private static JsonObject parseObject(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) {
                throw new BadRequest(400, "the body must be a JSON object");
            }
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new BadRequest(400, "the body is not valid JSON: " + e.getMessage());
        }
    }

    /** Sends an API message over the bus and waits for its event or reply (a timeout error past its timeout). */
    static Message call(ApplicationContext ctx, APIMessage msg) {
        CompletableFuture<Message> answer = new CompletableFuture<>();
        CloudBus bus = ctx.getBean(CloudBus.class);
        long timeout = msg.getTimeout() > 0 ? msg.getTimeout() : ctx.getBean(ApiTimeoutManager.class).getTimeout();
        bus.waitApiAnswer(msg.getId(), answer::complete);
        bus.send(msg);
        try {
            return answer.get(timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            bus.cancelApiWait(msg.getId());
            APIEvent evt = new APIEvent(msg.getId());
            evt.setError(Platform.err(SysErrors.TIMEOUT, "the API %s got no answer within %s ms", msg.getClass().getSimpleName(), timeout));
            return evt;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    private APIMessage makeMessage(Route route, Map<String, String> vars, JsonObject json, Map<String, List<String>> query, String method) {
        APIMessage msg;
        try {
            java.lang.reflect.Constructor<? extends APIMessage> cons = route.msgClass.getDeclaredConstructor();
            cons.setAccessible(true);
            msg = cons.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + route.msgClass.getName(), e);
        }

        JsonObject params = new JsonObject();
        String pname = route.paramName();
        JsonElement p = pname != null ? json.get(pname) : json.get("params");
        if (p != null && p.isJsonObject()) {
            params = p.getAsJsonObject().deepCopy();
        } else if (p != null && !p.isJsonNull()) {
            throw new BadRequest(400, String.format("the body field[%s] must be a JSON object", pname == null ? "params" : pname));
        } else if (pname == null && json.size() > 0) {
            params = json.deepCopy();
            params.remove("systemTags");
            params.remove("userTags");
        }
        if (msg instanceof APIQueryMessage) {
            fillQuery((APIQueryMessage) msg, vars, query);
        } else {
            if ("GET".equals(method) || "DELETE".equals(method)) {
                for (Map.Entry<String, List<String>> e : query.entrySet()) {
                    if (e.getValue().size() == 1) {
                        params.addProperty(e.getKey(), e.getValue().get(0));
                    } else {
                        JsonArray a = new JsonArray();
                        e.getValue().forEach(a::add);
                        params.add(e.getKey(), a);
                    }
                }
            }
            vars.forEach(params::addProperty);
        }
        for (String tags : new String[]{"systemTags", "userTags"}) {
            if (json.has(tags) && !params.has(tags)) {
                params.add(tags, json.get(tags));
            } else if (query.containsKey(tags) && !params.has(tags)) {
                JsonArray a = new JsonArray();
                query.get(tags).forEach(a::add);
                params.add(tags, a);
            }
        }
        fill(msg, params);

        msg.setSession(adminSession());
        return msg;
    }

    static SessionInventory adminSession() {
        SessionInventory session = new SessionInventory();
        session.setUuid(Platform.getUuid());
        session.setAccountUuid(ADMIN_ACCOUNT_UUID);
        session.setUserUuid(ADMIN_ACCOUNT_UUID);
        return session;
    }

    private static Field findField(Class<?> clz, String name) {
        for (Class<?> c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean isBaseField(Field f) {
        return BASE_CLASSES.contains(f.getDeclaringClass()) && !"systemTags".equals(f.getName()) && !"userTags".equals(f.getName());
    }

    private static void fill(APIMessage msg, JsonObject params) {
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            Field f = findField(msg.getClass(), e.getKey());
            if (f == null || isBaseField(f) || f.isAnnotationPresent(APINoSee.class) || Modifier.isTransient(f.getModifiers())) {
                throw new BadRequest(400, String.format("the API %s has no parameter[%s]", msg.getClass().getSimpleName(), e.getKey()));
            }
            JsonElement v = e.getValue();
            if (Collection.class.isAssignableFrom(f.getType()) && v.isJsonPrimitive()) {
                JsonArray a = new JsonArray();
                for (String s : v.getAsString().split(",")) {
                    a.add(s);
                }
                v = a;
            }
            try {
                f.setAccessible(true);
                f.set(msg, v.isJsonNull() ? null : gson.fromJson(v, f.getGenericType()));
            } catch (com.google.gson.JsonParseException | IllegalArgumentException e2) {
                throw new BadRequest(400, String.format("invalid value of the parameter[%s] of %s: %s", e.getKey(),
                        msg.getClass().getSimpleName(), e2.getMessage()));
            } catch (IllegalAccessException e2) {
                throw new IllegalStateException(e2);
            }
        }
    }

    private static final String[] OPS = {"!?=", "?=", "!~=", "~=", "!=", ">=", "<=", ">", "<", "="};

    static QueryCondition parseCondition(String q) {
        String t = q.trim();
        if (t.endsWith(" is null")) {
            return new QueryCondition(t.substring(0, t.length() - 8).trim(), QueryOp.IS_NULL, null);
        }
        if (t.endsWith(" not null")) {
            return new QueryCondition(t.substring(0, t.length() - 9).trim(), QueryOp.NOT_NULL, null);
        }
        int best = -1;
        String bestOp = null;
        for (String op : OPS) {
            int i = t.indexOf(op);
            if (i > 0 && (best < 0 || i < best)) {
                best = i;
                bestOp = op;
            }
        }
        if (best < 0) {
            throw new BadRequest(400, "invalid query condition: " + q);
        }
        // at the earliest position, the longest operator wins ("!?=" before "!=")
        for (String op : OPS) {
            if (t.startsWith(op, best)) {
                bestOp = op;
                break;
            }
        }
        return new QueryCondition(t.substring(0, best).trim(), QueryOp.valueOfOp(bestOp), t.substring(best + bestOp.length()));
    }

    private static void fillQuery(APIQueryMessage msg, Map<String, String> vars, Map<String, List<String>> query) {
        vars.forEach((k, v) -> msg.addQueryCondition(k, QueryOp.EQ, v));
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            String last = e.getValue().get(e.getValue().size() - 1);
            try {
                switch (e.getKey()) {
                    case "q":
                        e.getValue().forEach(q -> msg.getConditions().add(parseCondition(q)));
                        break;
                    case "limit":
                        msg.setLimit(Integer.valueOf(last));
                        break;
                    case "start":
                        msg.setStart(Integer.valueOf(last));
                        break;
                    case "count":
                        msg.setCount(Boolean.parseBoolean(last));
                        break;
                    case "replyWithCount":
                        msg.setReplyWithCount(Boolean.parseBoolean(last));
                        break;
                    case "sort":
                        msg.setSortBy(last.replaceFirst("^[+-]", ""));
                        msg.setSortDirection(last.startsWith("-") ? "desc" : "asc");
                        break;
                    default:
                        throw new BadRequest(400, "unknown query parameter " + e.getKey());
                }
            } catch (NumberFormatException ex) {
                throw new BadRequest(400, String.format("the query parameter[%s] must be a number", e.getKey()));
            }
        }
    }

    private static Object read(Object o, Field f) {
        try {
            f.setAccessible(true);
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer's own fields, as @RestResponse says (all when it says nothing). */
    static JsonObject toRestBody(Message answer) {
        JsonObject body = new JsonObject();
        RestResponse at = answer.getClass().getAnnotation(RestResponse.class);
        Map<String, String> mapping = new LinkedHashMap<>();
        boolean all = at == null || (at.allTo().isEmpty() && at.fieldsTo().length == 0);
        if (at != null && !at.allTo().isEmpty()) {
            mapping.put(at.allTo(), at.allTo());
        }
        if (at != null) {
            for (String s : at.fieldsTo()) {
                if ("all".equals(s)) {
                    all = true;
                } else if (s.contains("=")) {
                    mapping.put(s.substring(0, s.indexOf('=')).trim(), s.substring(s.indexOf('=') + 1).trim());
                } else {
                    mapping.put(s, s);
                }
            }
        }
        if (all) {
            for (Class<?> c = answer.getClass(); c != null && !BASE_CLASSES.contains(c) && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                            || f.isAnnotationPresent(APINoSee.class) || body.has(f.getName())) {
                        continue;
                    }
                    Object v = read(answer, f);
                    if (v != null) {
                        body.add(f.getName(), gson.toJsonTree(v));
                    }
                }
            }
        }
        for (Map.Entry<String, String> e : mapping.entrySet()) {
            Field f = findField(answer.getClass(), e.getValue());
            Object v = f == null ? null : read(answer, f);
            body.add(e.getKey(), v == null ? JsonNull.INSTANCE : gson.toJsonTree(v));
        }
        if (answer instanceof APIQueryReply && ((APIQueryReply) answer).getTotal() != null) {
            body.add("total", new JsonPrimitive(((APIQueryReply) answer).getTotal()));
        }
        return body;
    }
}

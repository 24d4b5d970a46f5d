// Stand-in for the Prometheus server (an outside server) and its client: keeps the last sample of each
// series written to it and answers instant queries "name{label="value",...}", optionally followed by
// a comparison with a number, with the series that match, in the server's JSON answer format; it can
// be given samples from a file at its start.
package org.fenlario.premium.externalservice.prometheus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;

public class Prometheus {
    private static final Pattern QUERY = Pattern.compile("\\s*([\\w:]+)\\s*(?:\\{(.*)\\})?\\s*(?:(>=|<=|==|!=|>|<)\\s*(-?[\\d.]+))?\\s*");
    private static final Pattern LABEL = Pattern.compile("\\s*(\\w+)\\s*=\\s*\"?([^\"]*)\"?\\s*");

    /** series (labels with __name__) -> last value */
    private final Map<Map<String, String>, String> samples = new ConcurrentHashMap<>();

    public void write(String name, Map<String, String> labels, String value) {
        Map<String, String> series = new HashMap<>(labels);
        series.put("__name__", name);
        samples.put(series, value);
    }

    /**
     * Writes the samples of a JSON file: a list of {"metric": {"__name__": name, label: value, ...}, "value": value}.
     */
    public void load(java.nio.file.Path file) {
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonArray()) {
                Map<String, String> labels = new Gson().fromJson(e.getAsJsonObject().get("metric"), new com.google.gson.reflect.TypeToken<Map<String, String>>() { }.getType());
                write(labels.remove("__name__"), labels, e.getAsJsonObject().get("value").getAsString());
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * instant: an instant query (the only kind served here); params: the query parameters.
     */
    public <T> T apiCall(boolean instant, Map<String, String> params, Class<T> clazz) {
        String query = params.get("query");
        Matcher m = query == null ? null : QUERY.matcher(query);
        if (!instant || m == null || !m.matches()) {
            throw new IllegalArgumentException(String.format("bad_data: cannot parse query[%s]", query));
        }
        Map<String, String> selector = new HashMap<>();
        selector.put("__name__", m.group(1));
        if (m.group(2) != null && !m.group(2).trim().isEmpty()) {
            for (String l : m.group(2).split(",")) {
                Matcher lm = LABEL.matcher(l);
                if (!lm.matches()) {
                    throw new IllegalArgumentException(String.format("bad_data: cannot parse label[%s]", l));
                }
                selector.put(lm.group(1), lm.group(2));
            }
        }
        List<Object> result = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        samples.forEach((series, value) -> {
            if (series.entrySet().containsAll(selector.entrySet()) && holds(Double.parseDouble(value), m.group(3), m.group(4))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("metric", series);
                r.put("value", Arrays.asList(now, value));
                result.add(r);
            }
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resultType", "vector");
        data.put("result", result);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "success");
        body.put("data", data);
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(body), clazz);
    }

    private static boolean holds(double v, String op, String constant) {
        if (op == null) {
            return true;
        }
        int c = Double.compare(v, Double.parseDouble(constant));
        switch (op) {
            case ">": return c > 0;
            case "<": return c < 0;
            case ">=": return c >= 0;
            case "<=": return c <= 0;
            case "==": return c == 0;
            default: return c != 0;
        }
    }
}

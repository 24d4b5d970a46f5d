// Stand-in for the host's MapGetter: reads a value from nested maps by a dotted path ("data.result").
package org.fenlario.utils;

import java.util.Map;

public class MapGetter {
    private final Map<?, ?> map;

    public MapGetter(Map<?, ?> map) {
        this.map = map;
    }

    public <T> T get(String path, Class<T> clazz) {
        Object cur = map;
        for (String key : path.split("\\.")) {
            if (!(cur instanceof Map)) {
                return null;
            }
            cur = ((Map<?, ?>) cur).get(key);
        }
        return clazz.cast(cur);
    }
}

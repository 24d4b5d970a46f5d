// Stand-in for the host's ObjectUtils: null-safe getters.
package org.fenlario.utils;

public class ObjectUtils {
    public static <T, R> R getOrNull(T obj, java.util.function.Function<T, R> getter) {
        return obj == null ? null : getter.apply(obj);
    }
}

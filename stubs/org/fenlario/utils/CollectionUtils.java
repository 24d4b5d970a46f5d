// Stand-in for the host's CollectionUtils: transforms, searches and safe iteration of collections.
package org.fenlario.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.fenlario.utils.function.ForEachFunction;
import org.fenlario.utils.function.Function;
import org.fenlario.utils.logging.CLogger;

public class CollectionUtils {
    private static final CLogger logger = Utils.getLogger(CollectionUtils.class);

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    /** Maps each element; elements mapped to null are dropped. */
    public static <K, V> List<K> transformToList(Collection<V> from, Function<K, V> func) {
        List<K> ret = new ArrayList<>();
        if (from == null) {
            return ret;
        }
        for (V v : from) {
            K k = func.call(v);
            if (k != null) {
                ret.add(k);
            }
        }
        return ret;
    }

    /** Maps each element, nulls kept. */
    public static <K, V> List<K> transform(Collection<V> from, Function<K, V> func) {
        List<K> ret = new ArrayList<>();
        if (from == null) {
            return ret;
        }
        for (V v : from) {
            ret.add(func.call(v));
        }
        return ret;
    }

    public static <K, V> List<K> transformAndRemoveNull(Collection<V> from, Function<K, V> func) {
        return transformToList(from, func);
    }

    public static <K, V> Set<K> transformToSet(Collection<V> from, Function<K, V> func) {
        return new HashSet<>(transformToList(from, func));
    }

    public static <K, V, T> Map<K, V> toMap(Collection<T> from, Function<K, T> keyFunc, Function<V, T> valueFunc) {
        Map<K, V> ret = new LinkedHashMap<>();
        if (from == null) {
            return ret;
        }
        for (T t : from) {
            ret.put(keyFunc.call(t), valueFunc.call(t));
        }
        return ret;
    }

    public static <T> T findOneOrNull(Collection<T> from, Function<Boolean, T> func) {
        if (from == null) {
            return null;
        }
        for (T t : from) {
            Boolean b = func.call(t);
            if (b != null && b) {
                return t;
            }
        }
        return null;
    }

    /** Runs the function on each element; an exception is logged and the rest still run. */
    public static <T> void safeForEach(Collection<T> from, ForEachFunction<T> func) {
        if (from == null) {
            return;
        }
        for (T t : from) {
            try {
                func.run(t);
            } catch (Throwable e) {
                logger.warn(String.format("unhandled exception when iterating %s", t), e);
            }
        }
    }
}

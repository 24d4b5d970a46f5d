// Stand-in for the host's Function: maps an argument to a value (result type first).
package org.fenlario.utils.function;

public interface Function<K, V> {
    K call(V arg);
}

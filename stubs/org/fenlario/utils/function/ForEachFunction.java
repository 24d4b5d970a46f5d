// Stand-in for the host's ForEachFunction: run for each element of a collection.
package org.fenlario.utils.function;

public interface ForEachFunction<T> {
    void run(T arg);
}

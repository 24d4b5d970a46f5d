// Stand-in for the host's StateMachine implementation: a map of transitions; an undefined transition
// is an error.
package org.fenlario.core.statemachine;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.header.exception.CloudRuntimeException;

public class StateMachineImpl<T extends Enum<T>, K extends Enum<K>> implements StateMachine<T, K> {
    private final Map<T, Map<K, T>> chart = new ConcurrentHashMap<>();

    @Override
    public void addTranscation(T old, K evt, T next) {
        chart.computeIfAbsent(old, k -> new HashMap<>()).put(evt, next);
    }

    @Override
    public T getNextState(T old, K evt) {
        Map<K, T> trans = chart.get(old);
        T next = trans == null ? null : trans.get(evt);
        if (next == null) {
            throw new CloudRuntimeException(String.format("cannot find next state for current state[%s] on transaction event[%s]", old, evt));
        }
        return next;
    }
}

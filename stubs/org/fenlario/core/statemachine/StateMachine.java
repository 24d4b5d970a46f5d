// Stand-in for the host's StateMachine: a table of (state, event) -> next state.
package org.fenlario.core.statemachine;

public interface StateMachine<T extends Enum<T>, K extends Enum<K>> {
    void addTranscation(T old, K evt, T next);

    T getNextState(T old, K evt);
}

// Stand-in for the host's EventCallback: called with the path tokens and the data of an event fired
// on a path it listens to.
package org.fenlario.core.cloudbus;

import java.util.Map;

public abstract class EventCallback<T> {
    protected abstract void run(Map tokens, T data);

    void call(Map tokens, Object data) {
        run(tokens, (T) data);
    }
}

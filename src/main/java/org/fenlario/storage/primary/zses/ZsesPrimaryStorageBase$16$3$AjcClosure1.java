/*
 * Closure that the async-backup around advice runs to execute the done handler's body with the
 * handler and its data map.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$16$3$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$16$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The data map is read from slot 1 of the array given at construction, where handle placed
        // it after the handler.
        ZsesPrimaryStorageBase$16$3.handle_aroundBody0((ZsesPrimaryStorageBase$16$3)args[0],(Map) state[1]);
        return null;
    }
}

/*
 * Closure that the done handler passes to the async-backup advice. run calls handle_aroundBody0
 * with the handler from args[0] and the flow data map from state[1], and returns null.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$9$3$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$9$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$9$3.handle_aroundBody0((ZsesPrimaryStorageBase$9$3) args[0], (Map) state[1]);
        return null;
    }
}

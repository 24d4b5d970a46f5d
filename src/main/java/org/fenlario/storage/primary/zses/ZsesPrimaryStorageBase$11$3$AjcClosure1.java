/*
 * Lets the async-backup advice around the delete-bits done handler proceed into its body, passing
 * the handler from args[0] and the flow data map from state[1].
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$11$3$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$11$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$11$3.handle_aroundBody0((ZsesPrimaryStorageBase$11$3) args[0], (Map) state[1]);
        return null;
    }
}

/*
 * Around-advice closure whose run method calls ZsesPrimaryStorageBase$3$2.handle_aroundBody0,
 * passing the handler from run's slot 0 and the flow data map from state slot 1.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$3$2$AjcClosure1 extends AroundClosure {

    public ZsesPrimaryStorageBase$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ZsesPrimaryStorageBase$3$2.handle_aroundBody0((ZsesPrimaryStorageBase$3$2) args[0], (Map) state[1]);
        return null;
    }
}

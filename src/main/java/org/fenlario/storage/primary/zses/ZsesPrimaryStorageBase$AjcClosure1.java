/*
 * Closure that runs getHypervisorBackendFactoryByResourceUuid_aroundBody0 with the storage object
 * from args[0] and two strings from state[1] and state[2]. Unlike the void closures, it returns
 * the body's result to the advice.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ZsesPrimaryStorageBase.getHypervisorBackendFactoryByResourceUuid_aroundBody0((ZsesPrimaryStorageBase) args[0], (String) state[1], (String) state[2]);
    }
}

/*
 * Around-advice closure for the chain's success handler: it casts the handler and the captured
 * data map, calls handle_aroundBody0 and returns null because that body is void.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmStorageLiveMigrationFlowChain$12$AjcClosure1 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            KvmStorageLiveMigrationFlowChain$12.handle_aroundBody0(
                            ((KvmStorageLiveMigrationFlowChain$12) args[0]),
                            ((Map) state[1]));
            return null;
        }
    }
}

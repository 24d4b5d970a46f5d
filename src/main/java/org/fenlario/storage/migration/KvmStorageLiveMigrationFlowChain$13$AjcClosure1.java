/*
 * Around-advice closure for the chain's error handler: it casts the handler, the ErrorCode from
 * state[1] and the data map from state[2], calls handle_aroundBody0 and returns null since that
 * body is void.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmStorageLiveMigrationFlowChain$13$AjcClosure1 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            KvmStorageLiveMigrationFlowChain$13.handle_aroundBody0(
                            ((KvmStorageLiveMigrationFlowChain$13) args[0]),
                            ((ErrorCode) state[1]),
                            ((Map) state[2]));
            return null;
        }
    }
}

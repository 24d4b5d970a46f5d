/*
 * Closure handed to CompletionSingleCallAspect by fail_aroundBody6. Running it calls
 * fail_aroundBody4 with the completion from args[0] and the error code kept at state[1].
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmStorageLiveMigrationFlowChain$4$1$AjcClosure5 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$4$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmStorageLiveMigrationFlowChain$4$1.fail_aroundBody4((KvmStorageLiveMigrationFlowChain$4$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

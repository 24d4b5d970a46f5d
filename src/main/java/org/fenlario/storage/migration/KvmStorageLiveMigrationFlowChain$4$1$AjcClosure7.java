/*
 * Closure handed to AsyncBackupAspect by fail(). Running it calls fail_aroundBody6 with the
 * completion from args[0] and the error code from state[1], which adds the single-call advice.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmStorageLiveMigrationFlowChain$4$1$AjcClosure7 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$4$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmStorageLiveMigrationFlowChain$4$1.fail_aroundBody6((KvmStorageLiveMigrationFlowChain$4$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

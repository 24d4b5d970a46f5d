/*
 * Closure handed to AsyncBackupAspect by done. Running it calls done_aroundBody0 with the
 * completion from args[0] and the ErrorCodeList stored at state[1].
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class KvmStorageLiveMigrationFlowChain$4$2$AjcClosure1 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$4$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmStorageLiveMigrationFlowChain$4$2.done_aroundBody0((KvmStorageLiveMigrationFlowChain$4$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}

package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class KvmStorageLiveMigrationFlowChain$2$2$AjcClosure1 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$2$2$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Forwards the completion object and the collected error list to done_aroundBody0.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            KvmStorageLiveMigrationFlowChain$2$2.done_aroundBody0(
                            ((KvmStorageLiveMigrationFlowChain$2$2) args[0]),
                            ((ErrorCodeList) state[1]));
            return null;
        }
    }
}

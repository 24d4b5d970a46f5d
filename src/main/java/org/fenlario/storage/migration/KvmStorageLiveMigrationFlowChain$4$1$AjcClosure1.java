/*
 * Closure handed to CompletionSingleCallAspect by success_aroundBody2. Running it calls
 * success_aroundBody0 with the completion from args[0], which marks the iteration done.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmStorageLiveMigrationFlowChain$4$1$AjcClosure1 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmStorageLiveMigrationFlowChain$4$1.success_aroundBody0((KvmStorageLiveMigrationFlowChain$4$1) args[0]);
        return null;
    }
}

/*
 * Closure handed to AsyncBackupAspect by success(). Running it calls success_aroundBody2 with the
 * completion from args[0], which applies the single-call advice next.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmStorageLiveMigrationFlowChain$4$1$AjcClosure3 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$4$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmStorageLiveMigrationFlowChain$4$1.success_aroundBody2((KvmStorageLiveMigrationFlowChain$4$1) args[0]);
        return null;
    }
}

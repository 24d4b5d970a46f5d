/*
 * Closure handed to AsyncSafeAspect by preCopyVolumes. Running it reads this, the two lists, the
 * mapping, the extension, the WhileCompletion and the JoinPoint from state, in that order, and
 * calls lambda$0_aroundBody0.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class KvmStorageLiveMigrationFlowChain$4$AjcClosure1 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmStorageLiveMigrationFlowChain$4.lambda$0_aroundBody0((KvmStorageLiveMigrationFlowChain$4) state[0], (List) state[1], (List) state[2], (Map) state[3], (VolumeMigrateExtensionPoint) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}

/*
 * Around-closure for preMigrate; run ignores its argument array and unpacks the five captured
 * state slots (flow step, ParamIn, extension, WhileCompletion, join point) to call
 * lambda$0_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class KvmMigrateVmWithStorageWorkFlow$3$AjcClosure1 extends AroundClosure {
    public KvmMigrateVmWithStorageWorkFlow$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        KvmMigrateVmWithStorageWorkFlow$3.lambda$0_aroundBody0((KvmMigrateVmWithStorageWorkFlow$3) state[0],
                (KvmLiveMigrationWorkFlowTemplate.ParamIn) state[1], (VolumeMigrateExtensionPoint) state[2],
                (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}

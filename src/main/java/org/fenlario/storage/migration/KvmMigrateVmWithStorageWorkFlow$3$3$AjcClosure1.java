/*
 * Around-closure for the innermost success body; run calls success_aroundBody0, which finishes the
 * current While iteration through comp.done().
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure1 extends AroundClosure {
    public KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        KvmMigrateVmWithStorageWorkFlow$3$3.success_aroundBody0((KvmMigrateVmWithStorageWorkFlow$3$3) args[0]);
        return null;
    }
}

/*
 * Around-closure used by success under AsyncBackupAspect; run calls success_aroundBody2, which
 * applies single-call advice before the real body.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure3 extends AroundClosure {
    public KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        KvmMigrateVmWithStorageWorkFlow$3$3.success_aroundBody2((KvmMigrateVmWithStorageWorkFlow$3$3) args[0]);
        return null;
    }
}

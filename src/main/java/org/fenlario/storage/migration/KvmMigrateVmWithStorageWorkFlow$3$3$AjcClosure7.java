/*
 * Around-closure used by fail under AsyncBackupAspect; run calls fail_aroundBody6, which wraps the
 * real fail body in CompletionSingleCallAspect advice, passing the ErrorCode from state slot 1.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure7 extends AroundClosure {
    public KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        KvmMigrateVmWithStorageWorkFlow$3$3.fail_aroundBody6((KvmMigrateVmWithStorageWorkFlow$3$3) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}

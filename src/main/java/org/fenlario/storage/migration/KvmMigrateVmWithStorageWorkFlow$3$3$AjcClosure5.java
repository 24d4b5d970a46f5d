/*
 * Around-closure for the innermost fail body; run calls fail_aroundBody4 with the ErrorCode read
 * from captured state slot 1, and that body ends the iteration.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure5 extends AroundClosure {
    public KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        KvmMigrateVmWithStorageWorkFlow$3$3.fail_aroundBody4((KvmMigrateVmWithStorageWorkFlow$3$3) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}

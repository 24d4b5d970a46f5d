/*
 * Wraps the body of done so that AsyncBackupAspect around advice can run it on proceed; run hands
 * the call to done_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class KvmMigrateVmWithStorageWorkFlow$3$2$AjcClosure1 extends AroundClosure {
    public KvmMigrateVmWithStorageWorkFlow$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion instance comes from the run argument, while the ErrorCodeList is read
        // back from slot 1 of the captured state.
        KvmMigrateVmWithStorageWorkFlow$3$2.done_aroundBody0((KvmMigrateVmWithStorageWorkFlow$3$2) args[0],
                (ErrorCodeList) state[1]);
        return null;
    }
}

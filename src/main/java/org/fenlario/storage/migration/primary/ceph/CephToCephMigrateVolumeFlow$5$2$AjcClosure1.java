/*
 * Closure that the around advice calls to run the real body of the deletion loop's done callback.
 */
package org.fenlario.storage.migration.primary.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CephToCephMigrateVolumeFlow$5$2$AjcClosure1 extends AroundClosure {
    public CephToCephMigrateVolumeFlow$5$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0], and state[1] holds the error list captured in done.
        CephToCephMigrateVolumeFlow$5$2.done_aroundBody0((CephToCephMigrateVolumeFlow$5$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}

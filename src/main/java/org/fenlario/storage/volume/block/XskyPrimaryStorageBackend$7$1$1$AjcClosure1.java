/*
 * Closure for the innermost rollback success step. run casts the first argument to the callback
 * and the second stored state entry to the rollback response, then calls success_aroundBody0.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

public class XskyPrimaryStorageBackend$7$1$1$AjcClosure1 extends AroundClosure {
    public XskyPrimaryStorageBackend$7$1$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        XskyPrimaryStorageBackend$7$1$1.success_aroundBody0((XskyPrimaryStorageBackend$7$1$1)args[0], (CephPrimaryStorageBase.RollbackSnapshotRsp)state[1]);
        return null;
    }
}

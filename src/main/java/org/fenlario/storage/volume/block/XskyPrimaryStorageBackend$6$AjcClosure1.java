/*
 * Closure for the innermost delete-snapshot success step. run casts the first argument to the
 * callback and the second stored state entry to the delete response, then calls
 * success_aroundBody0.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

public class XskyPrimaryStorageBackend$6$AjcClosure1 extends AroundClosure {
    public XskyPrimaryStorageBackend$6$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        XskyPrimaryStorageBackend$6.success_aroundBody0((XskyPrimaryStorageBackend$6)args[0], (CephPrimaryStorageBase.DeleteSnapshotRsp)state[1]);
        return null;
    }
}

/*
 * Lets an AspectJ around advice proceed into the backend's take-snapshot handler body, replaying
 * the backend, message and join point it captured.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;

public class TakeSnapshotAspectClosure extends AroundClosure
{
    public TakeSnapshotAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The state order is fixed as backend, message, join point; run's arguments are unused.
        CephPrimaryStorageImageStoreBackend.handleTakeSnapshotBody((CephPrimaryStorageImageStoreBackend) state[0], (TakeSnapshotMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

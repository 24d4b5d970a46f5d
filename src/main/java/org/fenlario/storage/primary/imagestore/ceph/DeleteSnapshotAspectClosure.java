/*
 * Lets an AspectJ around advice proceed into the backend's delete-snapshot handler body, replaying
 * the backend, message and join point captured in state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;

public class DeleteSnapshotAspectClosure extends AroundClosure
{
    public DeleteSnapshotAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The state order must be backend, message, join point; any other order fails the casts.
        CephPrimaryStorageImageStoreBackend.handleDeleteSnapshotBody((CephPrimaryStorageImageStoreBackend) state[0], (DeleteSnapshotOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

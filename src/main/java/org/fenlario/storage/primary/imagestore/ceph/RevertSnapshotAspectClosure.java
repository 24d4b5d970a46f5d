/*
 * Lets an AspectJ around advice proceed into the backend's revert-volume-from-snapshot handler
 * body, using the backend, message and join point captured in state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;

public class RevertSnapshotAspectClosure extends AroundClosure
{
    public RevertSnapshotAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The state must be ordered backend, message, join point; the arguments to run are not
        // consulted.
        CephPrimaryStorageImageStoreBackend.handleRevertSnapshotBody((CephPrimaryStorageImageStoreBackend) state[0], (RevertVolumeFromSnapshotOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

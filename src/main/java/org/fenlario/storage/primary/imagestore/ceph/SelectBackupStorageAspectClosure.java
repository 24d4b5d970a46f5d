/*
 * Lets an AspectJ around advice proceed into the backend's select-backup-storage handler body,
 * with the backend, message and join point captured in state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;

public class SelectBackupStorageAspectClosure extends AroundClosure
{
    public SelectBackupStorageAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Reads only captured state, indices 0 to 2; the arguments to run are ignored.
        CephPrimaryStorageImageStoreBackend.handleSelectBackupStorageBody((CephPrimaryStorageImageStoreBackend) state[0], (SelectBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

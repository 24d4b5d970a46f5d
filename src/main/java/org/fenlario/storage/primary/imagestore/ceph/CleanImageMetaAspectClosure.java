/*
 * Lets an AspectJ around advice proceed into the backend's clean-image-meta handler body, using
 * the backend, message and join point captured in state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;

public class CleanImageMetaAspectClosure extends AroundClosure
{
    public CleanImageMetaAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The arguments to run are ignored; only the captured state is read, in the order backend,
        // message, join point.
        CephPrimaryStorageImageStoreBackend.handleCleanImageMetaBody((CephPrimaryStorageImageStoreBackend) state[0], (CleanImageMetaOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Lets an AspectJ around advice proceed into the backend's resize-volume handler body, replaying
 * the backend, resize message and join point it captured.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;

public class ResizeVolumeAspectClosure extends AroundClosure
{
    public ResizeVolumeAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Only the captured state is read, at indices 0 to 2; the arguments passed to run are
        // ignored.
        CephPrimaryStorageImageStoreBackend.handleResizeVolumeBody((CephPrimaryStorageImageStoreBackend) state[0], (ResizeVolumeOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

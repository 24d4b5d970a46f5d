/*
 * Lets an AspectJ around advice proceed into the backend's commit-volume-as-image handler body
 * with the backend, message and join point it captured.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;

public class CommitVolumeAspectClosure extends AroundClosure
{
    public CommitVolumeAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Only the captured state at indices 0 to 2 is read; the arguments passed to run are
        // unused.
        CephPrimaryStorageImageStoreBackend.handleCommitVolumeBody((CephPrimaryStorageImageStoreBackend) state[0], (CommitVolumeAsImageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

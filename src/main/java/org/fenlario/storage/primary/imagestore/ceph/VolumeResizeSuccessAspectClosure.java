package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the async-backup around advice to successAspect of a plain resize, with the completion
 * from run's arguments and the agent response from state.
 */
public class VolumeResizeSuccessAspectClosure extends AroundClosure
{
    public VolumeResizeSuccessAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // State index 1 must hold the resize response; index 0 is ignored.
        VolumeResizeCompletion.successAspect((VolumeResizeCompletion) args[0], (CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp) state[1]);
        return null;
    }
}

package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets CompletionSingleCallAspect's around advice proceed into successBody of a plain resize, with
 * the completion from run's arguments and the response from state.
 */
public class VolumeResizeSuccessBodyClosure extends AroundClosure
{
    public VolumeResizeSuccessBodyClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The response at state index 1 supplies the size that successBody stores on the volume.
        VolumeResizeCompletion.successBody((VolumeResizeCompletion) args[0], (CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp) state[1]);
        return null;
    }
}

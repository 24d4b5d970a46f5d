/*
 * Lets CompletionSingleCallAspect's around advice proceed into successBody of an encrypted resize,
 * with the completion from run's arguments and the response from state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

public class EncryptedVolumeResizeSuccessBodyClosure extends AroundClosure
{
    public EncryptedVolumeResizeSuccessBodyClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The response is passed on even though successBody sizes the volume from the request.
        EncryptedVolumeResizeCompletion.successBody((EncryptedVolumeResizeCompletion) args[0], (CephPrimaryStorageBase.KVMHostLuksRsp) state[1]);
        return null;
    }
}

/*
 * Bridges the async-backup around advice to successAspect for an encrypted resize: the completion
 * comes from run's arguments, the host response from captured state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

public class EncryptedVolumeResizeSuccessAspectClosure extends AroundClosure
{
    public EncryptedVolumeResizeSuccessAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // State index 1 must hold the host's LUKS response; state index 0 is not read.
        EncryptedVolumeResizeCompletion.successAspect((EncryptedVolumeResizeCompletion) args[0], (CephPrimaryStorageBase.KVMHostLuksRsp) state[1]);
        return null;
    }
}

/*
 * Bridges the async-backup around advice to failAspect for an encrypted resize: run takes the
 * completion from its arguments and the error from captured state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EncryptedVolumeResizeFailAspectClosure extends AroundClosure
{
    public EncryptedVolumeResizeFailAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // State index 0 is never read here; index 1 must hold the ErrorCode.
        EncryptedVolumeResizeCompletion.failAspect((EncryptedVolumeResizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

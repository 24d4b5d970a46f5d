package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Bridges the async-backup around advice to failAspect of a plain resize, with the completion from
 * run's arguments and the error from captured state.
 */
public class VolumeResizeFailAspectClosure extends AroundClosure
{
    public VolumeResizeFailAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // State index 0 is not read; index 1 must be the ErrorCode.
        VolumeResizeCompletion.failAspect((VolumeResizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

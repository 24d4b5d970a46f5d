package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Lets CompletionSingleCallAspect's around advice proceed into failBody of a plain resize, taking
 * the completion from run's arguments and the error from state.
 */
public class VolumeResizeFailBodyClosure extends AroundClosure
{
    public VolumeResizeFailBodyClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Only state index 1 is read here.
        VolumeResizeCompletion.failBody((VolumeResizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Outer closure on the failure path under AsyncBackupAspect: run takes the completion from its
 * arguments and the ErrorCode from state index 1, as set by fail, then calls failGuarded.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CommitVolumeCompletionSecondClosure7 extends AroundClosure {
    public CommitVolumeCompletionSecondClosure7(Object[] iargs) {
        super(iargs);
    }

    public Object run(Object[] iargs) {
        Object[] state = this.state;
        CommitVolumeCompletionSecond.failGuarded((CommitVolumeCompletionSecond)iargs[0], (ErrorCode)state[1]);
        return null;
    }
}

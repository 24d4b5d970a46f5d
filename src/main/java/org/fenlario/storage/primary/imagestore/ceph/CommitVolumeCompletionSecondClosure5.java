/*
 * Innermost closure on the failure path: run takes the completion from its first argument and the
 * ErrorCode from state index 1, where failGuarded put it, then calls triggerFail.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CommitVolumeCompletionSecondClosure5 extends AroundClosure {
    public CommitVolumeCompletionSecondClosure5(Object[] iargs) {
        super(iargs);
    }

    public Object run(Object[] iargs) {
        Object[] state = this.state;
        CommitVolumeCompletionSecond.triggerFail((CommitVolumeCompletionSecond)iargs[0], (ErrorCode)state[1]);
        return null;
    }
}

/*
 * Innermost closure on CommitVolumeCompletionSecond's success path: run casts its first argument
 * back to the completion and calls triggerNext, which advances the flow.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CommitVolumeCompletionSecondClosure1 extends AroundClosure {
    public CommitVolumeCompletionSecondClosure1(Object[] iargs) {
        super(iargs);
    }

    public Object run(Object[] iargs) {
        Object[] state = this.state;
        CommitVolumeCompletionSecond.triggerNext((CommitVolumeCompletionSecond)iargs[0]);
        return null;
    }
}

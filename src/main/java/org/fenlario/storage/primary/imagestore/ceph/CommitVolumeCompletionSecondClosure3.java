/*
 * Outer closure on the success path, used by AsyncBackupAspect's around advice: run takes the
 * completion from its first argument and calls successGuarded.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CommitVolumeCompletionSecondClosure3 extends AroundClosure {
    public CommitVolumeCompletionSecondClosure3(Object[] iargs) {
        super(iargs);
    }

    public Object run(Object[] iargs) {
        Object[] state = this.state;
        CommitVolumeCompletionSecond.successGuarded((CommitVolumeCompletionSecond)iargs[0]);
        return null;
    }
}

/*
 * AspectJ around closure that, when run, takes a CommitVolumeCompletion from state slot 0 and a
 * CommitVolumeAsImageRsp from slot 1, then calls CommitVolumeCompletion.invokeSuccess with both.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;


public class CommitVolumeCompletionSingleCallSuccessClosure extends AroundClosure {
    public CommitVolumeCompletionSingleCallSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CommitVolumeCompletion.invokeSuccess((CommitVolumeCompletion) state[0], (LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp) state[1]);
        return null;
    }
}

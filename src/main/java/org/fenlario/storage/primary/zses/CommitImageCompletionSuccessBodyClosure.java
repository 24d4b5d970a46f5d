/*
 * Around-advice closure that continues a guarded CommitImageCompletion success by calling
 * successBody with the commit response it holds.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class CommitImageCompletionSuccessBodyClosure extends AroundClosure {
    public CommitImageCompletionSuccessBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion is cast from the run argument, while the response is taken from slot 1 of
        // the construction array.
        CommitImageCompletion.successBody((CommitImageCompletion) args[0], (ZsesKvmBackend.CommitVolumeAsImageRsp) ((Object[]) super.state)[1]);
        return null;
    }
}

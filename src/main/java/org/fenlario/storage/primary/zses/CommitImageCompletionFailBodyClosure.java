/*
 * Around-advice closure that continues a guarded CommitImageCompletion failure by calling failBody
 * with the error code it holds.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CommitImageCompletionFailBodyClosure extends AroundClosure {
    public CommitImageCompletionFailBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion is cast from the run argument, while the error code is taken from slot 1
        // of the construction array.
        CommitImageCompletion.failBody((CommitImageCompletion) args[0], (ErrorCode) ((Object[]) super.state)[1]);
        return null;
    }
}

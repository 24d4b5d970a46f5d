/*
 * Around-advice closure that continues a CommitImageCompletion failure by calling failAdvice with
 * the error code it holds.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CommitImageCompletionFailAdviceClosure extends AroundClosure {
    public CommitImageCompletionFailAdviceClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion is cast from the run argument, while the error code is taken from slot 1
        // of the construction array.
        CommitImageCompletion.failAdvice((CommitImageCompletion) args[0], (ErrorCode) ((Object[]) super.state)[1]);
        return null;
    }
}

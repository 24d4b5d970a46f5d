/*
 * Closure that AsyncBackupAspect runs for the completion body: it takes the completion from
 * element 0 of the array given to run and the list from element 1 of its stored state, then calls
 * doneBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SyncCapacityDoneCompletionClosure extends AroundClosure {
    
    public SyncCapacityDoneCompletionClosure(Object[] paramsEscape) {
        super(paramsEscape);
    }

    public Object run(Object[] paramsEscape) {
        SyncCapacityDoneCompletion HasThreadContext_this = (SyncCapacityDoneCompletion)paramsEscape[0];
        ErrorCodeList errorCodeList1 = (ErrorCodeList)state[1];
        SyncCapacityDoneCompletion.doneBody(HasThreadContext_this , errorCodeList1);
        return null;
    }
}

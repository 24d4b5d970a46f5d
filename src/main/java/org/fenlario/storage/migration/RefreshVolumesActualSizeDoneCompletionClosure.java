/*
 * Closure that AsyncBackupAspect runs for the completion body: it takes the completion from
 * element 0 of the array given to run and the list from element 1 of its stored state, then calls
 * doneBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class RefreshVolumesActualSizeDoneCompletionClosure extends AroundClosure {
    
    public RefreshVolumesActualSizeDoneCompletionClosure(Object[] paramsEscape) {
        super(paramsEscape);
    }

    public Object run(Object[] paramsEscape) {
        RefreshVolumesActualSizeDoneCompletion HasThreadContext_this = (RefreshVolumesActualSizeDoneCompletion)paramsEscape[0];
        ErrorCodeList list = (ErrorCodeList)state[1];
        RefreshVolumesActualSizeDoneCompletion.doneBody(HasThreadContext_this , list);
        return null;
    }
}

/*
 * Adapts StopVmDoneCompletion's body to AsyncBackupAspect. run takes the completion from the
 * passed array and the error list from slot 1 of the stored state, then returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

// Lets the aspect invoke the completion body
public class StopVmDoneCompletionClosure1 extends AroundClosure {
    public StopVmDoneCompletionClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        StopVmDoneCompletion.done_aroundBody0((StopVmDoneCompletion)args[0], (ErrorCodeList)((Object[])this.state)[1]);
        return null;
    }
}

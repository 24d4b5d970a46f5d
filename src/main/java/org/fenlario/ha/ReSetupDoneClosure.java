/*
 * Closure given to AsyncBackupAspect by RetrySetupDoneCompletion.done; running it calls doneBody
 * with the completion from run's arguments and the error list held in its state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ReSetupDoneClosure extends AroundClosure {
    public ReSetupDoneClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RetrySetupDoneCompletion.doneBody((RetrySetupDoneCompletion) args[0],
                (ErrorCodeList) state[1]);
        return null;
    }
}

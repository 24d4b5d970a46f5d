/*
 * Around-closure that the single-call advice in failSingleCall runs to reach notifyFailure, which
 * fails the flow trigger.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateVolumeFromCacheCompletion$AjcClosure5 extends AroundClosure {
    public CreateVolumeFromCacheCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // Slot 1 of the captured array is the ErrorCode that was given to fail.
        CreateVolumeFromCacheCompletion.notifyFailure((CreateVolumeFromCacheCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}

/*
 * Guard closure for the failure path. run takes the completion from args[0] and the error code
 * from state[1], the second element of the array given to the constructor, and passes both to
 * guardFailure.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CapacitySyncCompletionFailGuardClosure extends AroundClosure {
    public CapacitySyncCompletionFailGuardClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CapacitySyncCompletion.guardFailure((CapacitySyncCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Guard closure for the success path. run casts args[0] to CapacitySyncCompletion and calls
 * guardSuccess; nothing is read from state.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class CapacitySyncCompletionSuccessGuardClosure extends AroundClosure {
    public CapacitySyncCompletionSuccessGuardClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CapacitySyncCompletion.guardSuccess((CapacitySyncCompletion) args[0]);
        return null;
    }
}

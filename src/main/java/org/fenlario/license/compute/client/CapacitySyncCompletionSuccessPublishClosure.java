/*
 * Publish closure for the success path. run casts args[0] to CapacitySyncCompletion and calls
 * publishSuccess; state is not used.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class CapacitySyncCompletionSuccessPublishClosure extends AroundClosure {
    public CapacitySyncCompletionSuccessPublishClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CapacitySyncCompletion.publishSuccess((CapacitySyncCompletion) args[0]);
        return null;
    }
}

/*
 * Lets CompletionSingleCallAspect's around advice run the success dispatch: run calls
 * dispatchCleanup with the completion from its argument and the barrier token from stored state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.compute.vm.metadata.dirty.VmMetadataDirtyMarker;

public class CleanupAllSuccessCompletion$AjcClosure1 extends AroundClosure {

    public CleanupAllSuccessCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        CleanupAllSuccessCompletion.dispatchCleanup(((CleanupAllSuccessCompletion) obj[0]), ((VmMetadataDirtyMarker.CleanupBarrierToken) state[1]));
        return null;
    }
}

/*
 * Lets AsyncBackupAspect's around advice run the success path: run calls runSuccessOnce, which
 * adds the single-call guard before the cleanup is dispatched with the stored token.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.compute.vm.metadata.dirty.VmMetadataDirtyMarker;

public class CleanupAllSuccessCompletion$AjcClosure3 extends AroundClosure {

    public CleanupAllSuccessCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        CleanupAllSuccessCompletion.runSuccessOnce(((CleanupAllSuccessCompletion) obj[0]), ((VmMetadataDirtyMarker.CleanupBarrierToken) state[1]));
        return null;
    }
}

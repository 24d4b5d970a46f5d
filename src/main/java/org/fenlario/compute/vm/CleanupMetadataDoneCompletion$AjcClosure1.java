/*
 * Lets AsyncBackupAspect's around advice run the final step of a per-VM cleanup: run calls
 * handleDone with the completion from its argument and the error list from stored state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CleanupMetadataDoneCompletion$AjcClosure1 extends AroundClosure {

    public CleanupMetadataDoneCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        CleanupMetadataDoneCompletion.handleDone(((CleanupMetadataDoneCompletion) obj[0]), ((ErrorCodeList) state[1]));
        return null;
    }
}

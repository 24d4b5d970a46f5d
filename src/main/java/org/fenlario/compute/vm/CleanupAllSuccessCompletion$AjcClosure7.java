/*
 * Lets AsyncBackupAspect's around advice run the failure path: run calls failOnce, which wraps
 * publishing the error in the single-call guard.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CleanupAllSuccessCompletion$AjcClosure7 extends AroundClosure {

    public CleanupAllSuccessCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        CleanupAllSuccessCompletion.failOnce(((CleanupAllSuccessCompletion) obj[0]), ((ErrorCode) state[1]));
        return null;
    }
}

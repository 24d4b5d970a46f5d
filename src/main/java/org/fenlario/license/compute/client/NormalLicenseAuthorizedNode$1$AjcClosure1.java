/*
 * Closure the log-safe around advice proceeds through; run passes the task from the first given
 * argument and the SyncTaskChain from stored slot 1 to run_aroundBody0, the real task body.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class NormalLicenseAuthorizedNode$1$AjcClosure1 extends AroundClosure {
    public NormalLicenseAuthorizedNode$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$1.run_aroundBody0((NormalLicenseAuthorizedNode$1) args[0], (SyncTaskChain) state[1]);
        return null;
    }

}

/*
 * Closure the async-backup around advice proceeds through from the task's run method; it forwards
 * the task and the stored chain to run_aroundBody2, which adds the log-safe layer.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class NormalLicenseAuthorizedNode$1$AjcClosure3 extends AroundClosure {
    public NormalLicenseAuthorizedNode$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$1.run_aroundBody2((NormalLicenseAuthorizedNode$1) args[0], (SyncTaskChain) state[1]);
        return null;
    }

}

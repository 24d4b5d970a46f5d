/*
 * Around-advice closure for the innermost run step of VCenterManagerImpl$11: it calls
 * run_aroundBody0 with the task from args[0] and the SyncTaskChain held at state index 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

// AspectJ around-advice closure for VCenterManagerImpl$11.run
public class VCenterManagerImpl$11$AjcClosure1 extends AroundClosure {

    public VCenterManagerImpl$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$11.run_aroundBody0((VCenterManagerImpl$11) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

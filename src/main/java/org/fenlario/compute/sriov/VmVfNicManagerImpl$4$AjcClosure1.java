/*
 * Around-advice closure that resumes the task body: it takes the task from element 0 of the run
 * arguments and the chain from element 1 of the captured state, then calls run_aroundBody0.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VmVfNicManagerImpl$4$AjcClosure1 extends AroundClosure {

    public VmVfNicManagerImpl$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$4.run_aroundBody0((VmVfNicManagerImpl$4) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

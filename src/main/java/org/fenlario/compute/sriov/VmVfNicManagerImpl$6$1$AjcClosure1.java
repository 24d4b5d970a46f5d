/*
 * Closure that the LogSafeAspect around advice in VmVfNicManagerImpl$6$1.run_aroundBody2 calls on
 * proceed; it runs run_aroundBody0, which builds and starts the flow chain.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VmVfNicManagerImpl$6$1$AjcClosure1 extends AroundClosure {
    
    public VmVfNicManagerImpl$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
         // The target comes from args[0] and the chain from captured state[1].
         VmVfNicManagerImpl$6$1.run_aroundBody0((VmVfNicManagerImpl$6$1) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

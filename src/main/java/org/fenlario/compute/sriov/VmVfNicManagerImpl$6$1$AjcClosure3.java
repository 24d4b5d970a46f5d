/*
 * Closure that the AsyncBackupAspect around advice in VmVfNicManagerImpl$6$1.run calls on proceed;
 * it runs run_aroundBody2, which adds the LogSafeAspect layer.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VmVfNicManagerImpl$6$1$AjcClosure3 extends AroundClosure {
    public VmVfNicManagerImpl$6$1$AjcClosure3(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target comes from args[0] and the chain from captured state[1].
        VmVfNicManagerImpl$6$1.run_aroundBody2((VmVfNicManagerImpl$6$1) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

/*
 * Around-advice closure that the AsyncBackupAspect advice on VCenterManagerImpl$11.run proceeds
 * through; it calls run_aroundBody2, which adds the LogSafeAspect layer, passing the task and the
 * chain from state index 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

// AspectJ around-advice closure for VCenterManagerImpl$11.run
public class VCenterManagerImpl$11$AjcClosure3 extends AroundClosure {

    public VCenterManagerImpl$11$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$11.run_aroundBody2((VCenterManagerImpl$11) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

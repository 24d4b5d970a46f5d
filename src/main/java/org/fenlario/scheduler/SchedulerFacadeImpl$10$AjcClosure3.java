/*
 * AspectJ around-closure the AsyncBackupAspect advice proceeds through for $10: it forwards the
 * task from args and the stored chain to executeWithLogSafe, which adds the LogSafe layer.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SchedulerFacadeImpl$10$AjcClosure3 extends AroundClosure {
    public SchedulerFacadeImpl$10$AjcClosure3(java.lang.Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = (java.lang.Object[]) this.state;
        // Returns null after the call because the forwarded method is void.
        SchedulerFacadeImpl$10.executeWithLogSafe((SchedulerFacadeImpl$10) args[0], (SyncTaskChain) state[1]);

        return null;
    }
}

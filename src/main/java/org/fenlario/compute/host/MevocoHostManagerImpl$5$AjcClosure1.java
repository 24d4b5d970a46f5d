/*
 * Innermost closure for MevocoHostManagerImpl$5.run, passed to the log-safe around advice;
 * proceeding calls run_aroundBody0 with the task from args[0] and the sync chain from state[1].
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoHostManagerImpl$5$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$5$AjcClosure1 (Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoHostManagerImpl$5.run_aroundBody0((MevocoHostManagerImpl$5)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}

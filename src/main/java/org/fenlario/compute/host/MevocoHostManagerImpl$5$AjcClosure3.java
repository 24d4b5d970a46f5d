/*
 * Outer closure for MevocoHostManagerImpl$5.run, passed to the async backup around advice;
 * proceeding calls run_aroundBody2, which then applies the log-safe advice, with the task from
 * args[0] and the chain from state[1].
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoHostManagerImpl$5$AjcClosure3 extends AroundClosure {
    public MevocoHostManagerImpl$5$AjcClosure3 (Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoHostManagerImpl$5.run_aroundBody2((MevocoHostManagerImpl$5)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}

/*
 * AspectJ around-closure for the task's run: run casts args[0] to the task and passes the
 * SyncTaskChain from slot 1 of the captured state to run_aroundBody2.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoHostManagerImpl$8$AjcClosure3 extends AroundClosure {
    public MevocoHostManagerImpl$8$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoHostManagerImpl$8.run_aroundBody2((MevocoHostManagerImpl$8) args[0], (SyncTaskChain) ((Object[]) this.state)[1]);
        return null;
    }
}

/*
 * Closure run under LogSafeAspect's around-advice; it calls MevocoVmInstanceBase$18.runBody with
 * the task from args[0] and the SyncTaskChain that runLogSafeBody saved at state[1].
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

    public class MevocoVmInstanceBase$18$AjcClosure1 extends AroundClosure {
        public MevocoVmInstanceBase$18$AjcClosure1(Object[] args) { super(args); }

        public Object run(Object[] args) {
            Object[] state = (Object[])this.state;
            MevocoVmInstanceBase$18.runBody((MevocoVmInstanceBase$18)args[0], (SyncTaskChain)state[1]);
            return null;
        }
    }

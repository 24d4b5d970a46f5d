/*
 * Closure that the task's run method hands to AsyncBackupAspect; it calls runLogSafeBody with the
 * task from args[0] and the SyncTaskChain stored at state[1].
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

    public class MevocoVmInstanceBase$18$AjcClosure3 extends AroundClosure {
        public MevocoVmInstanceBase$18$AjcClosure3(Object[] args) { super(args); }

        public Object run(Object[] args) {
            Object[] state = (Object[])this.state;
            MevocoVmInstanceBase$18.runLogSafeBody((MevocoVmInstanceBase$18)args[0], (SyncTaskChain)state[1]);
            return null;
        }
    }

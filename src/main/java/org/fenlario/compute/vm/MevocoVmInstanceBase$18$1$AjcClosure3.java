/*
 * Closure that success() hands to AsyncBackupAspect; run calls successSingleCallBody on the
 * completion in args[0], so the single-call guard runs inside the backup advice.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;

    public class MevocoVmInstanceBase$18$1$AjcClosure3 extends AroundClosure {
        public MevocoVmInstanceBase$18$1$AjcClosure3(Object[] args) { super(args); }

        public Object run(Object[] args) {
            Object[] state = (Object[])this.state;
            MevocoVmInstanceBase$18$1.successSingleCallBody((MevocoVmInstanceBase$18$1)args[0]);
            return null;
        }
    }

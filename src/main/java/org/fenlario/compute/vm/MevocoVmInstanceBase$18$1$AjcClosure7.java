/*
 * Closure that fail() hands to AsyncBackupAspect; run takes the completion from args[0] and the
 * ErrorCode from state[1], where fail() put it, and calls failSingleCallBody.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

    public class MevocoVmInstanceBase$18$1$AjcClosure7 extends AroundClosure {
        public MevocoVmInstanceBase$18$1$AjcClosure7(Object[] args) { super(args); }

        public Object run(Object[] args) {
            Object[] state = (Object[])this.state;
            MevocoVmInstanceBase$18$1.failSingleCallBody((MevocoVmInstanceBase$18$1)args[0], (ErrorCode)state[1]);
            return null;
        }
    }

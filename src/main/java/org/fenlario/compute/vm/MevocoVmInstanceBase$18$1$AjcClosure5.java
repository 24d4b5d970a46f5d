/*
 * Closure run under the CompletionSingleCallAspect guard for failures; it calls publishErrorBody
 * with the completion from args[0] and the ErrorCode that failSingleCallBody stored at state[1].
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

    public class MevocoVmInstanceBase$18$1$AjcClosure5 extends AroundClosure {
        public MevocoVmInstanceBase$18$1$AjcClosure5(Object[] args) { super(args); }

        public Object run(Object[] args) {
            Object[] state = (Object[])this.state;
            MevocoVmInstanceBase$18$1.publishErrorBody((MevocoVmInstanceBase$18$1)args[0], (ErrorCode)state[1]);
            return null;
        }
    }

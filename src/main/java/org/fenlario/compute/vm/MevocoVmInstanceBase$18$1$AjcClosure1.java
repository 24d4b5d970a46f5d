/*
 * Around-advice closure that calls MevocoVmInstanceBase$18$1.publishSuccessBody on the completion
 * passed in args[0], then returns null because that body is void.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;

    public class MevocoVmInstanceBase$18$1$AjcClosure1 extends AroundClosure {
        public MevocoVmInstanceBase$18$1$AjcClosure1(Object[] args) { super(args); }

        public Object run(Object[] args) {
            Object[] state = (Object[])this.state;
            MevocoVmInstanceBase$18$1.publishSuccessBody((MevocoVmInstanceBase$18$1)args[0]);
            return null;
        }
    }

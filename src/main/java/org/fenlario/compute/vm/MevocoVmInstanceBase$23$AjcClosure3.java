/*
 * Outer closure for success: the async-backup advice set up in success() runs it, and it calls
 * success_aroundBody2, which wraps the body again in the single-call advice.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;

public class MevocoVmInstanceBase$23$AjcClosure3 extends AroundClosure {
    public MevocoVmInstanceBase$23$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$23.success_aroundBody2((MevocoVmInstanceBase$23) args[0], (GetNicQosOnKVMHostReply) this.state[1]);
        return null;
    }
}

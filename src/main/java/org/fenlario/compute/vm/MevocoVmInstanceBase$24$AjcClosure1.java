/*
 * Around-advice closure that calls success_aroundBody0 of MevocoVmInstanceBase$24 with the stored
 * instance and GetNicQosOnKVMHostReply. It returns null because the call gives no value.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;

public class MevocoVmInstanceBase$24$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$24$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$24.success_aroundBody0((MevocoVmInstanceBase$24) args[0], (GetNicQosOnKVMHostReply) this.state[1]);
        return null;
    }
}

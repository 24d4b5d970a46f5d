/*
 * Innermost success closure. run takes the completion from args[0] and the port from constructor
 * slot 1, then calls GetVmVncPortCompletion.success_aroundBody0, which sets the port and sends the
 * reply.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class GetVmVncPortCompletion$AjcClosure1 extends AroundClosure {
    public GetVmVncPortCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GetVmVncPortCompletion.success_aroundBody0((GetVmVncPortCompletion) args[0], (Integer) state[1]);
        return null;
    }
}

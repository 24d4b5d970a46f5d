/*
 * Around-advice closure whose run calls MevocoHostBase$29.success_aroundBody0 and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$29$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$29$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args, and the hostname response from slot 1 of the saved
        // state array.
        MevocoHostBase$29.success_aroundBody0((MevocoHostBase$29) args[0], (MevocoKVMAgentCommands.SetVmHostnameResponse) state[1]);
        return null;
    }
}

/*
 * Closure run by the AsyncBackupAspect around advice. It passes the callback from the run
 * arguments and the SyncVmPortsResponse at state index 1 to success_aroundBody0.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$27$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$27$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$27.success_aroundBody0((MevocoHostBase$27) args[0], (MevocoKVMAgentCommands.SyncVmPortsResponse) state[1]);
        return null;
    }
}

/*
 * Carries the state for the single-call around advice on the success path of the host-file import
 * completion and, on proceed, calls MevocoHostManagerImpl$2.success_aroundBody0, which builds and
 * sends the reply.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.AddHostsFromFileResult;

public class MevocoHostManagerImpl$2$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        MevocoHostManagerImpl$2.success_aroundBody0((MevocoHostManagerImpl$2) args[0], (AddHostsFromFileResult) state[1]);
        return null;
    }
}

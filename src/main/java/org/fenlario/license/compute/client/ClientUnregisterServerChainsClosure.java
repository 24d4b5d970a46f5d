/*
 * Proceed target for clientUnregisterServerChains: run reads only three state slots, the node, the
 * Completion and the JoinPoint, and calls clientUnregisterServerChains_aroundBody10; the args
 * array given to run is ignored.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ClientUnregisterServerChainsClosure extends AroundClosure {
    public ClientUnregisterServerChainsClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.clientUnregisterServerChains_aroundBody10((NormalLicenseAuthorizedNode)state[0], (Completion)state[1], (JoinPoint)state[2]);
        return null;
    }
}

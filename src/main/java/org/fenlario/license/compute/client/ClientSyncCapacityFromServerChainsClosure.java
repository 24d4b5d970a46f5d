/*
 * Proceed target for clientSyncCapacityFromServerChains: run unpacks the node,
 * ClientSyncCapacityContext, Completion and JoinPoint from state slots 0 to 3 and hands them to
 * clientSyncCapacityFromServerChains_aroundBody2; a state array in another order fails with
 * ClassCastException.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ClientSyncCapacityFromServerChainsClosure extends AroundClosure {
    public ClientSyncCapacityFromServerChainsClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.clientSyncCapacityFromServerChains_aroundBody2((NormalLicenseAuthorizedNode)state[0], (NormalLicenseAuthorizedNode.ClientSyncCapacityContext)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

/*
 * Lets an around advice proceed into clientRegisterServerChains: run reads the node,
 * ClientRegisterServerContext, Completion and JoinPoint from state slots 0 to 3 in that order,
 * passes them to clientRegisterServerChains_aroundBody6 and returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ClientRegisterServerChainsClosure extends AroundClosure {
    public ClientRegisterServerChainsClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.clientRegisterServerChains_aroundBody6((NormalLicenseAuthorizedNode)state[0], (NormalLicenseAuthorizedNode.ClientRegisterServerContext)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

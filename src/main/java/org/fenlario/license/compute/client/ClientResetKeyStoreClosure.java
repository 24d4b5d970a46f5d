/*
 * Proceed target for clientResetKeyStore: run takes the node, a String, the Completion and the
 * JoinPoint from state slots 0 to 3 and calls clientResetKeyStore_aroundBody16; the args passed to
 * run are not read.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ClientResetKeyStoreClosure extends AroundClosure {
    public ClientResetKeyStoreClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.clientResetKeyStore_aroundBody16((NormalLicenseAuthorizedNode)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

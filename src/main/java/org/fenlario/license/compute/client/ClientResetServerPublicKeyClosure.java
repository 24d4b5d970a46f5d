/*
 * Proceed target for clientResetServerPublicKey: run casts state slot 0 to the node, slot 1 to
 * String, slot 2 to Completion and slot 3 to JoinPoint, then calls
 * clientResetServerPublicKey_aroundBody18 and returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ClientResetServerPublicKeyClosure extends AroundClosure {
    public ClientResetServerPublicKeyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.clientResetServerPublicKey_aroundBody18((NormalLicenseAuthorizedNode)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

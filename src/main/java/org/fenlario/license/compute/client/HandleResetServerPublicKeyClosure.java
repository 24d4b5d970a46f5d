/*
 * Proceed target for handling a ResetLicenseServerPublicKeyMsg: run casts state slots 0 to 2 to
 * the node, the message and the JoinPoint and calls handle_aroundBody14, while the key store
 * handle closure uses body 12.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.message.server.ResetLicenseServerPublicKeyMsg;

public class HandleResetServerPublicKeyClosure extends AroundClosure {
    public HandleResetServerPublicKeyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.handle_aroundBody14((NormalLicenseAuthorizedNode)state[0], (ResetLicenseServerPublicKeyMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

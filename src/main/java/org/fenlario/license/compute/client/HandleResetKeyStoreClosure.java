/*
 * Proceed target for handling a ResetLicenseClientKeyStoreMsg: run casts state slots 0 to 2 to the
 * node, the message and the JoinPoint and calls handle_aroundBody12; this closure carries no
 * completion.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.message.server.ResetLicenseClientKeyStoreMsg;

public class HandleResetKeyStoreClosure extends AroundClosure {
    public HandleResetKeyStoreClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.handle_aroundBody12((NormalLicenseAuthorizedNode)state[0], (ResetLicenseClientKeyStoreMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

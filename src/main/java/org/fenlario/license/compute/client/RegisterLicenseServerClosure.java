/*
 * Proceed target for registerLicenseServer: run unpacks the node, ClientRegisterServerContext, a
 * ReturnValueCompletion rather than a plain Completion, and the JoinPoint from state slots 0 to 3,
 * then calls registerLicenseServer_aroundBody4.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class RegisterLicenseServerClosure extends AroundClosure {
    public RegisterLicenseServerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.registerLicenseServer_aroundBody4((NormalLicenseAuthorizedNode)state[0], (NormalLicenseAuthorizedNode.ClientRegisterServerContext)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

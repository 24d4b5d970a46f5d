/*
 * Proceed target for unregisterServer: state slot 1 holds a boxed boolean that
 * Conversions.booleanValue unwraps, and then the node, that flag, the Completion and the JoinPoint
 * go to unregisterServer_aroundBody8.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class UnregisterServerClosure extends AroundClosure {
    public UnregisterServerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.unregisterServer_aroundBody8((NormalLicenseAuthorizedNode)state[0], Conversions.booleanValue(state[1]), (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

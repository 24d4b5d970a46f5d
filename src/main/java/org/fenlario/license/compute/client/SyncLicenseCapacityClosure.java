/*
 * Proceed target for syncLicenseCapacity: run takes the node, the Completion and the JoinPoint
 * from state slots 0 to 2 and calls syncLicenseCapacity_aroundBody0, ignoring the args array.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SyncLicenseCapacityClosure extends AroundClosure {
    public SyncLicenseCapacityClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.syncLicenseCapacity_aroundBody0((NormalLicenseAuthorizedNode)state[0], (Completion)state[1], (JoinPoint)state[2]);
        return null;
    }
}

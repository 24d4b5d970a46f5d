/*
 * Carries the captured arguments of access$2 for an around advice: run ignores its own args,
 * unpacks the node, Completion and JoinPoint from state slots 0 to 2, and calls
 * NormalLicenseAuthorizedNode.access$2_aroundBody20.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class Access2Closure extends AroundClosure {
    public Access2Closure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.access$2_aroundBody20((NormalLicenseAuthorizedNode)state[0], (Completion)state[1], (JoinPoint)state[2]);
        return null;
    }
}

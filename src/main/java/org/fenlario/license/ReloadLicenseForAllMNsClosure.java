/*
 * Around closure for the per-node reload: it casts the captured state slots to the flow, the node
 * id, the While completion and the join point, then calls reloadLicenseOnMNBody.
 */
package org.fenlario.license;

public class ReloadLicenseForAllMNsClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ReloadLicenseForAllMNsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.ReloadLicenseForAllMNsFlow.reloadLicenseOnMNBody((org.fenlario.license.ReloadLicenseForAllMNsFlow) state[0], (java.lang.String) state[1], (org.fenlario.header.core.WhileCompletion) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}

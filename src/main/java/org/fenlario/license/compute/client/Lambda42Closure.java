/*
 * Proceed target for the lambda$42 body: run unpacks seven state slots in order, the node,
 * LicenseClientCtl, ClientSyncCapacityContext, FlowTrigger,
 * APIWithdrawLicenseCapacityApplicationMsg, WhileCompletion and JoinPoint, and passes them to
 * lambda$42_aroundBody22, returning null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationMsg;

public class Lambda42Closure extends AroundClosure {
    public Lambda42Closure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.lambda$42_aroundBody22((NormalLicenseAuthorizedNode)state[0], (LicenseClientCtl)state[1], (NormalLicenseAuthorizedNode.ClientSyncCapacityContext)state[2], (FlowTrigger)state[3], (APIWithdrawLicenseCapacityApplicationMsg)state[4], (WhileCompletion)state[5], (JoinPoint)state[6]);
        return null;
    }
}

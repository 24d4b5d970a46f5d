/*
 * Proceed target for lambda$44, shaped like the lambda$42 closure but taking an
 * APIRequestLicenseCapacityMsg: run unpacks the node, LicenseClientCtl, ClientSyncCapacityContext,
 * FlowTrigger, the message, WhileCompletion and JoinPoint from slots 0 to 6 and calls
 * lambda$44_aroundBody24.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.license.api.server.APIRequestLicenseCapacityMsg;

public class Lambda44Closure extends AroundClosure {
    public Lambda44Closure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        NormalLicenseAuthorizedNode.lambda$44_aroundBody24((NormalLicenseAuthorizedNode)state[0], (LicenseClientCtl)state[1], (NormalLicenseAuthorizedNode.ClientSyncCapacityContext)state[2], (FlowTrigger)state[3], (APIRequestLicenseCapacityMsg)state[4], (WhileCompletion)state[5], (JoinPoint)state[6]);
        return null;
    }
}

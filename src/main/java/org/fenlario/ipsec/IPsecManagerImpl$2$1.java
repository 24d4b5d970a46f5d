/*
 * Flow step of the delete chain that runs the 'deletion.check' cascade for the connection's issuer
 * and context. The result of the cascade decides the trigger's outcome. A success moves the chain
 * on, and a failure fails the chain with the cascade's error code.
 */
package org.fenlario.ipsec;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Permissive check step. It runs the 'deletion.check' cascade over the context; a refusal stops
 * the chain before anything is deleted.
 */
class IPsecManagerImpl$2$1 extends NoRollbackFlow {
    /**
     * Step name of this flow inside the "delete-ipsec-connection-<uuid>" chain.
     */
    String __name__ = "delete-ipsec-permissive-check";
    /**
     * The same inventory list that the handler built from the request uuid.
     */
    private final List ctx;
    private final String issuer;
    /**
     * The path through this field reaches the service's cascade facade.
     */
    final IPsecManagerImpl$2 flow;

    IPsecManagerImpl$2$1(IPsecManagerImpl$2 flow, String issuer, List ctx) {
        super();
        this.flow = flow;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    /**
     * The shared data map is not read; all inputs come from the constructor.
     */
    public void run(FlowTrigger trigger, Map data) {
        this.flow.manager.casf.asyncCascade("deletion.check", this.issuer, this.ctx, new Completion(trigger) {
            @Override
            public void success() {
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                trigger.fail(errorCode);
            }
        });
    }
}

/*
 * Lets the async-backup around advice on the rule-deletion reply callback proceed into
 * run_aroundBody0. It takes the callback from args[0] and the MessageReply from its stored
 * state[1], and returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VmSchedulingRuleGroupBase$1$1$5$AjcClosure1 extends AroundClosure {
    public VmSchedulingRuleGroupBase$1$1$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmSchedulingRuleGroupBase$1$1$5.run_aroundBody0((VmSchedulingRuleGroupBase$1$1$5)args[0], (MessageReply)state[1]);
        return null;
    }
}

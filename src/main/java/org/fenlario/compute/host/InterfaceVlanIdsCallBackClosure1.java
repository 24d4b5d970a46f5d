/*
 * Carries a VLAN-id callback and its reply into the around-hook, and calls
 * InterfaceVlanIdsCallBack.handleReply with them when run.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class InterfaceVlanIdsCallBackClosure1
    extends AroundClosure
{
    public InterfaceVlanIdsCallBackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback is taken from run's args. The reply on the next lines comes from the state
        // array captured by the constructor.
        Object target = args[0];
        InterfaceVlanIdsCallBack self = (InterfaceVlanIdsCallBack)target;
        Object value = state[1];
        MessageReply reply = (MessageReply)value;
        InterfaceVlanIdsCallBack.handleReply(self, reply);
        return null;
    }
}

/*
 * Carries a locate-interface callback and its reply into the around-hook, and calls
 * LocateInterfaceCallBack.handleReply with them when run.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class LocateInterfaceCallBackClosure1
    extends AroundClosure
{
    public LocateInterfaceCallBackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback is taken from run's args. The reply on the next lines comes from the state
        // captured by the constructor.
        Object target = args[0];
        LocateInterfaceCallBack self = (LocateInterfaceCallBack)target;
        Object value = state[1];
        MessageReply reply = (MessageReply)value;
        LocateInterfaceCallBack.handleReply(self, reply);
        return null;
    }
}

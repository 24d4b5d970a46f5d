/*
 * Around closure given to the async-backup aspect; its run calls run_aroundBody0 with the callback
 * from its arguments and the reply kept at state index 1, and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ChangeVmStateCallbackAjcClosure1 extends AroundClosure {
    public ChangeVmStateCallbackAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        ChangeVmStateCallback.run_aroundBody0((org.fenlario.vmware.ChangeVmStateCallback) args[0], (MessageReply) state[1]);
        return null;
    }
}

/*
 * Around closure whose run casts args[0] to the callback and reads the bus reply from state[1],
 * then calls run_aroundBody0.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VmStartingCandidatesCallBackClosure1 extends AroundClosure {
    public VmStartingCandidatesCallBackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        VmStartingCandidatesCallBack.run_aroundBody0((VmStartingCandidatesCallBack) xx, (MessageReply)this.state[1]);
        return null;
    }
}

/*
 * Lets around advice proceed to the static AllocateVncPortCallback.handleReplyBody with a callback
 * and a MessageReply, and returns null because that call yields no value.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class AllocateVncPortCallbackClosure extends AroundClosure {
    public AllocateVncPortCallbackClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.AllocateVncPortCallback arg0 = (org.fenlario.vmware.AllocateVncPortCallback) state[0];
        // The callback comes from run's argument but the reply from the array stored at
        // construction; a wrong type at either index throws ClassCastException.
        org.fenlario.header.message.MessageReply arg1 = (org.fenlario.header.message.MessageReply) super.state[1];
        org.fenlario.vmware.AllocateVncPortCallback.handleReplyBody(
            arg0
            ,
            arg1
        );
        return null;
    }
}

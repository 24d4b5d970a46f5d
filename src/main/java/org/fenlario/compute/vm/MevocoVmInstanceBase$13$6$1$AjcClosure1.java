/*
 * Closure through which AsyncBackupAspect's around advice resumes the snapshot-creation reply
 * handler, passing the callback and the reply on to runBody.
 */
package org.fenlario.compute.vm;

import org.fenlario.header.message.MessageReply;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVmInstanceBase$13$6$1$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback is read from the run argument array, while the reply comes from the
        // captured state.
        MevocoVmInstanceBase$13$6$1.runBody((MevocoVmInstanceBase$13$6$1) args[0], (MessageReply) state[1]);
        return null;
    }
}

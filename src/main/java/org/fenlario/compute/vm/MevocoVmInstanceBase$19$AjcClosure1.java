/*
 * Closure that MevocoVmInstanceBase$19.run hands to AsyncBackupAspect; it calls runBody with the
 * callback from args[0] and the MessageReply stored at state[1], then returns null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

    public class MevocoVmInstanceBase$19$AjcClosure1 extends AroundClosure {
        public MevocoVmInstanceBase$19$AjcClosure1(Object[] args) { super(args); }

        public Object run(Object[] args) {
            Object[] state = (Object[])this.state;
            MevocoVmInstanceBase$19.runBody((MevocoVmInstanceBase$19)args[0], (MessageReply)state[1]);
            return null;
        }
    }

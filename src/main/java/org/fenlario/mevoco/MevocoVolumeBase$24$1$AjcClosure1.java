/*
 * An AroundClosure that, once AsyncBackupAspect proceeds, runs run_aroundBody0 with the callback
 * from args[0] and the MessageReply from captured state[1].
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$24$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$24$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$24$1.run_aroundBody0((MevocoVolumeBase$24$1)args[0], (MessageReply)state[1]);
        return null;
    }
}

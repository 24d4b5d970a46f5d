/*
 * Around closure that resumes the reply handling of MevocoVolumeBase$21$1 when AsyncBackupAspect
 * proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$21$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$21$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from args[0] and the reply from stored state slot 1.
        MevocoVolumeBase$21$1.run_aroundBody0((MevocoVolumeBase$21$1)args[0], (MessageReply)state[1]);
        return null;
    }
}

/*
 * Around-advice closure that the AsyncBackupAspect advice on VCenterManagerImpl$12.run proceeds
 * through; it calls run_aroundBody0 with the callback from args[0] and the MessageReply held at
 * state index 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

// AspectJ around-advice closure for VCenterManagerImpl$12.run
public class VCenterManagerImpl$12$AjcClosure1 extends AroundClosure {

    public VCenterManagerImpl$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$12.run_aroundBody0((VCenterManagerImpl$12) args[0], (MessageReply) state[1]);
        return null;
    }
}

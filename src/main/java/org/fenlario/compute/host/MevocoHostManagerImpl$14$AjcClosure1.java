/*
 * Closure that carries the callback body of MevocoHostManagerImpl$14 into AsyncBackupAspect's
 * around advice.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$14$AjcClosure1
extends AroundClosure {
    public MevocoHostManagerImpl$14$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the run arguments and the reply from index 1 of the state saved
        // at construction; the void body yields null.
        MevocoHostManagerImpl$14.run_aroundBody0((MevocoHostManagerImpl$14)args[0], (MessageReply)state[1]);
        return null;
    }
}

/*
 * AspectJ around-closure that resumes the reply callback: run casts args[0] to the callback and
 * passes the reply from slot 1 of the captured state to run_aroundBody0.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$8$1$2$1$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$8$1$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoHostManagerImpl$8$1$2$1.run_aroundBody0((MevocoHostManagerImpl$8$1$2$1) args[0], (MessageReply) ((Object[]) this.state)[1]);
        return null;
    }
}

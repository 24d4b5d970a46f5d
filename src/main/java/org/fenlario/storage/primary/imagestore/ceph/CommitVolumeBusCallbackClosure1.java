/*
 * Closure for a bus callback's around advice: run casts its first argument to
 * CommitVolumeBusCallback and state index 1 to the MessageReply, then calls runBody.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CommitVolumeBusCallbackClosure1 extends AroundClosure {
    public CommitVolumeBusCallbackClosure1(Object[] iargs) {
        super(iargs);
    }

    public Object run(Object[] iargs) {
        Object[] state = this.state;
        CommitVolumeBusCallback.runBody((CommitVolumeBusCallback)iargs[0], (MessageReply)state[1]);
        return null;
    }
}

/*
 * Closure for CopySystemTagCallback's around advice: run casts its first argument to the callback
 * and state index 1 to the MessageReply, then calls runBody with both.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CopySystemTagCallbackClosure1 extends AroundClosure {
    public CopySystemTagCallbackClosure1(Object[] iargs) {
        super(iargs);
    }

    public Object run(Object[] iargs) {
        Object[] state = this.state;
        CopySystemTagCallback.runBody((CopySystemTagCallback)iargs[0], (MessageReply)state[1]);
        return null;
    }
}

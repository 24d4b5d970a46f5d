/*
 * Wraps the reply callback's body as an around-advice closure: run takes the callback from args[0]
 * and the reply from stored state slot 1, calls runBody, and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ReclaimSpaceFromImageStoreLongJob$1$AjcClosure1 extends AroundClosure {
    public ReclaimSpaceFromImageStoreLongJob$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        ReclaimSpaceFromImageStoreLongJob$1.runBody((ReclaimSpaceFromImageStoreLongJob$1) args[0], (MessageReply) state[1]);
        return null;
    }
}

/*
 * Carries a CommitImageCallback and its reply into the around advice. run takes the callback from
 * args, the reply from state, and calls run_aroundBody0.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CommitImageCallbackClosure extends AroundClosure {
    public CommitImageCallbackClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        CommitImageCallback.run_aroundBody0((CommitImageCallback) args[0], (MessageReply) state[1]);
        return ret;
    }
}

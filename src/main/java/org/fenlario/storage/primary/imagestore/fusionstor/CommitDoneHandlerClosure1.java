/*
 * Carries a CommitDoneHandler and its data map into the around advice. run takes the handler from
 * its args, the map from stored state, and calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CommitDoneHandlerClosure1 extends AroundClosure {
    public CommitDoneHandlerClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        CommitDoneHandler.handle_aroundBody0((CommitDoneHandler) args[0], (Map) state[1]);
        return ret;
    }
}

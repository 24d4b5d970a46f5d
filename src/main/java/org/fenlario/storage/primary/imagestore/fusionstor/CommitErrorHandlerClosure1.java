/*
 * Carries a CommitErrorHandler, error code and data map into the around advice. run takes the
 * handler from args, the other two from state, and calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CommitErrorHandlerClosure1 extends AroundClosure {
    public CommitErrorHandlerClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        CommitErrorHandler.handle_aroundBody0((CommitErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        return ret;
    }
}

/*
 * Publish closure for a failed fallback. run passes args[0], cast to the completion, and the error
 * code at state[1] to publishFailure.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ServerFallbackCompletionFailPublishClosure extends AroundClosure {
    public ServerFallbackCompletionFailPublishClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ServerFallbackCompletion.publishFailure((ServerFallbackCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

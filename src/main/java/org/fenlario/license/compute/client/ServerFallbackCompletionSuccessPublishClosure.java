/*
 * Publish closure for a successful fallback. run casts args[0] to ServerFallbackCompletion and
 * calls publishSuccess.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class ServerFallbackCompletionSuccessPublishClosure extends AroundClosure {
    public ServerFallbackCompletionSuccessPublishClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ServerFallbackCompletion.publishSuccess((ServerFallbackCompletion) args[0]);
        return null;
    }
}

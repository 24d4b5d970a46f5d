/*
 * Guard closure for a successful fallback. run casts args[0] to ServerFallbackCompletion and calls
 * guardSuccess.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class ServerFallbackCompletionSuccessGuardClosure extends AroundClosure {
    public ServerFallbackCompletionSuccessGuardClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ServerFallbackCompletion.guardSuccess((ServerFallbackCompletion) args[0]);
        return null;
    }
}

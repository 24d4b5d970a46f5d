/*
 * Innermost AspectJ closure for ReconnectCompletion.success, run by CompletionSingleCallAspect to
 * do the status change.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ReconnectCompletionAjcClosure1 extends AroundClosure {
    public ReconnectCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the instance from run's array is needed; the stored state is read but not used.
        ReconnectCompletion.success_aroundBody0((ReconnectCompletion) args[0]);
        return null;
    }
}

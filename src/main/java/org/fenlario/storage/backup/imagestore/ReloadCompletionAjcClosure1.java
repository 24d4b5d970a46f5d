/*
 * Innermost AspectJ closure for ReloadCompletion.done; it performs the reload and the success
 * call.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ReloadCompletionAjcClosure1 extends AroundClosure {
    public ReloadCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the instance from run's array is used; the stored state is read but not needed.
        ReloadCompletion.done_aroundBody0((ReloadCompletion) args[0]);
        return null;
    }
}

/*
 * Outer AspectJ closure for ReconnectCompletion.success, run by AsyncBackupAspect to enter the
 * single-call layer.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ReconnectCompletionAjcClosure3 extends AroundClosure {
    public ReconnectCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the instance from run's array is needed; success_aroundBody2 adds the next advice
        // layer.
        ReconnectCompletion.success_aroundBody2((ReconnectCompletion) args[0]);
        return null;
    }
}

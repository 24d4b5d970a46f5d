/*
 * Outer AspectJ closure for ReloadCompletion.done, run by AsyncBackupAspect's advice.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ReloadCompletionAjcClosure3 extends AroundClosure {
    public ReloadCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Calls done_aroundBody2 with the instance from run's array to enter the single-call
        // layer.
        ReloadCompletion.done_aroundBody2((ReloadCompletion) args[0]);
        return null;
    }
}

/*
 * Outer AspectJ closure for ReconnectCompletion.fail, run by AsyncBackupAspect to enter the
 * single-call layer.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ReconnectCompletionAjcClosure7 extends AroundClosure {
    public ReconnectCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The instance comes from run's array, and the error comes from slot 1 of the stored
        // state.
        ReconnectCompletion.fail_aroundBody6((ReconnectCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Around-advice closure that continues a BackupPathCompletion failure by calling failAdvice with
 * the stored error code.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BackupPathCompletionFailAdviceClosure extends AroundClosure {
    public BackupPathCompletionFailAdviceClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion comes from the run argument, while the error code comes from slot 1 of
        // the array given at construction.
        BackupPathCompletion.failAdvice((BackupPathCompletion) args[0], (ErrorCode) ((Object[]) super.state)[1]);
        return null;
    }
}

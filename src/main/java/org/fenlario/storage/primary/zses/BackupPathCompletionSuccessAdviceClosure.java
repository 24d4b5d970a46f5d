/*
 * Around-advice closure that continues a BackupPathCompletion success by calling successAdvice
 * with the stored path.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class BackupPathCompletionSuccessAdviceClosure extends AroundClosure {
    public BackupPathCompletionSuccessAdviceClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion comes from the run argument, and the path from slot 1 of the construction
        // array.
        BackupPathCompletion.successAdvice((BackupPathCompletion) args[0], (String) ((Object[]) super.state)[1]);
        return null;
    }
}
